/*
 * Hosts PackFragment, the category weigh screen from BaseCategoryWeighPackFragment set to packing
 * mode. The fragment loads the pack waste list and remembers the own_category_id of the tapped
 * category. On weighing it submits the weight, category, scale id, viewModel.id and that category
 * id. A successful pack result dismisses the weigh popup and prints a Bluetooth label from the
 * returned data together with the stored name, the stored phone and the current time.
 */
package com.lib.jiabao_w.modules.weigh.resourcepack

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import cn.com.zenvifen.httpclient.network.model.Children
import cn.com.zenvifen.httpclient.network.model.PackData
import cn.com.zenvifen.httpclient.network.model.PackResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.bluetooth.BtPrintHelper2
import com.lib.jiabao_w.modules.weigh.base.BaseCategoryWeighPackFragment
import com.obrinia.common.util.SpEditor

import java.text.SimpleDateFormat
import java.util.Date

import unnamed.showToast

// 资源打包
class ResourcePackActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, ResourcePackActivity::class.java))
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_fragment_container

    override fun initView() {
        // Adds the fragment only when the container is empty, so a recreated activity does not
        // stack a second one.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, PackFragment()).commit()
        }
    }

    /**
     * The weigh screen in packing mode (body type 2): a weighed category is packed from the point's
     * stock and its label is printed.
     */
    class PackFragment : BaseCategoryWeighPackFragment() {
        /**
         * Set before super.setAdapterOnClick runs, so it is ready when addSecond submits. It stays
         * "" if no category has been tapped.
         */
        private var ownCategoryId = ""

        override fun initView() {
            super.initView()
            initBodyType(2)
            viewModel.packResultResponse.observe(this, Observer<PackResponse> { response ->
                if (response.code != 0 && response.code != 200) {
                    showToast(response.msg)
                    return@Observer
                }
                popupWindowWeigh?.popupWindow?.dismiss()
                showToast("打包成功")
                // A success without data still closes the popup and shows the toast, but prints no
                // label.
                response.data?.let {
                    onBtPrint(
                        PackData(
                            "", it.cateName, it.packCode, it.packCode, it.weight,
                            SpEditor.getInstance(requireContext()).loadStringInfo("NAME"),
                            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()),
                            SpEditor.getInstance(requireContext()).loadStringInfo("PHONE")
                        )
                    )
                }
            })
        }

        override fun requestData() {
            viewModel.getPackWasteList()
        }

        override fun setAdapterOnClick(children: Children) {
            ownCategoryId = children.own_category_id
            super.setAdapterOnClick(children)
        }

        override fun addSecond(secondId: String, realWeight: String, unitPrice: String?, price: String?) {
            // The live scale id wins over the one stored at the last connection.
            val deviceNum = deviceId.ifEmpty { SpEditor.getInstance(requireContext()).loadStringInfo("device_number") }
            // Without a live scale id or a stored one, nothing is submitted.
            if (deviceNum.isEmpty()) {
                showToast("请预先连接过一次蓝牙电子秤")
                return
            }
            viewModel.submitPackageInfo(realWeight, secondId, deviceNum, viewModel.id, ownCategoryId)
        }

        override fun onBtPrint(packData: PackData) {
            BtPrintHelper2.printPos(packData)
        }
    }
}
