/*
 * Manages one station's photo album, shown as a two-column grid. initView reads the station id and
 * sets up the grid and its adapter, and initData then requests the station detail for that id.
 * Photos chosen in PictureSelector come back through onActivityResult, and each one is uploaded as
 * a file with UploadImageSubscriber. addPhoto and deletePhoto send album changes for the station.
 * judge recomputes the select-all state from each Img's select flag and redraws the grid.
 */
package com.lib.jiabao_w.modules.mine

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.Img
import cn.com.zenvifen.httpclient.network.model.StationDetailResponse
import cn.com.zenvifen.httpclient.network.model.register.UploadImageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.android.synthetic.main.activity_station_photo.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 回收站相册管理
 */
class StationPhotoManagerActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context, stationId: String) {
            val intent = Intent(context, StationPhotoManagerActivity::class.java)
            intent.putExtra("stationId", stationId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until initView creates it. judge redraws the grid through this reference.
     */
    var photoAdapter:MyStationPhotoAdapter? = null

    /**
     * Set from the intent in initView. myRecyclingStationDetail reads this field, so initView must
     * set it before that request is built.
     */
    var stationId = ""
    /**
     * Set only by judge. It is true only when every photo is selected.
     */
    var isAll = false
    var isEdit = false
    override fun getLayoutID(): Int {
        return R.layout.activity_station_photo
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)
        // The !! throws if the activity was opened without the "stationId" extra.
        stationId = intent.getStringExtra("stationId")!!
        title_back.setOnClickListener {
            finish()
        }
        title_name.text = "站点相册"
        title_right.text = "编辑"
        // The grid has two columns, so photos fill the rows left to right, two per row.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        photoAdapter = MyStationPhotoAdapter()
        recyclerView.adapter = photoAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful picker result is handled. Cancels and other request codes fall
            // through with no effect.
            PictureConfig.CHOOSE_REQUEST -> if (resultCode == Activity.RESULT_OK) {
                val list = PictureSelector.obtainMultipleResult(data)
                // The list is cleared before adding, so it holds only the latest pick and never an
                // earlier batch.
                selectList.clear()
                selectList.addAll(list)
                if(selectList.isNotEmpty()){
                    for(item in selectList){
                        var path = ""
                        // The compressed file is used when it exists, otherwise androidQToPath.
                        // Each file starts its own upload on the IO scheduler, so responses can
                        // come back in any order.
                        if(null != item.compressPath) path = item.compressPath else path = item.androidQToPath
                        uploadImageFile(File(path), UploadImageSubscriber(this))
                    }
                }
            }
        }
    }

    var selectList = mutableListOf<LocalMedia>()
    var uploadImages = mutableListOf<String>()
    override fun initData() {
        myRecyclingStationDetail(StationDetailSubscriber(this))
    }

    /**
     * Example: flags [true, true] show the selected icon and set isAll to true. Flags [true,
     * false] clear both trackers and show the unselected icon. An empty list leaves both trackers
     * true, and since isAllSelect is checked first, it shows the selected icon with isAll true.
     */
    fun judge(imgs:MutableList<Img>){
        var isAllSelect = true
        var isAllUnSelect = true
        for(item in imgs){
            if(item.select){
                isAllUnSelect = false
            }else {
                isAllSelect = false
            }
        }
        if(isAllSelect){
            ivSelect.setImageResource(R.mipmap.ic_order_select)
            isAll = true
        }else if(isAllUnSelect){
            ivSelect.setImageResource(R.mipmap.ic_order_unselect)
            isAll = false
        }else{
            ivSelect.setImageResource(R.mipmap.ic_order_unselect)
            isAll = false
        }
        // This redraws every cell, so each photo's select icon matches its Img flag again.
        photoAdapter?.notifyDataSetChanged()
    }

    /**
     * Sends the delete for the given id string on an IO thread and delivers the DefaultResponse on
     * the main thread.
     */
    fun deletePhoto( imgsId: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app).deletePhoto(imgsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onBack)
    }

    /**
     * Attaches the given image id string to station_id. Like the other calls, it runs on IO and
     * calls back on the main thread.
     */
    fun addPhoto(station_id:String, imgsId: String, onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app).addPhoto(station_id,imgsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onBack)
    }

    /**
     * Uploads one local file. Each call is a separate request with its own subscriber.
     */
    private fun uploadImageFile(file: File, onBack: AbstractCustomSubscriberKT<UploadImageResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app).uploadImageFile(file)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }

    /**
     * Fetches the album data for the current stationId and hands it to the subscriber on the main
     * thread.
     */
    private fun myRecyclingStationDetail(onBack: AbstractCustomSubscriberKT<StationDetailResponse>): Subscription {
        return Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationDetail(stationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)
    }
}
