/*
 * Sets up process-wide services when the app process starts, and exposes the application instance
 * and several shared handles through static members. onCreate stores the instance, sets up image
 * loading and the city code manager, and loads a bold icon typeface. It then scans the running
 * process list and does network listening, foreground tracking, Stetho, Fresco and logger setup
 * only in the main process. Density and push agent setup follow that scan. attachBaseContext
 * installs MultiDex before any of this runs. The location fields are declared here but keep their
 * defaults within this class.
 */
package com.lib.jiabao_w

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Process
import android.os.Vibrator
import android.util.Log

import androidx.multidex.MultiDex

import cn.com.zenvifen.common.util.AppOnForegroundReceiver
import cn.com.zenvifen.common.util.NetworkChangeReceiver

import com.facebook.stetho.Stetho
import com.lib.jiabao_w.modules.push.PushHelper
import com.lib.jiabao_w.service.LocationService
import com.lib.jiabao_w.tool.CityCodeManager
import com.lib.jiabao_w.utils.FrescoUtil
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.umeng.message.PushAgent

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class MainApplication : Application() {

    companion object {
        /**
         * Reads mContext, so it throws until onCreate has assigned it. The same holds for
         * sharedInstance, whose cast succeeds because onCreate stores this Application itself.
         */
        val app: Context
            get() = mContext

        fun sharedInstance(): MainApplication{
            return mContext as MainApplication
        }


        val CUSTOM_FILE_NAME_CX = "2dd7ee9ea59dfb3aebe69398fe25b834.sty"


        /**
         * 配置自定义文件，返回自定义配置的完整文件路径。
         * @param context 全局的context。
         */
        fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String? {
            // Copies the named asset from customConfigdir into the app's internal files directory
            // and returns the copy's path. For example, the name "a.sty" gives "<filesDir>/a.sty".
            var inputStream: InputStream? = null
            var os: FileOutputStream? = null
            var parentPath: String? = null
            try {
                inputStream = context.assets.open("customConfigdir/$customStyleFileName")
                val data = ByteArray(inputStream.available())
                inputStream.read(data)
                parentPath = context.filesDir.absolutePath
                val customFile = File("$parentPath/$customStyleFileName")
                // Deleting first means each call rewrites the copy from the asset rather than
                // keeping an older file.
                if (customFile.exists()) {
                    customFile.delete()
                }
                customFile.createNewFile()
                os = FileOutputStream(customFile)
                os.write(data)
            } catch (e: IOException) {
                Log.e("CustomMapDemo", "Copy custom style file failed", e)
            } finally {
                // If closing either stream fails, the method returns null instead of the path.
                try {
                    inputStream?.close()
                    if (null != os) {
                        os.close()
                    }
                } catch (e: IOException) {
                    Log.e("CustomMapDemo", "Close stream failed", e)
                    return null
                }
            }
            return "$parentPath/$customStyleFileName"
        }



        var iconFontBold: Typeface? = null
        lateinit var iwxapi: IWXAPI
        lateinit var mContext: Context
        /**
         * 友盟消息推送
         */
        lateinit var pushAgentApi: PushAgent

        lateinit var locationService: LocationService
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so app, sharedInstance and the setup steps below can
        // reach the context.
        mContext = this
        val configuration = ImageLoaderConfiguration.createDefault(this)
        ImageLoader.getInstance().init(configuration)
        CityCodeManager.sharedInstance()

        // Kept in the companion so the typeface is loaded once per process and shared.
        iconFontBold = Typeface.createFromAsset(assets, "DINAlternate-Bold.ttf")


        mVibrator = applicationContext.getSystemService(VIBRATOR_SERVICE) as Vibrator

        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                ?: return
        // If the process list is unavailable, onCreate returns here, so the density and push setup
        // below are skipped as well.
        val processInfos = am.runningAppProcesses ?: return
        val mainProcessName = packageName
        val myPid = Process.myPid()
        // Only the entry with this process's pid and a name equal to the package name runs the
        // block. Secondary processes of the app skip these initializations.
        for (info in processInfos) {
            // 仅在主进程中初始化
            if (info.pid == myPid && mainProcessName == info.processName) {

                networkChangeReceiver = NetworkChangeReceiver()
                // The listener is empty, so the receiver is registered but network changes trigger
                // no action here.
                networkChangeReceiver!!.mListener = NetworkChangeReceiver.OnNetworkChangeListener { }
                networkChangeReceiver!!.register(applicationContext)

                initStompProtocolClient()

                Stetho.initializeWithDefaults(this)
                FrescoUtil.initFresco(applicationContext) // Fresco初始化

                initLog()
            }
        }

        // Runs in every process that gets past the process-list checks, unlike the block above.
        Density.setDensity(this, 375f)
        // 友盟消息推送
        pushAgentApi = PushAgent.getInstance(this)
        // The agent is also kept in pushAgentApi so other code can reach it after PushHelper
        // configures it.
        PushHelper.setting(pushAgentApi)
    }

    private fun initLog() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // (Optional) Whether to show thread info or not. Default true
                .tag("debug") // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {})
    }

    /**
     * Holds the receiver registered in onCreate's main-process block and stays null in other
     * processes.
     */
    var networkChangeReceiver: NetworkChangeReceiver? = null

    var mVibrator: Vibrator? = null
    /**
     * Location fields start at 0.0 and null, and nothing in this class assigns them afterwards.
     */
    var mLatitude = 0.0;  /*定位*/
    var mLongitude = 0.0;  /*定位*/
    var province: String? = null  /*定位*/
    var city: String? = null  /*定位*/
    var district: String? = null  /*定位*/
    var areaId: String? = null  /*定位*/

    // == 获取AppOnForegroundReceivers =================================================================================
    private fun initStompProtocolClient() {
        // Registered with an empty StateListener, so foreground changes produce no action here.
        // The receiver is not kept in a field.
        val appOnForegroundReceivers = AppOnForegroundReceiver()
        appOnForegroundReceivers.register(this, AppOnForegroundReceiver.StateListener { })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files are loadable during onCreate.
        MultiDex.install(this)
    }

}
