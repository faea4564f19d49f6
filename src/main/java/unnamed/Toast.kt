package unnamed

import android.widget.Toast
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.tool.ToastTools

fun showToast(msg: CharSequence?) {
    ToastTools.showToast(msg?.toString())
}

@JvmName("showToastOf")
fun CharSequence?.showToast() = showToast(this)

fun showLongToast(msg: CharSequence?) {
    if (msg != null) Toast.makeText(MainApplication.app, msg, Toast.LENGTH_LONG).show()
}

@JvmName("showLongToastOf")
fun CharSequence?.showLongToast() = showLongToast(this)
