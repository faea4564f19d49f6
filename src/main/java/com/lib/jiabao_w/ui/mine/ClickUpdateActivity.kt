/*
 * Shows a version-update screen. actionStart puts the given code into the "code" extra and
 * launches the activity; initView shows it in the versionCode label, makes the back arrow finish
 * the screen, sets the title and makes the update button call initUpdateManager. That method
 * passes this activity, an InitUpdateDelegate(false) and an IUpdateCallbackImpl bound to the
 * activity to the UpdateManager singleton.
 */
package com.lib.jiabao_w.ui.mine

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.updata.IUpdateCallbackImpl
import com.lib.jiabao_w.modules.updata.InitUpdateDelegate
import com.lib.jiabao_w.modules.updata.UpdateManager
import com.noober.background.view.BLTextView

class ClickUpdateActivity : BaseCommonActivity() {

    companion object {
        /**
         * The default empty code leaves the version label blank rather than null.
         */
        fun actionStart(context: Context, code: String = "") {
            Intent(context, ClickUpdateActivity::class.java).run {
                putExtra("code", code)
                context.startActivity(this)
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_click_update

    override fun initView() {
        findViewById<TextView>(R.id.versionCode).text = intent.getStringExtra("code")
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_bar_center).text = "版本更新"
        findViewById<BLTextView>(R.id.updateBtn).setOnClickListener {
            initUpdateManager()
        }
    }

    private fun initUpdateManager() {
        //启动更新任务
        UpdateManager.getInstance().execute(
            this,
                InitUpdateDelegate(false),
                IUpdateCallbackImpl(this)
        )
    }
}
