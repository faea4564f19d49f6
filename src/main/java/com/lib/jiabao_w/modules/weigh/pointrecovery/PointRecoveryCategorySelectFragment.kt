/*
 * Category picking and weighing screen for point recovery, built on the shared weigh base
 * fragment. It loads the category list and user info, and reads customer id, bulk id and serial
 * from its navigation arguments. When the base class reports a weighed second-level category
 * through addSecond, it builds a bundle of customer, record, weight, price and scale device
 * details. That bundle goes with the open weigh popup to viewModel.submitWaste.
 */
package com.lib.jiabao_w.modules.weigh.pointrecovery

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.lib.jiabao_w.modules.weigh.base.BaseCategoryWeighPackFragment
import com.lib.jiabao_w.tool.AppTool
import com.obrinia.common.util.SpEditor
import unnamed.showToast

open class PointRecoveryCategorySelectFragment : BaseCategoryWeighPackFragment() {
    val args: PointRecoveryCategorySelectFragmentArgs by navArgs()

    override fun initView() {
        super.initView()
        initBodyType(0)
    }

    override fun requestData() {
        viewModel.getCategoryList_2()
        viewModel.getUserInfo_2()
    }

    override fun addSecond(secondId: String, realWeight: String, unitPrice: String?, price: String?) {
        // Set before submitWaste so the view model already holds this value while it submits.
        viewModel.typeId=1
        val bundle = Bundle()
        bundle.putString("customer_id", args.customerId)
        bundle.putString("recyclingId", viewModel.id)
        bundle.putString("second_id", secondId)
        bundle.putString("weight", realWeight)
        bundle.putString("unit_price", unitPrice)
        bundle.putString("price", price)
        // recoverySerial is non-null with a default of "", so this always runs and may add an
        // empty serial.
        args.recoverySerial?.let { bundle.putString("recoverySerial", it) }

        // Role "5" sends empty device fields and skips the scale check, so it can submit without a
        // known scale.
        if (recycling_role == "5") {
            bundle.putString("deviceType", "")
            bundle.putString("bulkId", "")
            bundle.putString("id", "")
        } else {
            // A stored blue_scale flag of 0 gives "3", the wired scale; any other value gives "4",
            // the Bluetooth scale.
            bundle.putString(
                "deviceType",
                if (SpEditor.getInstance(AppTool.getApp())
                        .loadIntWeightInfo("blue_scale") == 0
                ) "3" else "4"
            ) // 1-手机 2-摄像头 3-有线电子秤 4蓝牙电子秤
            bundle.putString("bulkId", args.bulkId)
            // The live deviceId wins. If it is empty, the saved device_number is used; for
            // example, deviceId "" and saved "S1" give id "S1". If both are empty, a toast is
            // shown and nothing is submitted.
            var eid = SpEditor.getInstance(requireContext()).loadStringInfo("device_number")

            if (deviceId.isEmpty()) {
                if (eid.isEmpty()) {
                    showToast("请预先连接过一次蓝牙电子秤")
                    return
                }
            } else {
                eid = deviceId
            }
            bundle.putString("id", eid)

        }
        // The !! throws if popupWindowWeigh is null, while a null inner popupWindow skips
        // submitting without any message.
        popupWindowWeigh!!.popupWindow?.let {
            viewModel.submitWaste(
                it,
                bundle
            )
        }
    }
}
