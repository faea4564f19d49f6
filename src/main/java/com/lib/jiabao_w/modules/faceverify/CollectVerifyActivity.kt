/*
 * Sends a face image with the user's name, ID number and address bundle for verification, then
 * opens the success or the failure screen by the reply. initData reads the extras and picks the
 * image held by IntentUtil, main or secondary capture by secType. policeVerifyFromServer then
 * subscribes on an io thread and handles the result on the main thread. While it waits, a rotation
 * animator spins image_anim. The two network-error prompts switch the screen to a retry state
 * instead of leaving, and onRetry restores the waiting state and sends again. The subscription is
 * kept so that onDestroy can unsubscribe it.
 */
package com.lib.jiabao_w.modules.faceverify

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.FaceVerifyResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.activity.MutualBaseActivity
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.utils.IntentUtil
import com.lib.jiabao_w.utils.RotationAnimatorImpl
import com.lib.jiabao_w.utils.inter.AnimatorInter
import com.obrinia.common.util.SpEditor

import unnamed.showToast

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CollectVerifyActivity : MutualBaseActivity() {

    /**
     * Stays null when secType is neither 0 nor 1, and is sent as null in that case.
     */
    private var mBase64Img: String? = null
    private var mUsername: String? = null
    private var mIdCardNum: String? = null
    private var mRotationAnimator: AnimatorInter? = null
    private var mSubscription: Subscription? = null
    private var mSecType = 0//0为主摄像头，1为辅摄像头得到的base64
    private var mAddress: Bundle? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_collect_verify)
        // The animation starts before initData, so it is already spinning when the request goes
        // out.
        initView()
        initData()
    }

    private fun initView() {
        mRotationAnimator = RotationAnimatorImpl()
        if (mRotationAnimator != null) {
            mRotationAnimator!!.startAnimator(findViewById(R.id.image_anim))
        }
    }

    private fun initData() {
        mUsername = if (intent != null) intent!!.getStringExtra("username") else null
        mIdCardNum = if (intent != null) intent!!.getStringExtra("idNumber") else null
        mAddress =  if (intent != null) intent!!.getBundleExtra("address") else null

        // The default 0 means that a missing secType extra selects the main camera image.
        mSecType = intent.getIntExtra("secType", 0)
        if (mSecType == 0) {
            mBase64Img = IntentUtil.getInstance().base64Img
        } else if (mSecType == 1) {
            mBase64Img = IntentUtil.getInstance().secBase64Img
        }

        policeVerifyFromServer()
    }

    private fun policeVerifyFromServer() {
        // Each call overwrites mSubscription, so onDestroy unsubscribes only the latest request.
        mSubscription = Injection.provideUserRepository(this@CollectVerifyActivity)
            .policeVerify(mBase64Img, mUsername, mIdCardNum, mAddress)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<FaceVerifyResponse>() {


                override fun onCustomError(error: MagicBoxResponseException) {
                    val errorModel = MagicBoxResponseException.convertApiThrowable(error)
                    // The toast is shown for every error, in both branches below.
                    showToast(errorModel.resultMessage.prompt)
                    // The branch depends on the prompt text: only these two exact strings count as
                    // network failures. Any other error leaves for the failure screen.
                    when (errorModel.resultMessage.prompt) {
                        "网络超时，请重试", "服务器连接失败" -> {
                            //提示网络问题，请查看网络重试
                            findViewById<ImageView>(R.id.image_anim).setImageResource(R.mipmap.icon_verify_network)
                            findViewById<TextView>(R.id.text_verify_ing).visibility = View.GONE
                            findViewById<TextView>(R.id.text_check_net).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.text_net_error).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btn_return_home).visibility = View.VISIBLE

                            // The animator used while verifying is stopped for the network
                            // icon.
                            if (mRotationAnimator != null) {
                                mRotationAnimator!!.cancelAnim()
                            }
                            // cancel leaves the icon at its last angle; set it upright.
                            findViewById<ImageView>(R.id.image_anim).rotation = 0f
                        }
                        else -> {
                            // Non-network errors pass the same err_code as the failed paths in
                            // onCustomNext. finish() removes this screen, so back does not return
                            // to it.
                            val intent = Intent(this@CollectVerifyActivity, CollectFailureActivity::class.java)
                            intent.putExtra("err_code", 223120)
                            startActivity(intent)
                            finish()
                        }
                    }

                }

                // Nothing to do on completion, because every navigation happens in onCustomNext or
                // onCustomError.
                override fun onCustomCompleted() {

                }

                override fun onCustomNext(response: FaceVerifyResponse?) {
                    //0 表示成功
                    if (response != null) {
                        // Only code 0 counts as verified. It stores 已认证 and posts true on the
                        // "auth" and "userInfo" LiveDataBus channels, so their observers can react
                        // before this screen closes.
                        if (response.code == 0) {
                            SpEditor.getInstance(this@CollectVerifyActivity).saveStringInfo("FACE_AUTHENTICATION", "已认证")
                            val auth = LiveDataBus.get().with("auth")
                            auth.value = true

                            val userInfo = LiveDataBus.get().with("userInfo")
                            userInfo.value = true
                            //跳转到成功界面
                            val intent = Intent(this@CollectVerifyActivity, CollectionSuccessActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else {
                            //待认证
                            SpEditor.getInstance(this@CollectVerifyActivity).saveStringInfo("FACE_AUTHENTICATION", "待认证")
                            val intent = Intent(this@CollectVerifyActivity, CollectFailureActivity::class.java)
                            intent.putExtra("err_code", 223120)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        // A null response is handled like a non-zero code: 待认证 is stored and the
                        // failure screen opens.
                        SpEditor.getInstance(this@CollectVerifyActivity).saveStringInfo("FACE_AUTHENTICATION", "待认证")
                        val intent = Intent(this@CollectVerifyActivity, CollectFailureActivity::class.java)
                        intent.putExtra("err_code", 223120)
                        startActivity(intent)
                        finish()
                    }
                }

            })
    }

    override fun onStop() {
        super.onStop()
        if (mRotationAnimator != null) {
            // The animation stops when the screen is no longer visible. Only onRetry starts it
            // again.
            mRotationAnimator!!.cancelAnim()
        }
    }

    /**
     * Undoes exactly the view changes made by the network-error branch, restarts the spin, and
     * resends with the fields read once in initData.
     */
    fun onRetry(v: View) {
        findViewById<ImageView>(R.id.image_anim).setImageResource(R.mipmap.icon_loading)
        findViewById<TextView>(R.id.text_verify_ing).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_check_net).visibility = View.GONE
        findViewById<TextView>(R.id.text_net_error).visibility = View.GONE
        findViewById<Button>(R.id.btn_retry).visibility = View.GONE
        findViewById<Button>(R.id.btn_return_home).visibility = View.GONE

        if (mRotationAnimator != null) {
            mRotationAnimator!!.startAnimator(findViewById(R.id.image_anim))
        }
        policeVerifyFromServer()
    }

    override fun onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late reply from starting another activity
        // or touching views of this finished screen.
        mSubscription?.unsubscribe()
        super.onDestroy()
    }

    fun onReturnHome(v: View) {
        finish()
        // Closes this screen, then calls FaceActivityManager.destroyActivity, the manager that
        // FaceTipsActivity registers itself with.
        FaceActivityManager.destroyActivity()
    }
}
