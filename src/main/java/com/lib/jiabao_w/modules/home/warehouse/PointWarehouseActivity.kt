/*
 * Shows warehouse statistics for one block, whose id arrives as the "blockId" extra set by
 * actionStart. It starts the Bluetooth print connection and mirrors its state in the title-bar
 * printer button. It also asks the package adapter to rebind, so the print buttons on the rows
 * follow the same state. Each onResume reloads the statistics through WarehouseViewModel, and
 * initData passes the results to WarehouseDetailObserver, which is given this activity. print
 * turns one package row into a PackData label using the stored "NAME" and "PHONE" values.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.GoodsChild
import cn.com.zenvifen.httpclient.network.model.PackData
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BlueToothDeviceAddActivity
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.modules.cleared.ClearedReserveActivity
import com.lib.jiabao_w.modules.home.warehouse.record.WarehouseRecordActivity
import com.lib.jiabao_w.modules.weigh.resourcepack.ResourcePackActivity
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.obrinia.common.util.SpEditor
import java.text.SimpleDateFormat
import java.util.Date

class PointWarehouseActivity : BaseCommonActivity() {
    val viewModel: WarehouseViewModel by viewModels()
    override fun getLayoutID(): Int {
        return R.layout.activity_point_warehouse_statistics
    }

    /**
     * Stays null until something assigns it; changePrintBlueTooth skips the rebind while it is
     * null.
     */
    var adapter: PointPackageAdapter? = null
    override fun initView() {
        loadingAnimation(viewModel)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this)
        BtPrintHelper2.connectionPrint()
        // Observing with this activity as owner ties updates to its lifecycle; state 2 counts as
        // connected and any other value as disconnected.
        BtPrintHelper2.connectPrintState.observe(this) {
            changePrintBlueTooth(it == 2)
        }
        findViewById<TextView>(R.id.resourceTitle1).text =
            SpannableStringBuilderUtils.setTotalSpan(
                "库存",
                this,
                "(公斤)",
                R.style.style_text_size13_gray,
                R.style.style_text_size9_gray,
            )
        findViewById<TextView>(R.id.resourceTitle2).text =
            SpannableStringBuilderUtils.setTotalSpan(
                "未打包",
                this,
                "(公斤)",
                R.style.style_text_size13_gray,
                R.style.style_text_size9_gray,
            )
        findViewById<TextView>(R.id.resourceTitle3).text =
            SpannableStringBuilderUtils.setTotalSpan(
                "已打包",
                this,
                "(个/公斤)",
                R.style.style_text_size13_gray,
                R.style.style_text_size9_gray,
            )
    }

    /**
     * Icon and text colour switch together. The click listener is reinstalled on every state
     * change and opens the device screen with "print" in both states.
     */
    private fun changePrintBlueTooth(connect: Boolean) {
        val ic = if (connect) {
            R.mipmap.ic_print_focus
        } else {
            R.mipmap.ic_print_un
        }

        val color = if (connect) {
            R.color.color_333333
        } else {
            R.color.color_999999
        }
        findViewById<TextView>(R.id.title_right).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            ic,
            0,
            0
        )
        findViewById<TextView>(R.id.title_right).setTextColor(
            ContextCompat.getColor(this, color)
        )
        findViewById<TextView>(R.id.title_right).text = "打印机"
        findViewById<TextView>(R.id.title_right).setTextSize(9f)
        findViewById<TextView>(R.id.title_right).setOnClickListener {
            BlueToothDeviceAddActivity.actionStart(this, "print")
        }
        // Rebinding the rows makes PointPackageAdapter read the print state again and enable or
        // dim each row's print button.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewClick() {
        super.onViewClick()
        findViewById<TextView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvPack).setOnClickListener {
            // When started with source 2, the pack button only closes this screen; any other
            // source, including the default -1, opens ResourcePackActivity.
            if (intent.getIntExtra("source", -1) == 2) {
                finish()
            } else {
                ResourcePackActivity.actionStart(this)
            }
        }
        findViewById<TextView>(R.id.tvCleared).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("blockId", intent.getStringExtra("blockId"))
            ClearedReserveActivity.actionStart(this, bundle)
        }
    }

    /**
     * Loading here rather than once in initView refreshes the statistics each time the screen
     * comes back to the front, for example after returning from the pack or cleared screens.
     */
    override fun onResume() {
        super.onResume()
        // The blockId!! calls throw if the activity was started without the extra; actionStart
        // always supplies it.
        val blockId = intent.getStringExtra("blockId")
        findViewById<TextView>(R.id.resourceTitle2).setOnClickListener {
            // Mode 0 is bound to the unpacked title and mode 1 to the packed title.
            InventoryRecordActivity.actionStart(this, blockId!!, 0)
        }
        findViewById<TextView>(R.id.resourceTitle3).setOnClickListener {
            InventoryRecordActivity.actionStart(this, blockId!!, 1)
        }
        findViewById<TextView>(R.id.resourceTitle1).setOnClickListener {
            WarehouseRecordActivity.actionStart(this, blockId!!)
        }
        viewModel.getPointWarehouseStatistics(blockId!!)
    }

    override fun initData() {
        super.initData()
        // The observer is given this activity, so the handlers built from it can reach its
        // viewModel and dialogs.
        viewModel.warehouseDetail.observe(this, WarehouseDetailObserver(this))
    }

    /**
     * The label's first field is left empty. The time is formatted to the minute as year-month-day
     * hour:minute in the device's default locale.
     */
    fun print(child: GoodsChild) {
        val phone = SpEditor.getInstance(this).loadStringInfo("PHONE")
        val name = SpEditor.getInstance(this).loadStringInfo("NAME")
        val now = System.currentTimeMillis()
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(now))
        BtPrintHelper2.printPos(
            PackData(
                "",
                child.secondName,
                child.packageCode,
                child.showPackCode,
                child.weight,
                name,
                date,
                phone,
            )
        )
    }

    companion object {
        /**
         * source defaults to -1; only 2 changes what the pack button does.
         */
        fun actionStart(context: Context, blockId: String, source: Int = -1) {
            val intent = Intent(context, PointWarehouseActivity::class.java)
            intent.putExtra("blockId", blockId)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }
}
