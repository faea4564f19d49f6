package com.lib.jiabao_w.modules.qrcode

import android.view.View

import com.lib.jiabao_w.tool.VerificationTool
import com.lib.jiabao_w.utils.CustomStyleDialog

/**
 * Finds the user by phone number instead of by code: the scanner pauses while the number is typed
 * and resumes on "rescan".
 */
class UserImgClickListener(private val fragment: ScanCodeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.barcodeScannerView?.pause()
        CustomStyleDialog.scanQRInputDialog(fragment.requireContext(), object : CustomStyleDialog.DialogOnClickCallBack {
            override fun leftOnClick() {
                fragment.barcodeScannerView?.resume()
            }

            override fun rightOnClick(result: String) {
                if (VerificationTool.isPhoneIllegal(result)) {
                    fragment.barcodeScannerView?.resume()
                    return
                }
                fragment.scanQRPresenter?.getPublicInfo("", result)
            }
        })
    }
}
