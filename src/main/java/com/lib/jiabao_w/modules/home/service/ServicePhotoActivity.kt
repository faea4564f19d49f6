/*
 * Collects two camera photos for a station check-in and submits them with a block id and
 * coordinates. actionStart puts the id and coordinates into the intent, and initView reads them
 * back. Each tap on image1 or image2 opens the camera and records which slot was tapped.
 * onActivityResult uploads the compressed shot and shows it in that slot. The upload observer
 * stores the result in img1 or img2 and enables submit once both are non-empty. A clockStation
 * result then returns to MainActivityV2 and closes this screen.
 */
package com.lib.jiabao_w.modules.home.service

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.activity.viewModels

import cn.com.zenvifen.httpclient.network.model.DefaultResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.utils.ActivityManger
import com.lib.jiabao_w.utils.GlideEngine
import com.lib.jiabao_w.viewmodels.CompatViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.obrinia.common.util.SpEditor
import kotlinx.android.synthetic.main.activity_service_photo.*

class ServicePhotoActivity : BaseCommonActivity() {

    // Sent to clockStation as a string. It stays 0 if the intent carries no blockId.
    private var blockId = 0

    companion object {
        /**
         * Both coordinates always go in as non-null strings here. initView reads them back with
         * !!, so starting the screen without these extras throws.
         */
        fun actionStart(context: Context,blockId: Int,longitude:String,latitude: String) {
            val intent = Intent(context, ServicePhotoActivity::class.java)
            intent.putExtra("blockId",blockId)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            context.startActivity(intent)
        }
    }

    // Read once from shared preferences under the key ID when the activity is built. getId returns
    // this same value.
    private val userId: String = SpEditor.getInstance(MainApplication.mContext)
        .loadStringInfo("ID")

    fun getId(): String{
        return userId
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_service_photo
    }

    private val viewModel by viewModels<CompatViewModel>()
    var selectList = mutableListOf<LocalMedia>()

    override fun initView() {
        ActivityManger.addActivity(this)
        setBarTransparent()
        loadingAnimation(viewModel)
        blockId = intent.getIntExtra("blockId",0)
        longitude = intent.getStringExtra("longitude")!!
        latitude = intent.getStringExtra("latitude")!!
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewClick() {
        super.onViewClick()
        title_bar_left.setOnClickListener {
            finish()
        }
        btnSubmit.setOnClickListener {
            // Sends whatever img1 and img2 hold at the moment of the tap. Both start empty and are
            // filled only by upload results.
            viewModel.clockStation(img1,img2,
                blockId.toString(), longitude, latitude
            )
        }
        image1.setOnClickListener {
            picture()
            // Setting clickRole after picture() returns still works, because the camera result
            // comes later in onActivityResult, which reads clickRole.
            clickRole=1
        }
        image2.setOnClickListener {
            picture()
            clickRole=2
        }
    }

    override fun initData() {
        super.initData()
        viewModel.stationUploadData.observe(this){ value: DefaultResponse ->
            CustomToast.show("提交成功", true, R.mipmap.toast_success_icon)
            startActivity(Intent(this,MainActivityV2::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
            finish()
        }
        viewModel.uploadData.observe(this) {
            // An upload result goes to the slot whose photo was sent for upload. Any role other
            // than 1 fills img2.
            if(uploadRole==1){
                img1=it
            }else{
                img2=it
            }
            // Submit is enabled here only once both slots hold non-empty upload results.
            if(img1.isNotEmpty()&&img2.isNotEmpty()){
                btnSubmit.isEnabled=true
            }
        }
    }

    // clickRole is the slot tapped last, and -1 means no slot yet. uploadRole copies it when an
    // upload starts, so the result goes to the slot the photo was taken for.
    private var clickRole=-1
    private var uploadRole=-1

    //拍照
    private var img1=""
    private var img2=""
    private var longitude=""
    private var latitude=""

    // Opens the camera for one image, compressed at quality 50 unless it is under 100 KB, with no
    // cropping. The result comes back to onActivityResult with request code 188.
    fun picture() {
        PictureSelector.create(this@ServicePhotoActivity)
            .openCamera(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isZoomAnim(true) // 图片选择缩放动画
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .maxSelectNum(1)// 最多选择张数
            .minSelectNum(1)// 最少选择张数
            .imageSpanCount(5)// 每行显示个数
            .compressQuality(50)// 图片压缩后输出质量 0~ 100
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .enableCrop(false)
            .compress(true)
            .forResult(188);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            188 -> {
                if (resultCode == RESULT_OK) {
                    // 结果回调
                    val selectData = PictureSelector.obtainMultipleResult(data);
                    // selectList gathers every returned shot, so a retake adds an entry instead of
                    // replacing one.
                    selectList.addAll(selectData)
                    selectData?.let { it ->
                        var upData = it[0].compressPath
                        // The slot is copied now because the upload result arrives later, through
                        // uploadData.
                        uploadRole=clickRole
                        viewModel.uploadImg(
                            upData
                        )
                        // The preview shows the local compressed file right away, before the
                        // upload returns. Any clickRole other than 1 shows it in image2.
                        Glide.with(this)
                            .load(selectData[0].compressPath)
                            .apply(RequestOptions().error(R.mipmap.ic_up_pohoto).placeholder(R.mipmap.ic_up_pohoto))
                            .into((if(clickRole==1) image1 else image2) as ImageView)
                    }
                }
            }
        }
    }
}
