/*
 * Hosts RegisterRecyclingPeopleFragment under a transparent bar, because the fragment draws its
 * own title.
 */
package com.lib.jiabao_w.modules.ordinaryusers

import android.content.Context
import android.content.Intent

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

/**
 * 申请成为回收员: hosts RegisterRecyclingPeopleFragment, which has its own title bar.
 */
class RegisterRecyclingPeopleActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RegisterRecyclingPeopleActivity::class.java))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_fragment_container

    override fun initView() {
        setBarTransparent()
        // Adds the fragment only when the container is empty. A recreated activity therefore keeps
        // the fragment that the FragmentManager restored instead of stacking a second one on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, RegisterRecyclingPeopleFragment()).commit()
        }
    }
}
