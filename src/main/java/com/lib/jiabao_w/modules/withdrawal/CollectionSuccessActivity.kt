/*
 * Shows the face image captured for a withdrawal, sends the withdrawal request with that image
 * once per launch, and routes the user by the result. Amount, platform, password and id come from
 * WithdrawInfoUtil, and the image comes from IntentUtil. On success those holders are cleared and
 * the face screens are closed. On failure the server message and two buttons appear instead.
 * onDestroy releases IntentUtil unless the activity is only being recreated.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.calnevik.modulebase.base.BaseCommonActivity
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.ui.widget.CircleImageView
import com.baidu.idl.face.platform.utils.Base64Utils
import com.baidu.idl.face.platform.utils.DensityUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager
import com.lib.jiabao_w.utils.ActivityManger
import com.lib.jiabao_w.utils.IntentUtil
import com.lib.jiabao_w.utils.WithdrawInfoUtil
import com.lib.jiabao_w.viewmodels.WithDrawViewModel

class CollectionSuccessActivity : BaseCommonActivity() {

    private val mViewModel: WithDrawViewModel by viewModels()

    private var mCircleHead: CircleImageView? = null
    private var mImageCircle: ImageView? = null
    private var mImageStar: ImageView? = null
    private var btn_return_home: TextView? = null
    private var btn_recollect: TextView? = null
    private var tv_info: TextView? = null
    /**
     * Set from the "secType" extra in initData, and holds -1 only until then.
     */
    private var secType = -1

    override fun getLayoutID(): Int = R.layout.activity_with_collect_success

    override fun initView() {
        mCircleHead = findViewById(R.id.circle_head)
        mImageCircle = findViewById(R.id.image_circle)
        mImageStar = findViewById(R.id.image_star)
        btn_return_home = findViewById(R.id.btn_return_home)
        btn_recollect = findViewById(R.id.btn_recollect)
        tv_info = findViewById(R.id.tv_info)
    }

    override fun initData() {
        // A missing extra yields 0, so the primary image is used by default.
        secType = intent.getIntExtra("secType", 0)
        // secType 0 uses the primary captured face image, otherwise the secondary one
        val headImg = if (secType == 0) {
            IntentUtil.getInstance().base64Img
        } else {
            IntentUtil.getInstance().secBase64Img
        }
        // With no image, nothing is shown, no request is sent and no result observer is attached,
        // so the screen keeps its initial layout.
        if (TextUtils.isEmpty(headImg)) {
            return
        }
        val bitmap = base64ToBitmap(headImg)
        // Scales the decoded image to a 97dp square, converted to pixels for this device, before
        // it goes into the circular view.
        val scaleImage = FaceSDKManager.getInstance().scaleImage(
            bitmap,
            DensityUtils.dip2px(applicationContext, 97f),
            DensityUtils.dip2px(applicationContext, 97f)
        )
        mCircleHead!!.setImageBitmap(scaleImage)

        // WithdrawInfoUtil.info must be filled before this screen opens. The decoded image is only
        // displayed, and the base64 string itself is sent.
        // A screen recreated after a configuration change keeps observing the request already sent.
        if (!intent.getBooleanExtra(EXTRA_SUBMITTED, false)) {
            intent.putExtra(EXTRA_SUBMITTED, true)
            mViewModel.safeWithdrawal(WithdrawInfoUtil.info.amount,
                WithdrawInfoUtil.info.platform,
                WithdrawInfoUtil.info.payPsw,
                WithdrawInfoUtil.info.id, headImg,"")
        }

        mViewModel.cashCollectData.observe(this, Observer {
            // Both 200 and 0 count as success. Any other code leaves the user on this screen with
            // its msg shown and a choice of two buttons.
            if(it?.code == 200 || it?.code == 0){
                CustomToast.show("提现申请成功",true,R.mipmap.toast_success_icon)
                // The review record screen is started before ActivityManger.finishAll runs and the
                // face screens are destroyed. The stored withdrawal info is then removed so a
                // later withdrawal starts empty.
                startActivity(Intent(this, WithdrawalReviewRecordActivity::class.java))
                ActivityManger.finishAll()
                FaceActivityManager.destroyActivity()
                WithdrawInfoUtil.remove()
                finish()
            }else {
                tv_info?.text = it.msg
                btn_recollect?.visibility = View.VISIBLE
                btn_return_home?.visibility = View.VISIBLE
            }
        })
    }

    fun onReturnHome(v: View?) {
        ActivityManger.finishAll()
        val intent = Intent(this, FaceInitTipsActivity::class.java).apply {
            // NEW_TASK with CLEAR_TOP starts the face tips screen and clears any activities above
            // an existing instance of it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        FaceActivityManager.destroyActivity()
        finish()
    }

    fun onRecollect(v: View?) {
        // Only closes this screen, returning to the activity beneath it. IntentUtil is still
        // released in onDestroy.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // IntentUtil is released on every exit path, including recollect, but kept across
        // configuration changes.
        if (!isChangingConfigurations) {
            IntentUtil.getInstance().release()
        }
    }

    private fun base64ToBitmap(base64Data: String?): Bitmap {
        // Decodes the base64 text to bytes and those bytes to a Bitmap, which is used only for
        // display.
        val bytes = Base64Utils.decode(base64Data, 2)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        return bitmap
    }

    companion object {
        private val TAG = CollectionSuccessActivity::class.java.simpleName
        private const val EXTRA_SUBMITTED = "withdrawalSubmitted"
    }
}
