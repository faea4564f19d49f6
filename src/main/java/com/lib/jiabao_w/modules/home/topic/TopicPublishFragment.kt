/*
 * Lets the user write a topic, attach up to four images from the camera or gallery, and publish
 * it. Picked media go into selectList, which the grid adapter displays. A publish tap uploads each
 * image's compressed file, and the uploadData observer collects the returned urls until there is
 * one per selected image. It then sends the text and the comma-joined urls through topicPublish. A
 * successful publish posts a refresh flag on the bus and leaves the screen. The listeners set in
 * onViewClick use the lateinit imgAdapter, so initView has to run before onViewClick.
 */
package com.lib.jiabao_w.modules.home.topic

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.topic.adapter.GridImgAdapter
import com.lib.jiabao_w.utils.CustomPopupWindow
import com.lib.jiabao_w.utils.GlideEngine
import com.lib.jiabao_w.viewmodels.TopicViewModel
import com.lib.jiabao_w.widget.dialog.CustomDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.noober.background.view.BLTextView
import rx.Subscription
import unnamed.showToast

class TopicPublishFragment : BaseCommonFragment() {
    private val viewModel: TopicViewModel by viewModels()
    /**
     * The same list instance is given to GridImgAdapter and later assigned to imgAdapter.list, so
     * the fragment and the adapter share one set of entries; its size is the count the upload
     * observer waits for.
     */
    var selectList = mutableListOf<LocalMedia>()
    /**
     * Configured in setPictureStyle and passed to the full-screen preview opened from the grid.
     */
    private var pictureStyle = PictureParameterStyle()
    private lateinit var imgAdapter: GridImgAdapter
    private var imgPop: CustomPopupWindow? = null
    private var dialog: CustomDialog? = null
    /**
     * Urls returned by uploads, in the order the responses arrive; cleared before each upload
     * round and again after publishing.
     */
    private var images = mutableListOf<String>()
    /**
     * Subscriptions of the current upload round, checked so that a publish tap made while any of
     * them is still running does nothing.
     */
    private val uploads = mutableListOf<Subscription>()
    /**
     * Filled from the "type" argument; the value "2" makes a successful publish finish the
     * activity instead of navigating up.
     */
    private var type = ""
    override fun getLayoutID(): Int {
        return R.layout.topic_publish_fragment
    }

    override fun initData() {
        super.initData()
        // Runs once per finished upload. Example: with three selected images, the first two
        // responses only append their urls; the third makes the sizes equal, so the urls are
        // joined as "u1,u2,u3" and the topic is published.
        viewModel.uploadData.observe(this) { map ->
            images.add(map.data.url)
            Log.e("执行", "---->" + images.size)
            if (images.size == selectList.size) {
                val buffer = StringBuffer()
                for (i in images.indices) {
                    if (i == images.size - 1) {
                        buffer.append(images[i])
                    } else {
                        buffer.append(images[i] + ",")
                    }

                }
                // Resetting here means a later round counts from zero instead of matching against
                // leftover urls.
                images.clear()
                Log.e("执行", "---->")
                // The text is read from the field at this point, so any edits made while the
                // uploads ran are what gets sent.
                viewModel.topicPublish(
                    fragmentView.findViewById<EditText>(R.id.edit_content).text.toString(),
                    buffer.toString()
                )
            }
        }
        viewModel.publishData.observe(this) {
            // Signals listeners on "refresh_topic" to reload before this screen closes.
            LiveDataBus.get().with("refresh_topic").postValue(true)
            if (type == "2") {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }

        }
    }

