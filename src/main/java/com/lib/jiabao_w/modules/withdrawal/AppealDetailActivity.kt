/*
 * Shows one appeal's status, reason and images, taken from an AppealDetailData passed in the
 * intent extra "response". initView reads that extra and sets up a five-column image grid. It then
 * calls initData and initListener, so the adapter exists before either one uses it. initData fills
 * the status texts and gives the image URLs both to the grid and to selectList. The item click
 * listener passes selectList to PictureSelector for a full-screen preview that starts at the
 * tapped position.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.pm.ActivityInfo
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.zenvifen.httpclient.network.model.AppealDetailData
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.GlideEngine
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_appeal_detail.*

class AppealDetailActivity : BaseCommonActivity() {
    private val mViewModel: WithDrawViewModel by viewModels()
    private var item: AppealDetailData? = null
    private lateinit var adapter: AppealImgAdapter
    override fun getLayoutID(): Int {
        return R.layout.activity_appeal_detail
    }

    override fun initView() {
        // If the extra is missing, item stays null; initData then changes nothing and the grid
        // stays empty.
        item = intent.getSerializableExtra("response") as AppealDetailData?
        adapter = AppealImgAdapter(R.layout.appeal_image_item)
        img_recyclerView.layoutManager = GridLayoutManager(this, 5)
        img_recyclerView.adapter = adapter

        initData()
        initListener()
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            if (selectList.isNotEmpty()) {
                // selectList holds one LocalMedia per image, in the same order as the adapter's
                // data, so position opens the preview on the tapped image.
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
            }

        }


    }

    override fun initData() {

        if (null != item) {
            // appealStatus is compared with the strings "1", "2" and "3"; any other value, or
            // null, leaves tv_status unchanged.
            if (item?.appealStatus.equals("1")) {
                tv_status.text = "申诉中"
                tv_info.text = "您的申诉正在审核中"
            } else {
                if (item?.appealStatus.equals("2")) {
                    tv_status.text = "申诉失败"
                    tv_info.visibility = View.VISIBLE
                    tv_info.text = "失败原因："+item?.rejectReason
                } else {
                    if (item?.appealStatus.equals("3")) {
                        tv_status.text = "申诉成功"
                    }
                }
            }
            tv_cause.text = item?.reason
            adapter.setNewData(item?.img)
            selectList.clear()
            // A null image list iterates the empty range, so selectList stays cleared; each URL is
            // used as both path and compressPath.
            for (i in item!!.img?.indices ?: IntRange.EMPTY) {
                val media = LocalMedia()
                media.path = item!!.img?.get(i)
                media.compressPath = item!!.img?.get(i)
                selectList.add(media)
            }


            adapter.notifyDataSetChanged()
        }
    }

    var selectList= mutableListOf<LocalMedia>()


}
