/*
 * Lets the user pick one of two recycling types (point as 1, street as 2) and sends them to a scan
 * screen for that type. On a big pad it opens CameraScanEmptyActivity at once. Elsewhere GPS must
 * be on and location permission granted before CameraScanActivity opens. If GPS is off, a dialog
 * opens the system location settings with request code 886. onActivityResult then checks GPS again
 * and forwards the stored clickType. The title-bar back button and the back key both return to
 * MainActivityV2.
 */
package com.lib.jiabao_w.modules.recycler

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.util.GpsUtil
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.Density
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.qrcode.CameraScanActivity
import com.lib.jiabao_w.modules.qrcode.CameraScanEmptyActivity
import com.lib.jiabao_w.modules.weigh.resourcepack.ResourcePackActivity
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.ui.main.ScanCodeActivity
import com.tbruyelle.rxpermissions2.RxPermissions

class RecyclerTypeActivity : BaseCommonActivity() {

    /**
     * Last chosen type: 0 until a button is tapped, then 1 or 2. It is kept in a field so the
     * result handler can still pass it on after the trip to the settings screen.
     */
    var clickType = 0
    override fun getLayoutID(): Int = R.layout.activity_recycle_type_open
    override fun initView() {
        findViewById<TextView>(R.id.title_bar_left).setOnClickListener {
            // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivityV2 if it is already at the top of the
            // stack instead of stacking a new copy. finish() then drops this screen.
            startActivity(Intent(this@RecyclerTypeActivity, MainActivityV2::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP })
            finish()
        }
        findViewById<TextView>(R.id.title_bar_center).text = "回收类型"
        findViewById<TextView>(R.id.point).setOnClickListener {
            clickType = 1
            gotoScanCode(1)
        }
        findViewById<TextView>(R.id.street).setOnClickListener {
            clickType = 2
            gotoScanCode(2)
        }
    }

    private fun gotoScanCode(type: Int) {
        // When Density.isBigPad reports true, the GPS and permission checks are skipped entirely.
        if (Density.isBigPad(this)) {
            CameraScanEmptyActivity.actionStart(this, type)
        } else {
            if (GpsUtil.isOPen(this)) {
                // RxPermissions emits a single Boolean that is true only when both location
                // permissions are granted. Denying either one shows the toast instead.
                RxPermissions(this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe {
                            if (it) {
                                CameraScanActivity.actionStart(this, type)
                            } else {
                                CustomToast.show("请开启定位权限")
                            }

                        }
            } else {
                // 886 must match the branch in onActivityResult that resumes the flow.
                openGPS(886)

            }
        }
    }

    /**
     * Same as the title-bar back button, so both exits land on MainActivityV2 in the same way.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@RecyclerTypeActivity, MainActivityV2::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP })
        finish()
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RecyclerTypeActivity::class.java).apply {
            })
        }
    }

    /**
     * 打开GPS位置设置界面
     */
    private fun openGPS(requestCode: Int) {
        // The cancel button has a null listener, so it only closes the dialog and nothing
        // proceeds.
        AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info) //设置对话框的图标
                .setTitle("是否打开GPS定位") // 设置标题
                .setMessage("开启GPS定位,才能连接到蓝牙秤设备") // 设置提示消息

                .setNegativeButton(R.string.cancel, null) //设置取消按钮
                .setPositiveButton("打开", DialogInterface.OnClickListener { dialogInterface, i ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) //这个Intent用来打开GPS设置界面
                    startActivityForResult(intent, requestCode)
                    dialogInterface.dismiss()
                }).show()
    }

        /**
         * resultCode is not consulted; GPS state is read again, so the next screen opens only if
         * the user really switched GPS on. Otherwise nothing happens.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            886 -> {
                if (GpsUtil.isOPen(this)) {
                    // This path starts ScanCodeActivity directly, without the permission request
                    // that gotoScanCode makes.
                    startActivity(Intent(this@RecyclerTypeActivity, ScanCodeActivity::class.java).apply { putExtra("clickType", clickType) })
                }
            }
            887 -> {
                if (GpsUtil.isOPen(this)) {
                    ResourcePackActivity.actionStart(this)
                }
            }
        }
        // super runs after the local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