    override fun initView() {
        // If the argument is absent, toString on the null result gives "null", so type is not "2"
        // in that case.
        type = arguments?.getString("type").toString()
        setPictureStyle()
        imgAdapter = GridImgAdapter(requireActivity(), selectList)
        // Four matches the camera limit and the 4 - selectList.size gallery limit set in showPop.
        imgAdapter.setSelectMax(4)
        fragmentView.findViewById<RecyclerView>(R.id.img_recyclerview).layoutManager =
            GridLayoutManager(requireContext(), 4)
        fragmentView.findViewById<RecyclerView>(R.id.img_recyclerview).adapter = imgAdapter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code that both picker buttons in showPop pass to forResult; new picks
        // are appended to the earlier ones rather than replacing them.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            selectList.addAll(PictureSelector.obtainMultipleResult(data))
            imgAdapter.list = selectList
            imgAdapter.notifyDataSetChanged()
        }

    }

    override fun onViewClick() {
        super.onViewClick()
        fragmentView.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // popBackStack returns false when there is no entry to pop, and the activity is
            // finished in that case.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }
        }
        fragmentView.findViewById<ImageView>(R.id.tv_my_published).setOnClickListener {
            findNavController().navigate(TopicPublishFragmentDirections.topicPublishFragmentToMyTopicFragment())
        }
        fragmentView.findViewById<BLTextView>(R.id.tv_publish).setOnClickListener {
            val content = fragmentView.findViewById<EditText>(R.id.edit_content).text.toString()
            // Trimming makes text that is only whitespace count as empty.
            if (content.trim().isEmpty()) {
                "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\u54e6".showToast()
                return@setOnClickListener
            }
            if (selectList.isEmpty()) {
                "\u8bf7\u4e0a\u4f20\u56fe\u7247".showToast()
                return@setOnClickListener
            }
            // A tap while the last tap's uploads still run is ignored, or the topic would be sent
            // twice. Starts one upload per image using its compressed file. The publish request
            // itself is sent from the uploadData observer once every upload has returned.
            if (uploads.any { !it.isUnsubscribed }) return@setOnClickListener
            // This is reached only when every earlier subscription has ended, so the old ones and
            // any partial urls can be dropped.
            uploads.clear()
            images.clear()
            for (item in selectList) {
                // The pickers request compress(true), which is why the compressed path is the one
                // uploaded.
                uploads.add(viewModel.uploadImage(item.compressPath))
            }

        }
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                // The add tile opens the pop-up for choosing between camera and gallery.
                showPop()
            }

            override fun onDeletePicClick(index: Int) {

            }
        })
        fragmentView.findViewById<EditText>(R.id.edit_content).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val length = s.length
                    // Example: 37 characters show as "37/200"; this only displays the length and
                    // does not cut the text.
                    fragmentView.findViewById<TextView>(R.id.tv_count).text = "$length/200"
                }

            }
        })
        imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                // Opens the library's full-screen preview at the tapped position over the selected
                // images.
                if (selectList.isNotEmpty()) {
                    PictureSelector.create(requireActivity())
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setPictureStyle(pictureStyle) // 动态自定义相册主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                        .openExternalPreview(position, selectList)
                }
            }
        })
    }

    private fun setPictureStyle() {
        pictureStyle.isChangeStatusBarFontColor = true
        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF")
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF")
        pictureStyle.pictureTitleTextColor = resources.getColor(R.color.black)
        pictureStyle.pictureLeftBackIcon =
            R.mipmap.ic_page_bar_back
        pictureStyle.pictureExternalPreviewDeleteStyle = R.mipmap.picture_delete_icon
        pictureStyle.pictureExternalPreviewGonePreviewDelete =
            true
        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // view.
        BroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BroadcastManager.getInstance(requireContext()).unregisterReceiver(
            broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position"
        )
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A delete from the preview carries the position; the entry is removed from the
            // adapter and, when present, from the gathered urls.
            if ("com.luck.picture.lib.action.delete_preview_position" == intent?.action) {
                intent.apply {
                    if (intent.extras != null) {
                        Log.e("kkkvvv", "执行")
                        val position = intent.extras?.getInt("position")
                        imgAdapter.remove(position!!)

                        imgAdapter.notifyDataSetChanged()
                        // The bounds check keeps removeAt from throwing when no urls have been
                        // gathered yet or fewer than position + 1 exist.
                        if (images.isNotEmpty() && position < images.size) {
                            images.removeAt(position)
                        }

                    }
                }

            }
        }
    }

    private fun showPop() {
        // Full-screen dimmed pop-up anchored to the bottom of main_body; setOutSideCancel(false)
        // leaves closing to the item listeners below, each of which dismisses it.
        imgPop = CustomPopupWindow.Builder(requireActivity()).setContentView(R.layout.pop_updata)
            .setWidth(RelativeLayout.LayoutParams.MATCH_PARENT)
            .setHeight(RelativeLayout.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.popupAnimation)
            .setOutSideCancel(false)
            .setColor(0xB0000000.toInt())
            .builder()
            .showAtLocation(fragmentView.findViewById<ConstraintLayout>(R.id.main_body), Gravity.BOTTOM, 0, 0)
        //照片
        if (imgPop != null) {
            imgPop!!.getItemView(R.id.take_photo)?.setOnClickListener {
                // Camera capture, compressed at quality 50 for files of 100 KB and more, returns
                // through onActivityResult with code 188.
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(4)// 最大图片选择数量

                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .compressQuality(50)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .enableCrop(false)
                    .compress(true)
                    .forResult(188)
                if (imgPop != null) {
                    imgPop!!.dismiss()
                }

            }
        }
        //从相册中选择
        if (imgPop != null) {
            imgPop!!.getItemView(R.id.fromPhotos)?.setOnClickListener {
                // The limit shrinks with existing picks. Example: with two images already
                // selected, at most two more can be chosen, so the total stays at four.
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()) //全部 PictureMimeType.ofAll()  图片 PictureMimeType.ofImage()    视频 PictureMimeType.ofVideo()   音频 PictureMimeType.ofAudio()
                    .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .maxSelectNum(4 - selectList.size)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .compressQuality(50)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .compress(true)
                    .selectionMode(2)
                    .forResult(188)
                if (imgPop != null) {
                    imgPop!!.dismiss()
                }
            }
        }
        //取消
        if (imgPop != null) {
            // Cancel only closes the pop-up without opening a picker.
            imgPop!!.getItemView(R.id.cancel)?.setOnClickListener {
                if (imgPop != null) {
                    imgPop!!.dismiss()
                }
            }
        }
        //外部
        if (imgPop != null) {
            // A tap on the dimmed area also closes it, because the pop-up's own outside cancel is
            // turned off.
            imgPop!!.getItemView(R.id.out_side)?.setOnClickListener {
                if (imgPop != null) {
                    imgPop!!.dismiss()
                }
            }
        }
    }
}
