/*
 * Plays the videos of one course in a single GSY player and lists the course's catalog below it.
 * initView reads a course id, an optional child video id and a start fraction from the intent, and
 * initData asks ClassViewModel for the course detail. The videoData observer fills the list, picks
 * which video to play and starts it. The observer, catalog clicks and onNewIntent all go through
 * startVideoPlayer, and startPlay reads the shared url and coverImg fields, so those fields must
 * be set first. Progress is saved from the seek bar on back press and as "100" on completion, and
 * onDestroy releases the player and cancels the job that parents the header-hiding coroutines.
 */
package com.lib.jiabao_w.modules.home.school

import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zenvifen.httpclient.network.model.VideoDetailResponse

import coil.Coil
import coil.request.ImageRequest

import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.school.adapter.CourseCatalogAdapter
import com.lib.jiabao_w.utils.invisibleAlphaAnimation
import com.lib.jiabao_w.utils.visibleAlphaAnimation
import com.lib.jiabao_w.viewmodels.ClassViewModel
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import kotlinx.android.synthetic.main.activity_video_detail.*
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Description: 课程视频播放页面
 */
class VideoDetailActivity : BaseCommonActivity() {
    private val viewModel by viewModels<ClassViewModel>()
    private var url: String = ""
    private var coverImg: String = ""
    private var courseId: String = ""
    private var childId: String? = null
    /**
     * A fraction of the duration, applied in every onPrepared. For example, 0.5 on a 600000 ms
     * video seeks to 300000. The intent default of 0F seeks to the start.
     */
    private var progress: Float? = null
    private var orientationUtils: OrientationUtils? = null

    private lateinit var adapter: CourseCatalogAdapter

    override fun getLayoutID(): Int {
        return R.layout.activity_video_detail
    }

    override fun initView() {

        BarUtils.setStatusBarColor(this, resources.getColor(R.color.black), true)

        // Calling toString on a missing extra yields the text "null", and that text is then passed
        // to courseVideoDetail.
        courseId = intent.getStringExtra("id").toString()
        childId = intent?.getStringExtra("childId")
        progress = intent?.getFloatExtra("progress", 0F)

        // OrientationUtils is bound to videoPlayer here, before any startPlay call can wire the
        // fullscreen button to showFull.
        initVideo()
        /**数据表单**/
        initDataObserver()
        /**课程目录**/
        adapter = CourseCatalogAdapter(R.layout.course_catalog_item)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
    }

    private fun initDataObserver() {
        viewModel.videoData.observe(this, Observer {
            adapter.setNewData(it.video_list)
            tv_title.text = it.title
            tv_description.text = it.content_desc
            // it.count is shown as a number of lessons (节), even though the label reads as total
            // duration.
            tv_all_class.text = "课程总时长:" + it.count + "节"
            tv_look_num.text = "观看: ${it.video_people}人"
            // With a childId, only an entry whose id matches is played. If none matches, nothing
            // starts and currentPos keeps its old value.
            if (!TextUtils.isEmpty(childId)) {
                for (index in it.video_list.indices) {
                    val video = it.video_list[index]
                    if (video.id == childId) {
                        currentPos = index
                        url = video.video_url
                        coverImg = video.video_img
                        startVideoPlayer()
                        break
                    }
                }
            } else if (it.video_list.isNotEmpty()) {
                currentPos = 0
                // With no childId, the first entry is chosen; an empty video_list starts nothing.
                childId = it.video_list[0].id
                url = it.video_list[0].video_url
                coverImg = it.video_list[0].video_img
                startVideoPlayer()
            }
            // The whole list is redrawn because currentPos may have moved to another row.
            adapter.notifyDataSetChanged()
        })
        viewModel.progressData.observe(this, Observer {

        })
    }

    override fun initData() {
        super.initData()
        viewModel.courseVideoDetail(courseId)
    }

    companion object {
        /**
         * Because it lives in the companion, this index is shared by every instance of the
         * activity and outlives each one.
         */
        var currentPos = 0
    }

