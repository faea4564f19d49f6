/*
 * Shows the signed-in user's card: name, phone and avatar read from SpEditor, plus a QR code built
 * from the stored ID. initView binds the views, loads the avatar through Universal Image Loader
 * and calls qrCode once. Tapping the code image calls qrCode again, which redraws the code with a
 * new timestamp. returnBitMap fetches an image over HTTP on a worker thread and stores the result
 * in the bitmap field.
 */
package com.lib.jiabao_w.modules.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calnevik.modulebase.base.BaseCommonActivity
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.QRCodeUtil
import com.lib.jiabao_w.utils.SystemUtils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.pkmmte.view.CircularImageView
import com.obrinia.common.util.SpEditor
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class QrCodeActivity : BaseCommonActivity() {
    /**
     * Written only by the worker thread in returnBitMap and returned by that method; nothing else
     * in the class reads it.
     */
    private var bitmap: Bitmap? = null

    companion object {
        /**
         * Starts the screen with no extras, since everything it shows is read from SpEditor in
         * initView.
         */
        fun actionStart(context: Context) {
            val intent = Intent(context, QrCodeActivity::class.java)
            context.startActivity(intent)
        }
    }

    public override fun getLayoutID(): Int {
        return R.layout.activity_qrcode
    }

    public override fun initView() {
        val btnBack: TextView
        setBarTransparent()
        btnBack = findViewById(R.id.title_back)
        val imgAvatar = findViewById<CircularImageView>(R.id.circularImageViewAvatar)
        val txtName = findViewById<TextView>(R.id.txtName)
        val imgCode = findViewById<ImageView>(R.id.imgCode)
        val txtPhone = findViewById<TextView>(R.id.txtPhone)
        // Name and phone are set only when the stored value is non-empty, so an empty entry leaves
        // the layout's own text in place.
        if (SpEditor.getInstance(MainApplication.mContext).loadStringInfo("NAME").length > 0) {
            txtName.text = SpEditor.getInstance(this).loadStringInfo("NAME")
        }
        if (SpEditor.getInstance(MainApplication.mContext).loadStringInfo("PHONE").length > 0) {
            txtPhone.text = SpEditor.getInstance(this).loadStringInfo("PHONE")
        }
        // One rabbit mipmap covers the loading, empty-URI and failed cases, and loaded avatars are
        // cached in memory and on disk.
        val options = DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_rabbit)
                .showImageForEmptyUri(R.mipmap.ic_rabbit)
                .showImageOnFail(R.mipmap.ic_rabbit)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build()
        val avatar = SpEditor.getInstance(MainApplication.mContext).loadStringInfo("AVATAR")

        ImageLoader.getInstance().displayImage(avatar, imgAvatar, options)
        val requestOptions = RequestOptions().placeholder(R.mipmap.ic_logo).error(R.mipmap.ic_logo)

        // Generated once when the screen opens, and again on each tap of imgCode through the
        // listener below.
        qrCode()
        btnBack.setOnClickListener(View.OnClickListener { finish() })
        imgCode.setOnClickListener(View.OnClickListener { qrCode() })
    }

    fun qrCode() {
        val context: Context = this
        val id = SpEditor.getInstance(context).loadStringInfo("ID")
        // With no stored ID nothing is drawn, and imgCode keeps whatever it showed before.
        if (!TextUtils.isEmpty(id)) {
            // The payload is the fixed page URL plus the user ID and the current time in whole
            // seconds. For example, ID 42 at 1234567890 ms gives userid=42&time=1234567. Both
            // sides are 320dp converted to pixels.
            val bitmap = QRCodeUtil.createQRCodeBitmap("http://qr.example/resources/app/index.html?userid=" + id + "&time=" + System.currentTimeMillis() / 1000, SystemUtils.dip2px(context, 320f), SystemUtils.dip2px(context, 320f))
            val views = findViewById<ImageView>(R.id.imgCode)
            views.setImageBitmap(bitmap)
        }
    }

    fun returnBitMap(url: String?): Bitmap? {
        // The request runs on its own thread, and the decoded image goes into the bitmap field
        // rather than back through run.
        val thread: Thread = object : Thread() {
            override fun run() {
                var myFileUrl: URL? = null
                try {
                    myFileUrl = URL(url)
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                var conn: HttpURLConnection? = null
                try {
                    // A malformed URL leaves myFileUrl null, and a null or empty url skips the
                    // request too, so in either case bitmap keeps its previous value.
                    if (myFileUrl != null && !TextUtils.isEmpty(url)) {
                        conn = myFileUrl.openConnection() as HttpURLConnection
                        conn.doInput = true
                        conn.connect()
                        val imagePath = conn.inputStream
                        // decodeStream yields null for data it cannot decode, and that null
                        // replaces any earlier bitmap.
                        bitmap = BitmapFactory.decodeStream(imagePath)
                        imagePath.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        thread.start()
        return bitmap
    }


}
