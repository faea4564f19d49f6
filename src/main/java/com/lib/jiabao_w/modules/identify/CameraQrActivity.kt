/*
 * Opens a barcode scanner, reads a single code and posts its text on the "qr_category" bus key
 * before closing, so whichever screen observes that key receives the result. Scanning starts only
 * after the camera permission is granted; a denial closes the screen.
 */
package com.lib.jiabao_w.modules.identify

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.lib.jiabao_w.R
import com.obrinia.common.util.SpEditor
import com.tbruyelle.rxpermissions2.RxPermissions

import unnamed.showToast

/**
 * Scans a category code for the weigh screen's search: the text is posted on "qr_category".
 */
class CameraQrActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CameraQrActivity::class.java))
        }
    }

    /**
     * Assigned in initView. onResume and onPause use it, so initView must run first.
     */
    private lateinit var barcodeView: DecoratedBarcodeView

    override fun getLayoutID(): Int = R.layout.activity_camera_qr

    override fun initView() {
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        barcodeView = findViewById(R.id.zxing_barcode_scanner)
        barcodeView.setStatusText("")
        // The camera option of the settings: on picks the front camera.
        if (SpEditor.getInstance(this).loadBooleanInfo("cameraId")) barcodeView.barcodeView.cameraSettings.requestedCameraId = 1
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
            if (!granted) {
                showToast("请先打开相机权限")
                finish()
                return@subscribe
            }
            // decodeSingle delivers one result, so the screen closes after the first code is read.
            barcodeView.decodeSingle { result ->
                LiveDataBus.get().with("qr_category").postValue(result.text)
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera follows the activity lifecycle: it is resumed here and paused in onPause.
        barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        barcodeView.pause()
    }
}
