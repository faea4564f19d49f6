/*
 * Hosts the money withdrawal navigation graph. actionStart puts an int "type" into the launching
 * intent. initView makes the status bar transparent and sets nav_money_withdraw on the
 * NavHostFragment, passing that type as the graph's start arguments.
 */
package com.lib.jiabao_w.modules.withdrawal

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.R

class MoneyWithdrawalActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int =  R.layout.activity_money_withdrawal

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        val bundle = Bundle()
        // A missing extra becomes -1, and that value is still passed into the graph.
        val type = intent.getIntExtra("type", -1)
        bundle.putInt("type", type)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // Setting the graph here, together with the bundle, makes "type" available as an argument
        // of the start destination.
        navController.setGraph(
            R.navigation.nav_money_withdraw,
            bundle
        )
    }

    companion object {
        /**
         * 跳转
         * @param type 传给提现导航图的类型
         */
        fun actionStart(context: Context, type: Int) {
            val intent = Intent(context, MoneyWithdrawalActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
