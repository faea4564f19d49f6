/*
 * Lets the user write a notice for one station and publish it. The station id travels in the
 * "stationId" extra set by actionStart. The text box updates a character counter as the user
 * types. The submit button sends the id and text through pushStationNotice, which runs the request
 * on an IO thread and calls back on the main thread, where a toast confirms success and the screen
 * closes.
 */
package com.lib.jiabao_w.modules.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT

import kotlinx.android.synthetic.main.activity_station_notice.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

class StationNoticeActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context, stationId: String) {
            val intent = Intent(context, StationNoticeActivity::class.java)
            // The submit handler reads the id back under this same key.
            intent.putExtra("stationId", stationId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_station_notice
    }

    override fun initView() {
        title_back.setOnClickListener {
            finish()
        }
        title_name.text = "站点公告"
        et_feedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The counter changes only while the length is at most 200, so text past that keeps
            // the last value shown. For example, typing one character at a time from 200 to 201
            // leaves "200/200".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et_feedback.text?.length!! <= 200) {
                    tv_words_number.text = "${et_feedback.text.length}/200"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        btnOrders.setOnClickListener {
            // Empty text sends no request and gives no feedback.
            if(et_feedback.text.isNotEmpty()){
                // The !! throws if the activity was started without the extra, for example when
                // actionStart was bypassed.
                var stationId = intent.getStringExtra("stationId")!!
                pushStationNotice(stationId, et_feedback.text.toString(), object : AbstractCustomSubscriberKT<DefaultResponse>(){
                    // Only the success callback is overridden here, so the screen closes only
                    // after the server has responded.
                    override fun next(response: DefaultResponse) {
                        showToast("公告成功发布")
                        finish()
                    }
                })
            }
        }
    }

    /**
     * Builds a new request on every call. The returned Subscription is not kept by the click
     * handler.
     */
    fun pushStationNotice(
        stationId: String,
        content: String,
        onBack: AbstractCustomSubscriberKT<DefaultResponse>
    ): Subscription {
        return Injection.provideUserRepository(MainApplication.app).pushStationNotice(
            stationId,
            content
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(onBack)
    }
}
