/*
 * Parses the order's coordinates and builds a navigation URI for the first map app found
 * installed, then opens it with ACTION_VIEW.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.Intent
import android.net.Uri
import android.view.View

import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData

import com.lib.jiabao_w.tool.ToastTools

/**
 * Navigates to the customer's address with Baidu Maps, or Amap when only that is installed. The
 * order's coordinates are Baidu (BD-09); Amap gets them converted to GCJ-02.
 */
internal class AddressClickListener(
    private val activity: ReservationOrderDetailStatusActivity,
    private val data: ReserveOrderDetailData
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both values must parse. An empty or non-numeric latitude or longitude stops with a
        // toast.
        val lat = data.latitude.toDoubleOrNull()
        val lng = data.longitude.toDoubleOrNull()
        if (lat == null || lng == null) {
            ToastTools.showToast("暂无该地址的位置信息")
            return
        }
        // Encoded so that characters such as & or | in the address can't split the query.
        val name = Uri.encode(data.address)
        val uri = when {
            activity.isInstallByread("com.baidu.BaiduMap") ->
                "baidumap://map/direction?destination=latlng:$lat,$lng|name:$name&coord_type=bd09ll&mode=driving"
            activity.isInstallByread("com.autonavi.minimap") -> {
                // Called with (lng, lat); the result is read as longitude at index 0 and latitude
                // at index 1.
                val gcj = activity.bd09togcj02(lng, lat)!!
                "androidamap://route?sourceApplication=${activity.packageName}&dlat=${gcj[1]}&dlon=${gcj[0]}&dname=$name&dev=0&t=0"
            }
            else -> {
                ToastTools.showToast("请先安装百度地图或高德地图")
                return
            }
        }
        // Any failure to start the map app ends in a toast.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: Exception) {
            ToastTools.showToast("无法打开地图")
        }
    }
}
