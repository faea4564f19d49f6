/*
 * Shows one recycling station's details for the stationId that actionStart passes in. Each time
 * the screen resumes, it requests the station detail on an IO thread and fills the views on the
 * main thread: name, address, notice, opening days and hours, area service hours, and an image
 * pager with a position counter. The request's Subscription is kept in a field and cancelled on
 * pause, so a new request starts on every return to the screen. GuideAdapter supplies one
 * Glide-loaded image page per Img.
 */
package com.lib.jiabao_w.modules.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.zenvifen.httpclient.network.model.Img
import cn.com.zenvifen.httpclient.network.model.StationDetailResponse
import cn.com.zenvifen.repository.Injection
import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.youth.banner.transformer.DepthPageTransformer
import kotlinx.android.synthetic.main.activity_recycling_station.*
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MyRecyclingStationDetailActivity : BaseCommonActivity() {

    /**
     * Set in initData from the intent extra. Both the detail request and the notice button read
     * it.
     */
    private var stationId = ""

    /**
     * Holds the request that is in flight so onPause can cancel it. Each resume replaces it.
     */
    private var subscription: Subscription? = null

    override fun initView() {
        back.setOnClickListener { finish() }
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initData() {
        // The "stationId" extra is required; starting the screen without it throws here.
        stationId = intent.getStringExtra("stationId")!!
        setBarTransparent()
    }

    override fun onResume() {
        super.onResume()
        getRecyclingStationData()
    }

    override fun onPause() {
        // Unsubscribing here stops next from updating views while the screen is paused.
        subscription?.unsubscribe()
        super.onPause()
    }

    private fun getRecyclingStationData() {
        subscription = myRecyclingStationDetail(object : AbstractCustomSubscriberKT<StationDetailResponse>() {
            override fun next(response: StationDetailResponse) {
                name.text = response.data?.address?.block
                address.text = response.data?.address?.address
                edit_remark.text = response.data?.blockNotice
                imgNum.setOnClickListener { }
                // Example: serviceDay "Mon-Fri", openingAm "09:00-12:00" and openingPm
                // "14:00-17:00" give "Mon-Fri\n09:00-12:00 14:00-17:00". The line break is added
                // only when both times are non-empty.
                statusDate.text = response.data?.serviceDay +(if(response.data?.serviceTime?.openingAm!!.isNotEmpty() && response.data?.serviceTime?.openingPm!!.isNotEmpty()) "\n" else "") +
                        response.data?.serviceTime?.openingAm + " " + response.data?.serviceTime?.openingPm
                // Puts the area time slots two per line. Even-index items are followed by a space,
                // and odd-index items by a newline except the last one, so
                // ["8:00","12:00","14:00","18:00"] gives "8:00 12:00\n14:00 18:00".
                var serviceTimeStr =""
                for ((index,  item) in response.data?.areaServiceTime!!.withIndex()) {
                    serviceTimeStr += if(index%2 == 1){
                        if (index == response.data?.areaServiceTime!!.size-1) {
                            item
                        } else {
                            "$item\n"
                        }
                    }else{
                        if (response.data?.areaServiceTime!!.size == index) {
                            item
                        } else {
                            "$item "
                        }
                    }
                }
                statusDate1.text = response.data?.areaServiceDay+'\n'+ serviceTimeStr
                response.data?.img?.let {
                    // The counter starts at 1/N, or at 0/0 when there are no images.
                    imgNum.text = "${if (it.size > 0) 1 else 0}/${it.size}"
                    val adapter = GuideAdapter(it)
                    add.setPageTransformer(true, DepthPageTransformer())
                    add.adapter = adapter
                    // next runs again on every resume, so the old listeners are removed first.
                    // Otherwise each earlier listener would keep updating the counter.
                    add.clearOnPageChangeListeners()
                    add.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        override fun onPageSelected(position: Int) {
                            // Page positions start at zero, so the counter adds one.
                            imgNum.text = "${position + 1}/${it.size}"
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                }
                notice.setOnClickListener {
                    StationNoticeActivity.actionStart(this@MyRecyclingStationDetailActivity, stationId)
                }
            }
        })
    }

    /**
     * Subscribes at once. The network work runs on Schedulers.io() and the subscriber's callbacks
     * run on the Android main thread.
     */
    private fun myRecyclingStationDetail(onBack: AbstractCustomSubscriberKT<StationDetailResponse>): Subscription
            = Injection.provideUserRepository(MainApplication.app)
            .myRecyclingStationDetail(stationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onBack)

    override fun getLayoutID(): Int {
        return R.layout.activity_recycling_station
    }

    companion object {
        fun actionStart(context: Context, stationId: String) {
            val intent = Intent(context, MyRecyclingStationDetailActivity::class.java)
            intent.putExtra("stationId", stationId)
            context.startActivity(intent)
        }
    }

    /**
     * Each page's key is the inflated view itself. isViewFromObject compares views by identity,
     * and destroyItem removes that same view from the container.
     */
    inner class GuideAdapter(var imgs: List<Img>) : PagerAdapter() {
        override fun getCount(): Int {
            return imgs.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = View.inflate(this@MyRecyclingStationDetailActivity, R.layout.view_vp_item, null)
            val imgView = view.findViewById<ImageView>(R.id.img_guide_icon)
            //使用Glide框架加载图片
            Glide.with(this@MyRecyclingStationDetailActivity)
                    .load(imgs[position].imgPath)
                    .into(imgView)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }
}
