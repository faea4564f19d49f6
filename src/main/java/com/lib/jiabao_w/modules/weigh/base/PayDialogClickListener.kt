/*
 * Routes the option picked in PayDialog to the fragment's view model: types 0 and 1 start a
 * payment for the current orderId and hand the response back to the fragment, and type 2 asks for
 * a pay password using the total price.
 */
package com.lib.jiabao_w.modules.weigh.base

import cn.com.zenvifen.httpclient.network.model.WxPayResponse

import com.lib.jiabao_w.widget.dialog.PayDialog

/**
 * 支付弹窗点击监听
 */
class PayDialogClickListener(private val totalPrice: String,
                             private val fragment: BaseCategoryWeighPackFragment): PayDialog.OnPayClickListener {
    override fun onPayClick(type: Int) {
        // Any other type value does nothing.
        when (type) {
            0 -> {
                fragment.viewModel.wxPay(fragment.viewModel.orderId) { wxPayResponse: WxPayResponse ->
                    fragment.onWxPaySuccess(wxPayResponse)
                }
            }
            1 -> {
                fragment.viewModel.aliPay(fragment.viewModel.orderId) { wxPayResponse: WxPayResponse ->
                    fragment.onAliSuccess(wxPayResponse)
                }
            }
            2 -> {
                fragment.viewModel.getPayPassword(totalPrice)
            }
        }
    }
}
