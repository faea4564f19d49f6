/*
 * Shows the face-verification tips screen. As soon as the view is set up it registers itself with
 * FaceActivityManager, requests the camera permission and starts the face SDK. When the SDK
 * callback fires, whether it succeeded or failed, initLicense copies the thresholds from
 * ConsoleConfigManager's ConsoleConfig into the SDK's FaceConfig, and shows a toast if no config
 * can be loaded. The next button opens FaceLivenessExpActivity only while the agreement check box
 * is ticked, and the agreement text opens FaceHomeAgreementActivity. mConsoleConfig keeps the last
 * loaded config.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import com.blankj.utilcode.util.ToastUtils
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.activity.MutualBaseActivity
import com.lib.jiabao_w.modules.faceverify.FaceHomeAgreementActivity
import com.lib.jiabao_w.modules.faceverify.FaceLivenessExpActivity
import com.lib.jiabao_w.modules.faceverify.manager.ConsoleConfigManager
import com.lib.jiabao_w.modules.faceverify.manager.FaceActivityManager
import com.lib.jiabao_w.modules.faceverify.model.ConsoleConfig
import com.lib.jiabao_w.tool.ToastTools

class FaceInitTipsActivity : MutualBaseActivity() {
    /**
     * Gets a note appended in getPersimmions each time addPermission returns true for the camera
     * permission.
     */
    private var permissionInfo: String? = null
    /**
     * Set by setFaceConfig from ConsoleConfigManager. When it is null there, the SDK config is
     * left unchanged and false is returned.
     */
    private var mConsoleConfig: ConsoleConfig? = null


    companion object{
        /**
         * Opens the screen with an explicit intent that carries no extras.
         */
        fun start(context: Context, username:String, idNumber:String){
            context.startActivity(Intent(context,FaceInitTipsActivity::class.java))
        }
    }

    /**
     * The layout must be set before initView looks up views with findViewById. The permission
     * request is asynchronous, so SDK initialization starts without waiting for the user's answer.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_face_tips)
        // Registers this activity with FaceActivityManager, using its class name as the key.
        FaceActivityManager.addDestroyActivity(this, "FaceInitTipsActivity");
        initView()
        getPersimmions()
        initFaceSdk()
    }

    private fun initView(){
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }

        // The next button's enabled state follows the check box. Before the first change, its
        // state comes from the layout.
        findViewById<CheckBox>(R.id.is_check_box).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<TextView>(R.id.btn_next).isEnabled = isChecked
        }
        findViewById<TextView>(R.id.face_agreement).setOnClickListener {
            val intent = Intent(this, FaceHomeAgreementActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            (this ?: MainApplication.mContext)?.startActivity(intent)
        }

        // The click handler checks the box again. If it is not ticked, it shows a toast asking the
        // user to accept the face verification agreement and does not navigate.
        findViewById<TextView>(R.id.btn_next).setOnClickListener {
            val isChecked = findViewById<CheckBox>(R.id.is_check_box).isChecked
            if(!isChecked){
                ToastTools.showToast("请先同意《人脸验证协议》")
                return@setOnClickListener
            }
            val intent = Intent(this, FaceLivenessExpActivity::class.java)
            if (this !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Both extras are sent as empty strings, so the liveness screen gets no user identity
            // from here.
            intent.putExtra("username","")
                intent.putExtra("idNumber","")

            (this ?: MainApplication.mContext)?.startActivity(intent)
        }
    }

    /**
     * android 6.0 以上需要动态申请权限
     */
    private fun getPersimmions() {
        // Runtime permission checks exist only from API 23 (M). Below that level nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = java.util.ArrayList<String>()

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA)
            }
            // addPermission returns true when the camera permission is already granted, or when it
            // is denied and a rationale should be shown. Only in those cases is a note added to
            // permissionInfo.
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n"
            }

            if (permissions.size > 0) {
                // The request code is returned in the activity's permission result callback.
                requestPermissions(permissions.toTypedArray(), 0x7F)
            }
        }

    }

    /**
     * Appends the permission and returns false when it is denied and
     * shouldShowRequestPermissionRationale is false, meaning it was never asked for or the user
     * chose not to be asked again. In every other case, including an already granted permission,
     * it returns true and appends nothing.
     */
    private fun addPermission(permissionsList: MutableList<String>, permission: String): Boolean {
        // 未获得权限且无需向用户说明时,添加到列表中,准备批量申请
        return if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
            && !shouldShowRequestPermissionRationale(permission)) {
            permissionsList.add(permission)
            false
        } else {
            true
        }
    }

    /**
     * Initializes the SDK singleton with this activity and two fixed strings. Both callbacks go on
     * to initLicense, so the configuration is still applied when initialization fails, and the
     * failure is only logged.
     */
    private fun initFaceSdk(){
        FaceSDKManager.getInstance()
            .initialize(
                this,
                "recycling-manager-face-android",
                "idl-license.face-android",
                object : IInitCallback {
                    override fun initSuccess() {
                        this@FaceInitTipsActivity.initLicense()
                        Log.e("FaceSDKManager", "初始化成功 ");
                    }

                    override fun initFailure(errCode: Int, errMsg: String) {
                        Log.e("FaceSDKManager",  "初始化失败 = $errCode $errMsg");
                        this@FaceInitTipsActivity.initLicense()
                    }
                })
    }


    /**
     * Shows a generic failure toast when setFaceConfig returns false. On that path setFaceConfig
     * has already shown its own toast.
     */
    private fun initLicense() {
        val isSuccess = setFaceConfig()
        if (!isSuccess) {
            ToastUtils.showLong("初始化失败 ")
        }
    }

    /**
     * 从制定配置类中加载配置信息到Sdk中
     */
    private fun setFaceConfig():Boolean {
        // Takes the SDK's current FaceConfig and changes it in place. It is written back through
        // setFaceConfig only after every value has been set.
        val config: FaceConfig = FaceSDKManager.getInstance().getFaceConfig()
        // 模糊度
        mConsoleConfig = ConsoleConfigManager.getInstance(this).getConfig()

        // Returns before touching the SDK config, so the SDK keeps whatever settings it already
        // had.
        if (mConsoleConfig == null) {
            ToastUtils.showLong("人脸认证配置失败 ")
            return false
        }
        // The block always runs here, because the null case has already returned.
        mConsoleConfig?.let {
            // The quality thresholds (blur, brightness range, occlusion per face region, head
            // pitch, yaw and roll) are copied directly from the ConsoleConfig fields.
            config.setBlurnessValue(it.blur)
            // 最低光照
            config.setBrightnessValue(it.illumination)
            // 最高光照
            config.setBrightnessMaxValue(it.maxIllumination)
            // 左眼遮挡
            config.setOcclusionLeftEyeValue(it.leftEyeOcclu)
            // 右眼遮挡
            config.setOcclusionRightEyeValue(it.rightEyeOcclu)
            // 鼻子遮挡
            config.setOcclusionNoseValue(it.noseOcclu)
            // 嘴巴遮挡
            config.setOcclusionMouthValue(it.mouthOcclu)
            // 左脸颊遮挡
            config.setOcclusionLeftContourValue(it.leftCheekOcclu)
            // 右脸颊遮挡
            config.setOcclusionRightContourValue(it.rightCheekOcclu)
            // 下颚遮挡
            config.setOcclusionChinValue(it.chinOcclu)
            // 头部姿态角度
            config.setHeadPitchValue(it.pitch)
            config.setHeadYawValue(it.yaw)
            config.setHeadRollValue(it.roll)

            // 根据需求添加活体动作
            val livenessTypeList: MutableList<LivenessTypeEnum> = ArrayList();
            // The liveness actions are always eye then mouth. isFaceVerifyRandom from
            // ConsoleConfig decides whether they are asked in random order or in this listed
            // order.
            livenessTypeList.add(LivenessTypeEnum.Eye)//眼睛
            livenessTypeList.add(LivenessTypeEnum.Mouth);//嘴巴
            config.setLivenessTypeList(livenessTypeList);
            // 设置活体动作
            config.setLivenessRandom(it.isFaceVerifyRandom)
            // 设置动作活体是否随机, true为随机，false为顺序。
            config.setSecType(it.secType)
            // 设置安全级别

            config.setMinFaceSize(200)
            // 设置可检测的最小人脸阈值
            config.setNotFaceValue(0.6f)
            // 设置非人脸阈值
            config.setEyeClosedValue(0.7f)
            // 设置闭眼阈值
            config.setCacheImageNum(3)
            // 设置检测过程中的缓存图片数量
            config.setSound(true)
            // 是否开启提示音
            config.setScale(1.0f)
            // 设置抠图高宽比
            config.setCropHeight(640)
            // 设置抠图高度
            config.setCropWidth(480)
            // 设置抠图宽度
            config.setEnlargeRatio(1.5f)
            // 抠图人脸区域算法，原图的截取大小

            config.setTimeDetectModule(15000);//15S超时
            config.setFaceFarRatio(0.4f);//人脸的大小检测
            config.setFaceClosedRatio(1.0f)

            // 设置结束
        }


        // Pushes the changed config back into the SDK singleton. Returning true tells initLicense
        // that the values were applied.
        FaceSDKManager.getInstance().setFaceConfig(config)
        return true

    }
}
