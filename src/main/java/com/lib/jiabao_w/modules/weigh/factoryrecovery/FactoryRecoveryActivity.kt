/*
 * Declares a screen that shows the activity_factory_recovery layout and is opened through the
 * companion's actionStart, with a list of MapListBean kept at class level.
 */
package com.lib.jiabao_w.modules.weigh.factoryrecovery

import android.content.Context
import android.content.Intent

import cn.com.zenvifen.httpclient.network.model.MapListBean

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

class FactoryRecoveryActivity: BaseCommonActivity() {
    companion object {
        /**
         * Being in the companion object, this one list is shared by every instance and lives on
         * after any single activity closes.
         */
        var mList: MutableList<MapListBean> = ArrayList()

        fun actionStart(context: Context) {
            context.startActivity(Intent(context, FactoryRecoveryActivity::class.java))
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_factory_recovery
    }

    override fun initView() {

    }
}