    override fun onViewClick() {
        super.onViewClick()
        iv_back.setOnClickListener {
            onBackPressed()
        }
        // Picking a row replays the same steps as the observer: set currentPos, childId, url and
        // cover, then start playback.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as VideoDetailResponse.Data.Video
            currentPos = position
            childId = data.id
            url = data.video_url
            coverImg = data.video_img
            startVideoPlayer()
            adapter.notifyDataSetChanged()
        }
    }

    private fun initVideo() {
        orientationUtils = OrientationUtils(this, videoPlayer)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The new intent is stored but its extras are not read again, so the video in the current
        // url restarts.
        startVideoPlayer()
    }

    private fun startVideoPlayer() {
        startPlay(videoPlayer)
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    /**
     * Every hide coroutine is a child of this job, so the cancel in onDestroy stops any pending
     * delay from touching views after teardown.
     */
    private val globalJob: CompletableJob by lazy { Job() }
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoADManager.releaseAllVideos()
        orientationUtils?.releaseListener()
        videoPlayer.release()
        globalJob.cancel()
        videoPlayer.setVideoAllCallBack(null)
    }

    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        // While fullscreen, back only leaves fullscreen and returns early, so no progress is saved
        // on that press.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }

        /**保存记录**/
        if (childId != null) {
            // The player's own seek bar position is saved as text for the current childId.
            val progress = videoPlayer.findViewById<SeekBar>(R.id.progress) as SeekBar
            viewModel.addVideoProgress(
                childId!!,
                progress.progress.toString()
            )
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    private fun startPlay(videoPlayer: GSYVideoPlayer) {
        // These setup steps run again on every call, so the thumbnail view and the callback object
        // are rebuilt for each video.
        videoPlayer.fullscreenButton.setOnClickListener { showFull() }
        videoPlayer.setReleaseWhenLossAudio(false)
        //封面
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(coverImg)
            .target(imageView)
            .build()
        // Coil loads the cover asynchronously into a fresh ImageView that becomes the player's
        // thumbnail.
        imageLoader.enqueue(request)
        videoPlayer.thumbImageView = imageView
        videoPlayer.setRotateViewAuto(false)
        videoPlayer.setNeedLockFull(true)
        videoPlayer.setIsTouchWiget(true)
        // This 5000 ms also sets how long the header and bottom controls wait before hiding.
        videoPlayer.dismissControlTime = 5000
        videoPlayer.setVideoAllCallBack(VideoCallPlayBack())
        videoPlayer.setUp(url, false, "视频标题")
        videoPlayer.startPlayLogic()
    }

    private fun showFull() {
        orientationUtils?.resolveByClick()
    }

    private var hideTitleBarJob: Job? = null
    private var hideBottomContainerJob: Job? = null

    inner class VideoCallPlayBack : GSYSampleCallBack() {

        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            super.onStartPrepared(url, *objects)
            // The header is hidden as soon as preparing starts. Taps bring it back, and
            // onAutoComplete shows it again.
            llHeader.visibility = View.GONE

        }

        override fun onPrepared(url: String?, vararg objects: Any?) {
            super.onPrepared(url, *objects)
            progress?.let { percent ->
                videoPlayer.run {
                    // duration times the fraction gives the seek target in the player's time unit.
                    val position = duration * percent
                    seekTo(position.toLong())
                }
            }

        }

        override fun onClickBlank(url: String?, vararg objects: Any?) {
            super.onClickBlank(url, *objects)
            val player = videoPlayer.currentPlayer
            val state = player.currentState
            // Taps after completion are ignored, since onAutoComplete has already made the header
            // visible.
            if (state == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) return
            if (llHeader.visibility == View.VISIBLE) {
                llHeader.invisibleAlphaAnimation(1000)
            } else {
                llHeader.visibleAlphaAnimation(1000)

                // Cancelling the previous job leaves only one pending hide, so each tap restarts
                // the full delay.
                hideTitleBarJob?.cancel()
                hideTitleBarJob = CoroutineScope(globalJob).launch(Dispatchers.Main) {
                    delay(videoPlayer.dismissControlTime.toLong())
                    llHeader.invisibleAlphaAnimation(1000)
                }
            }

        }

        override fun onClickStop(url: String?, vararg objects: Any?) {
            super.onClickStop(url, *objects)
            // As with the header, each stop click replaces any earlier pending hide of the bottom
            // controls.
            hideBottomContainerJob?.cancel()
            hideBottomContainerJob = CoroutineScope(globalJob).launch(Dispatchers.Main) {
                delay(videoPlayer.dismissControlTime.toLong())
                videoPlayer.run {
                    bottomContainer.visibility = View.GONE
                    startButton.visibility = View.GONE
                }
            }
        }
        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
            Log.e("lllvvvv", "播放完成")
            llHeader.visibility=View.VISIBLE
            // The finished video is marked "100" and the detail is requested again. If that reload
            // updates videoData, the observer finds the same childId and starts that video anew.
            if (!TextUtils.isEmpty(childId)) {
                childId?.let {
                    viewModel.addVideoProgress(it, "100")
                    viewModel.courseVideoDetail(courseId)
                }
            }
        }
    }
}
