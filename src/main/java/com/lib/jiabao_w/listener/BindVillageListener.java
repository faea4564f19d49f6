/*
 * Callbacks for a village search result and a block binding, both no-op defaults that an
 * implementer overrides as needed.
 */
package com.lib.jiabao_w.listener;

import cn.com.zenvifen.httpclient.network.model.SearchVillageBean;

import com.lib.jiabao_w.base.listener.BasePresentListener;

public interface BindVillageListener extends BasePresentListener {
  default void onSuccess(SearchVillageBean searchVillageBean){}

  default void  bindBlockSuccess(){}
}
