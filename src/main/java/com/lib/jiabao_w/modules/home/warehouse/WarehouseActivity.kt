/*
 * Shows the warehouse stock statistics screen: a header sized under a transparent status bar, a
 * list of points and four styled totals. Each onResume asks the view model for fresh statistics,
 * and the LiveData observer set up in initData fills the list and the totals whenever a result
 * arrives. Tapping a row opens AddByTakePotoActivity for that point. A GPS prompt sends the user
 * to the location settings.
 */
package com.lib.jiabao_w.modules.home.warehouse

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.base.BaseCommonActivity
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.lib.jiabao_w.viewmodels.V2MainViewModel
import kotlinx.android.synthetic.main.activity_warehouse_statistics.*

class WarehouseActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int = R.layout.activity_warehouse_statistics
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, WarehouseActivity::class.java)
            context.startActivity(intent)
        }
    }
    // Scoped to this activity, so the request made in onResume and the observer in initData share
    // one instance.
    private val homeViewModel: V2MainViewModel by viewModels()
    internal var warehouseAdapter = WarehouseAdapter()


    override fun initView() {
        // Binds the base class's loading indicator to this view model.
        loadingAnimation(homeViewModel)
        BarUtils.transparentStatusBar(this)
        title_layout.run {
            val layoutParams = layoutParams
            // The header grows by the action bar height, and a third of that goes to top padding.
            // With a 168 px action bar, the height grows by 168 and the top padding is 56.
            layoutParams.height += BarUtils.getActionBarHeight()
            title_layout.setPadding(0, BarUtils.getActionBarHeight() / (3), 0, 0)
            title_layout.layoutParams = layoutParams
        }
        recycler_view.run {
            layoutManager = LinearLayoutManager(this@WarehouseActivity)
            adapter = warehouseAdapter
        }
        //库存 统计汇总
        textView14.text = SpannableStringBuilderUtils.setTotalSpan(
            "库存",
            this,
            "(公斤)",
            R.style.style_text_size15_cffff,
            R.style.style_text_size9_white
        )
        // Each summary label pairs a title in the larger style with its unit in the smaller style,
        // for example 未打包 followed by (公斤).
        textView18.text = SpannableStringBuilderUtils.setTotalSpan(
            "未打包",
            this,
            "(公斤)",
            R.style.style_text_size15_cffff,
            R.style.style_text_size9_white
        )
        textView16.text =  SpannableStringBuilderUtils.setTotalSpan(
            "已打包",
            this,
            "(个/公斤)",
            R.style.style_text_size15_cffff,
            R.style.style_text_size9_white
        )

        textView17.text =  SpannableStringBuilderUtils.setTotalSpan(
            "预估价值",
            this,
            "(元)",
            R.style.style_text_size15_cffff,
            R.style.style_text_size9_white
        )
    }

    override fun onViewClick() {
        super.onViewClick()
        title_back.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the add-order screen reloads the statistics.
        homeViewModel.getWarehouseStatistics_2()
    }
    override fun initData() {
        super.initData()
        homeViewModel.warehouseStatistics.observe(this) {
            // A null response or null data leaves both the list and the totals unchanged.
            if (it != null && it.data != null) {
                val data = it.data
                //列表
                warehouseAdapter.setNewData(it.data?.list)
                // The listener is replaced on each emission and captures that emission's data, so
                // position indexes the list the adapter currently shows.
                warehouseAdapter.setOnItemClickListener { _, _, position ->
                    if (data!!.list[position].scrapType != 8) {
                        AddByTakePotoActivity.actionAddOrder(
                            this,
                            data!!.list[position].pointNumber,
                            data.list[position].pointName,
                            data!!.list[position].scrapsName,
                            data.list[position].scrapsNumber
                        )
                    } else {
                        AddByTakePotoActivity.actionAddOrder(
                            this,
                            data!!.list[position].pointNumber,
                            data.list[position].pointName,
                        )
                    }
                }
                //统计汇总
                allWeight.text = data!!.total?.allWeight
                unPackWeight.text= data!!.total?.allNoPackaged
                // Shows the packaged total as count/weight, with a null or empty count shown as 0.
                // For example, a count of "" and a weight of "12.5" gives "0/12.5".
                PackWeight.text=(if (data.total?.packagedAllCount.isNullOrEmpty()) "0" else data.total?.packagedAllCount)
                        .toString() + "/" + data.total?.packagedAllWeight
                // A null or empty estimate is shown as "0".
                TvExpectedPrice.text= (if (data.total?.all_estimate_amount.isNullOrEmpty()) "0" else data.total?.all_estimate_amount).toString()
            }
        }
    }
    /**
     * 打开GPS
     */
    internal fun openGPS(requestCode: Int) {
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle("是否打开GPS定位")
            .setMessage("开启GPS定位,才能连接到蓝牙秤设备")
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton("打开") { dialog, which ->
                //转到手机设置界面，用户设置GPS
                val intent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The result comes back to onActivityResult under the caller's requestCode.
                startActivityForResult(intent, requestCode) //设置完成后返回到原来的界面
                dialog.dismiss()
            }.show()

    }

}
