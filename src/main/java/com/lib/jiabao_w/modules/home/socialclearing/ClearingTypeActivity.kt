/*
 * Lets the user pick one of two clearing flows. The back icon closes the screen. The point option
 * asks the view model for the current location's block id, then opens the reservation screen with
 * that id. The no-point option opens its screen straight away.
 */
package com.lib.jiabao_w.modules.home.socialclearing

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.cleared.ClearedReserveActivity
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import com.noober.background.view.BLRelativeLayout

class ClearingTypeActivity : BaseCommonActivity() {
    /**
     * Created lazily on first access and kept across configuration changes for this activity's
     * lifetime.
     */
    private val viewModel by viewModels<V2MainViewModel>()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.finish() }

        findViewById<BLRelativeLayout>(R.id.rv_point_clearing).setOnClickListener {
            // The callback receives the block id of the current location
            viewModel.getPointLocation {
                // Navigation happens only inside this callback, so the reservation screen opens
                // once the view model delivers an id.
                val bundle = Bundle()
                bundle.putString("blockId", it)
                ClearedReserveActivity.actionStart(this, bundle)
            }
        }

        findViewById<BLRelativeLayout>(R.id.rv_no_point_clearing).setOnClickListener {
            startActivity(
                Intent(
                    this, NoPointClearingActivity
                    ::class.java
                )
            )
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_clearing_type
}
