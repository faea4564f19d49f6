/*
 * Shows a QR code built from the "code" extra, together with the depositor's name, the drop time
 * and the box number, and a back button that closes the screen. actionStart supplies all four
 * strings, and initView reads them before drawing anything.
 */
package com.lib.jiabao_w.modules.qrcode

import android.content.Context
import android.content.Intent
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.QRCodeUtil
import com.lib.jiabao_w.utils.SystemUtils
import kotlinx.android.synthetic.main.activity_clamin_code.*

class ClaimQrCodeActivity : BaseCommonActivity(){
    private var qrCode = ""
    private var name = ""
    private var date = ""
    private var no = ""
    override fun getLayoutID(): Int {
        return R.layout.activity_clamin_code
    }

    override fun initView() {
        setBarTransparent()
        // A missing extra comes back as null, and toString turns it into the text "null", which is
        // then encoded or displayed.
        qrCode = intent.getStringExtra("code").toString()
        name = intent.getStringExtra("name").toString()
        date = intent.getStringExtra("date").toString()
        no = intent.getStringExtra("no").toString()
        qrCode()

        txtName.text = "投放人：$name"
        txtDate.text = "投放时间：$date"
        box.text = "${no}号箱"

        title_back.setOnClickListener {
            finish()
        }
    }


    fun qrCode() {
        // Requests a square bitmap 520 dp on each side, converted to pixels for the current
        // device.
        val qrCode = QRCodeUtil.createQRCodeBitmap(qrCode, SystemUtils.dip2px(this,
                520f), SystemUtils.dip2px(this, 520f))
        imgCode.setImageBitmap(qrCode)
    }

    companion object{
        fun actionStart(context: Context, qrCode:String,name:String,date:String,no:String){
            val intent = Intent(context,ClaimQrCodeActivity::class.java)
            intent.putExtra("code",qrCode)
            intent.putExtra("name",name)
            intent.putExtra("date",date)
            intent.putExtra("no",no)
            context.startActivity(intent)
        }
    }
}
