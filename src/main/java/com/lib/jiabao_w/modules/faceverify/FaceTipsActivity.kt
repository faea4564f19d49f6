/*
 * Shows the face-verification notice and agreement before capture starts. start packs username,
 * idNumber and the address bundle into the intent. The next button forwards those same three
 * extras to FaceLivenessExpActivity, and opens it only once the agreement checkbox is ticked. The
 * screen registers with FaceActivityManager under the name "FaceTipsActivity", so a later step in
 * the flow can close it.
 */
package com.lib.jiabao_w.modules.faceverify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.activity.MutualBaseActivity
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager
import com.lib.jiabao_w.tool.ToastTools

class FaceTipsActivity : MutualBaseActivity() {
    companion object{
        /**
         * 跳转到人脸验证页面
         * @param context 上下文
         */
        fun start(context: Context,
                  username:String,
                  idNumber:String,
                  address:Bundle) {
            // These extra keys must match the ones the next button reads back and the ones
            // CollectVerifyActivity reads.
            val intent = Intent(context, FaceTipsActivity::class.java)
            intent.putExtra("username", username)
            intent.putExtra("idNumber", idNumber)
            intent.putExtra("address", address)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_face_tips)
        // Registration happens before the views are set up, so CollectVerifyActivity.onReturnHome
        // can close this screen through FaceActivityManager.destroyActivity.
        FaceActivityManager.addDestroyActivity(this@FaceTipsActivity, "FaceTipsActivity")
        initView()
    }

    /**
     * 初始化
     */
    private fun initView() {
        //返回按钮
        findViewById<ImageView>(R.id.title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        //是否同意协议
        findViewById<CheckBox>(R.id.is_check_box).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The next button follows the checkbox and is enabled only while the box is
                // ticked.
                findViewById<TextView>(R.id.btn_next).isEnabled = isChecked
            }
        })
        //协议
        findViewById<TextView>(R.id.face_agreement).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(
                        this@FaceTipsActivity,
                        FaceHomeAgreementActivity::class.java
                )
                if (this@FaceTipsActivity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                this@FaceTipsActivity?.startActivity(intent)
                    ?: MainApplication.mContext?.startActivity(intent)
            }

        })

        //下一步
        findViewById<TextView>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The click handler checks the box again and shows a toast instead of continuing,
                // rather than relying on the enabled state alone.
                if (!findViewById<CheckBox>(R.id.is_check_box).isChecked) {//是否同意
                    ToastTools.showToast("请先同意《人脸验证协议》")
                    return
                }
                val intent = Intent(
                        this@FaceTipsActivity,
                        FaceLivenessExpActivity::class.java
                )
                if (this@FaceTipsActivity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // Reads back the three keys that start wrote. If this screen was opened without
                // them, null is forwarded.
                intent?.putExtra("username", getIntent().getStringExtra("username"))
                intent?.putExtra("idNumber", getIntent().getStringExtra("idNumber"))
                intent?.putExtra("address", getIntent().getBundleExtra("address"))
                this@FaceTipsActivity?.startActivity(intent)
                    ?: MainApplication.mContext?.startActivity(intent)
            }

        })
    }

}
