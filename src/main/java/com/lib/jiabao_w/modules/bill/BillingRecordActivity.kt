/*
 * Opens a screen whose only job is to host BillRecordFragment in fl_container.
 */
package com.lib.jiabao_w.modules.bill

import android.content.Context
import android.content.Intent

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.bill.fragment.BillRecordFragment

/**
 * 账单记录: hosts BillRecordFragment, which draws its own title bar.
 */
class BillingRecordActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, BillingRecordActivity::class.java))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_fragment_container

    override fun initView() {
        // The fragment is added only while the container is empty, so a re-created activity keeps
        // the fragment the FragmentManager restored instead of stacking a second copy.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, BillRecordFragment()).commit()
        }
    }
}
