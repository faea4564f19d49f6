/*
 * Runs a screen for appealing a withdrawal: the user types a reason and may attach images from the
 * camera or gallery, shown in a four-column grid whose maximum is set to five. Submitting uploads
 * the picked images one at a time through the view model, and the uploadData observer in initData
 * starts each next upload. Once the number of returned URLs equals the number of picked images,
 * they are joined with commas and sent with the reason and the intent's id. When cashData emits,
 * the appeal record screen for the same id opens and this one closes.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.GridDecoration
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.utils.CustomPopupWindow
import com.lib.jiabao_w.utils.GlideEngine
import com.lib.jiabao_w.viewmodels.WithDrawViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_with_draw_appeal.*

class WithDrawAppealActivity : BaseCommonActivity() {

    // Created in initView before initListener runs, because the listeners are attached to it.
    private lateinit var imgAdapter: GridImgAdapter
    @get:JvmName("mViewModelDelegate")
    private val mViewModel by viewModels<WithDrawViewModel>()
    // Picked media, handed to the adapter and appended to on each picker result; its order is the
    // upload order.
    var selectList: MutableList<LocalMedia> = ArrayList()
    private var imgPop: CustomPopupWindow? = null
    // Uploaded image URLs in upload order; its size is also the index of the next item in
    // selectList to upload.
    private var images: MutableList<String> = ArrayList()
    // Read from the "id" extra; if the extra is missing, toString() on the null gives the text
    // "null".
    private var id_2 = ""
    override fun getLayoutID() = R.layout.activity_with_draw_appeal

    override fun initView() {
        id_2 = intent.getStringExtra("id").toString()
        imgAdapter = GridImgAdapter(this, selectList, 4)
        // The grid stops offering more picks at five images.
        imgAdapter.setSelectMax(5)
        img_recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 4)
        img_recyclerView.isNestedScrollingEnabled = false
        img_recyclerView.addItemDecoration(GridDecoration(4))
        img_recyclerView.adapter = imgAdapter
        loadingAnimation(getMViewModel())
        initListener()
    }

    private fun initListener() {
        // The add tile opens the camera/gallery popup; deleting a picture needs no extra work
        // here.
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                showPop()
            }

            override fun onDeletePicClick(index:Int) {
            }
        })

        imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                // position indexes selectList directly, so the preview opens on the tapped image.
                if (!selectList.isNullOrEmpty()) {
                    PictureSelector.create(this@WithDrawAppealActivity)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        })
        edit_cause.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the raw length, spaces included, while the button check below
                // uses the trimmed text.
                tv_num.text = "${s?.length}/50"
                changeBtnState()
            }
        })
    }

    // Enables submit only when the trimmed reason has at least 10 characters: "  abcdefghi  "
    // trims to 9 and stays disabled at 0.3 alpha, while "abcdefghij" enables it.
    private fun changeBtnState() {
        if (edit_cause.text.toString().trim().isNotEmpty()
            && edit_cause.text.toString().trim().length>9
        ) {
            tv_submit.isEnabled = true
            tv_submit.alpha = 1f
        } else {
            tv_submit.isEnabled = false
            tv_submit.alpha = 0.3f
        }

    }

    override fun initData() {
        super.initData()
        // Chains uploads: with 3 picks, submit uploads index 0; result 1 gives size 1, so index 1
        // uploads; result 2 uploads index 2; result 3 makes size 3 and triggers the final submit.
        // The !! throws if a response lacks a URL.
        getMViewModel().uploadData.observe(this, {
            images.add(it.data?.url!!)
            if (images.size == selectList.size) {
                //最后一张图片上传完成后 将所有图片路径拼接好统一提交
                val imgStr = StringBuffer()
                // Puts a comma between URLs but not after the last: [a, b, c] becomes "a,b,c".
                for (i in images.indices) {
                    if (i==images.size-1)
                        imgStr.append(images[i]) else imgStr.append(images[i]+",")
                }
                getMViewModel().withdrawAppeal(id_2, edit_cause.text.toString().trim(),imgStr.toString())

            }else {
                // Prefers the compressed file and falls back to androidQToPath when no compressed
                // path was produced.
                val path =
                    if (selectList[images.size]!!.compressPath == null) selectList[images.size]!!.androidQToPath else selectList[images.size]!!.compressPath
                getMViewModel().uploadImg(path!!)
            }
        })

        // Any cashData emission leads to the record screen and finishes this one, so back does not
        // return to the form.
        getMViewModel().cashData.observe(this,{
            startActivity(Intent(this,SingleAppealRecordActivity::class.java).putExtra("id",id_2))
            finish()
        })
    }

    override fun onViewClick() {
        super.onViewClick()
        iv_back.setOnClickListener {
            finish()
        }

        tv_appeal_record.setOnClickListener {
            startActivity(Intent(this, SingleAppealRecordActivity::class.java).putExtra("id",id_2))
        }

        tv_submit.setOnClickListener {
            // Only rejects an empty reason; the length rule is enforced by the button's enabled
            // state.
            if (edit_cause.text.toString().trim().isEmpty()){
                ToastTools.showToast("请填写申诉原因")
                return@setOnClickListener
            }

                if (!selectList.isNullOrEmpty()){
                    // Clearing resets the upload cursor, so a repeated submit uploads every image
                    // again from the first.
                    images.clear()
                    val path =
                        if (selectList[0]!!.compressPath == null) selectList[0]!!.androidQToPath else selectList[0]!!.compressPath
                    getMViewModel().uploadImg(path!!)
                    return@setOnClickListener
                }
                // Without images the appeal goes out with an empty image string and no upload
                // step.
                getMViewModel().withdrawAppeal(id_2, edit_cause.text.toString().trim(),"")
        }
    }

    private fun showPop() {
            imgPop = CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_updata)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popupAnimation)
                .setOutSideCancel(false)
                .setColor(0xb0000000.toInt())
                .builder()
                .showAtLocation(main_body, Gravity.BOTTOM, 0, 0)
            imgPop?.getItemView(R.id.take_photo)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Both camera and gallery use request code 188, so onActivityResult handles
                    // them the same way.
                    PictureSelector.create(this@WithDrawAppealActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .isZoomAnim(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(5)
                        .minSelectNum(1)
                        .imageSpanCount(5)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .enableCrop(false)
                        .compress(true)
                        .forResult(188)
                    imgPop?.dismiss()
                }
            })
            imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    PictureSelector.create(this@WithDrawAppealActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .isZoomAnim(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(5 - selectList.size)
                        .minSelectNum(1)
                        .imageSpanCount(5)
                        .compressQuality(50)
                        .minimumCompressSize(100)
                        .compress(true)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(188)
                    imgPop?.dismiss()
                }
            })
            imgPop?.getItemView(R.id.cancel)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    imgPop?.dismiss()
                }
            })
            imgPop?.getItemView(R.id.out_side)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    imgPop?.dismiss()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results are ignored, leaving selectList unchanged.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            val result = PictureSelector.obtainMultipleResult(data)
            selectList.addAll(result)
            // Reassigns the same list object and refreshes the whole grid to show the appended
            // images.
            imgAdapter.list = selectList
            imgAdapter.notifyDataSetChanged()
        }
    }

    private fun getMViewModel(): WithDrawViewModel {
        return mViewModel
    }
}
