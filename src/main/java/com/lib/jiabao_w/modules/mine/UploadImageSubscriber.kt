package com.lib.jiabao_w.modules.mine

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse

import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import unnamed.showToast

/**
 * 回收站相册: collects one uploaded photo; once every picked photo is uploaded they are added to
 * the station together and the album reloads.
 */
class UploadImageSubscriber(val activity: StationPhotoManagerActivity) :
    AbstractCustomSubscriberKT<UploadImageResponse>() {
    override fun next(response: UploadImageResponse) {
        activity.uploadImages.add(response.data.url)
        if (activity.uploadImages.size < activity.selectList.size) return
        val imgs = activity.uploadImages.joinToString(",")
        activity.uploadImages.clear()
        activity.addPhoto(activity.stationId, imgs, object : AbstractCustomSubscriberKT<DefaultResponse>() {
            override fun next(response: DefaultResponse) {
                showToast("上传成功")
                activity.initData()
            }
        })
    }
}
