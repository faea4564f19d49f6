/*
 * Puts a station's photos into the album adapter and passes the same list to the activity's judge.
 */
package com.lib.jiabao_w.modules.mine

import cn.com.zenvifen.httpclient.network.model.Img
import cn.com.zenvifen.httpclient.network.model.StationDetailResponse

import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

/**
 * 回收站相册: shows the station's photos.
 */
class StationDetailSubscriber(val activity: StationPhotoManagerActivity) :
    AbstractCustomSubscriberKT<StationDetailResponse>() {
    override fun next(response: StationDetailResponse) {
        // A null data or img field gives an empty list. This mutable copy is shared by the adapter
        // and judge.
        val imgs: MutableList<Img> = response.data?.img.orEmpty().toMutableList()
        activity.photoAdapter?.setNewData(imgs)
        activity.judge(imgs)
    }
}
