/*
 * Opens the warehouse record screen and passes the caller's blockId into the navigation graph,
 * where the graph's fragments read it as an argument.
 */
package com.lib.jiabao_w.modules.home.warehouse.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

class WarehouseRecordActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_warehouse_record
    }

    override fun initView() {
        // The graph is set here with this bundle so that blockId reaches the start destination. If
        // the intent has no "blockId" extra, null is stored under the key.
        val argument = Bundle().apply { putString("blockId", intent.getStringExtra("blockId")) }
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.setGraph(R.navigation.nav_warehouse_record, argument)
    }

    /**
     * 入口
     */
    companion object {

        /**
         * Callers supply blockId here, and initView later forwards it into the graph.
         */
        fun actionStart(context: Context, blockId: String) {
            val intent = Intent(context, WarehouseRecordActivity::class.java).apply { putExtra("blockId", blockId) }
            context.startActivity(intent)
        }
    }
}
