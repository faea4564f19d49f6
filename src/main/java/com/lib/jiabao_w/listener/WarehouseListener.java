/*
 * Adds getWareHouseList, which is a callback that receives the WarehouseResponse rather than a
 * getter.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface WarehouseListener extends BasePresentListener {

  void getWareHouseList(WarehouseResponse response);
}
