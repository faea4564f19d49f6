/*
 * Shows a fixed agreement text for face verification, set in code, and a back button that only
 * closes the screen. Nothing on this screen records whether the user agreed.
 */
package com.lib.jiabao_w.modules.faceverify

import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

/**
 * 人脸识别服务协议: the terms shown before the face check.
 */
class FaceHomeAgreementActivity : BaseCommonActivity() {

    override fun getLayoutID(): Int = R.layout.activity_face_agreement

    override fun initView() {
        findViewById<TextView>(R.id.title_name).text = "人脸识别服务协议"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvContent).text =
            "为核实您的真实身份，我们将采集您的人脸图像，并与您填写的姓名和身份证号码一并提交至权威数据源进行比对。" +
                "采集的信息仅用于本次实名认证，我们将按照《隐私政策》妥善保管，不会用于其他用途，也不会向第三方提供。" +
                "\n\n点击同意即表示您已阅读并同意上述内容。"
    }
}
