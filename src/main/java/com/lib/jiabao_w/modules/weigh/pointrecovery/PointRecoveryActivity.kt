/*
 * Opens the point recovery screen for one customer, asks for Bluetooth and location permissions,
 * and loads a navigation graph chosen by the recycle type. actionStart writes the extras under the
 * companion keys, and initView reads them back to build the graph's start arguments. Type 0 loads
 * the personal recovery graph and any other value loads the reserve graph. Only the reserve graph
 * also receives the bulk id.
 */
package com.lib.jiabao_w.modules.weigh.pointrecovery

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.showToast

// 点位回收
class PointRecoveryActivity : BaseCommonActivity() {
    /**
     * Extra keys shared by actionStart and initView, so a value written under one key is read back
     * under the same key.
     */
    companion object {
        const val CUSTOMER_ID = "customer_id"
        const val CUSTOMER_PHONE = "phone_number"
        const val RECYCLE_TYPE = "recycle_type"
        const val BULK_ID = "bulk_id"

        // customer_id | customer_phone | recycle_type = 0:个人回收; 1预存回收 |bulk_id
        fun actionStart(
            context: Context,
            customerId: String,
            phoneNumber: String,
            recycleType: Int = 0,
            bulkId: String
        ) {
            val intent = Intent(context, PointRecoveryActivity::class.java)
            intent.putExtra(CUSTOMER_ID, customerId)
            intent.putExtra(CUSTOMER_PHONE, phoneNumber)
            intent.putExtra(BULK_ID, bulkId)
            // Stored as an Int and read with getIntExtra defaulting to 0, so an intent without
            // this extra falls into the personal recovery branch.
            intent.putExtra(RECYCLE_TYPE, recycleType)
            context.startActivity(intent)

        }

    }

    override fun getLayoutID(): Int = R.layout.activity_point_recovery
    override fun initView() {
        // The request is asynchronous and only shows a toast on refusal, so the graph below is set
        // up without waiting for the user's answer.
        RxPermissions(this).request(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe { granted ->
            if (!granted) {
                showToast("获取以下权限失败,应用部分功能会受到限制:[手机状态/存储]")
            }
        }

        // These names match the required keys in
        // PointRecoveryCategorySelectFragmentArgs.fromBundle, so a missing customer or phone extra
        // becomes a null value there and throws.
        val args = Bundle()
        args.putString("customer_id", intent.getStringExtra(CUSTOMER_ID))
        args.putString("phone_number", intent.getStringExtra(CUSTOMER_PHONE))

        // The cast assumes the layout holds a NavHostFragment under this id.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHostFragment.navController
        // For example, recycleType 1 skips to the else branch, adds bulk_id and loads the reserve
        // graph.
        if (intent.getIntExtra(RECYCLE_TYPE, 0) == 0) {
            // actionStart never puts recoverySerial, so it is forwarded only when the caller added
            // it to the intent itself; otherwise fromBundle falls back to "".
            intent.getStringExtra("recoverySerial")?.let {
                args.putString("recoverySerial", it)
            }
            navController.setGraph(R.navigation.nav_resource_recovery, args)

        } else {
            args.putString("bulk_id", intent.getStringExtra(BULK_ID))
            navController.setGraph(R.navigation.nav_reserve_resource_recovery, args)
        }

    }
}
