/*
 * Base activity that sets a light status bar, inflates the subclass layout and then calls
 * initView, initData and onViewClick in that order. Its touch dispatch hides the soft keyboard
 * when a tap lands outside the focused EditText. The shared loading helper is driven by a view
 * model's loading state. makeTipsDialog keeps the last dialog it built so onDestroy can dismiss
 * it. Network connect and disconnect callbacks only log.
 */
package com.calnevik.modulebase.base

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.lib.jiabao_w.widget.dialog.MyAlertDialog
import com.calnevik.modulebase.util.LoadingUIHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger

abstract class BaseCommonFragmentActivity :
    FragmentActivity(), NetworkUtils.OnNetworkStatusChangedListener {
    /**
     * One helper per activity; loadingAnimation shows and dismisses it for every view model it
     * observes.
     */
    var loading: LoadingUIHelper = LoadingUIHelper()

    var iconFontBold: Typeface? = null
    /**
     * Assigned only by makeTipsDialog, so onDestroy checks isInitialized first; each call replaces
     * the reference, so only the latest dialog is dismissed on destroy.
     */
    lateinit var tipsDialog: MyAlertDialog

    @LayoutRes
    abstract fun getLayoutID(): Int
    abstract fun initView()
    open fun initData() {}
    open fun onViewClick() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light mode is set before the layout is inflated; setBarTransparent turns it back off.
        BarUtils.setStatusBarLightMode(this, true)
        setContentView(getLayoutID())
        // Runs after setContentView so the inflated views can be looked up.
        initView()
        initData()
        onViewClick()
    }

    fun setBarTransparent() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
    }

    /**
     * 透明状态栏 + title距顶部+高度
     */
    fun setBarTransparentAndHeight(titleLayout: View, backView: View) {
        BarUtils.transparentStatusBar(this)
        val layoutParams = titleLayout.layoutParams
        // Grows the title by the action bar height, for example 48 px plus 56 px gives 104 px,
        // with top padding of 56 / 3 = 18 px by integer division.
        layoutParams.height += BarUtils.getActionBarHeight()
        titleLayout.setPadding(0, BarUtils.getActionBarHeight() / 3, 0, 0)
        // Reassigning the params applies the changed height.
        titleLayout.layoutParams = layoutParams
        backView.setOnClickListener { finish() }
    }

    fun <T : BaseCommonViewModel> loadingAnimation(viewModel: T) {
        // State 0 shows the loading UI, 1 dismisses it, and any other value is ignored;
        // observation follows this activity's lifecycle.
        viewModel.loadingState().observe(this, Observer { isLoading ->
            when (isLoading) {
                0 -> loading.showLoading(this, true)
                1 -> loading.dismissLoadingDialog()
            }

        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only touch-down is checked; the event is still passed to super, so views receive the
        // touch either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                val v: View? = currentFocus
                if (isShouldHideKeyboard(v, ev)) {
                    v?.windowToken?.let { hideKeyboard(it) }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        Logger.d("监听到网络连接")
    }

    override fun onDisconnected() {
        Logger.d("监听网络断开")
    }


    /**
     * Returns true only if the focused view is an EditText and the touch is outside its window
     * bounds; any other focused view keeps the keyboard open.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // 保留点击EditText的事件
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun hideKeyboard(token: IBinder) {
        val inputMethodManager: InputMethodManager =
            this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 创建弹窗
     * @param layoutRes 布局
     * @param title 标题
     * @param content 内容
     * @param img 图片id
     * @param positive 确定按钮文字
     * @param negative 取消按钮文字
     * @param cancelColor 取消按钮颜色
     * @param submitColor 确定按钮颜色
     * @param positiveListener 确定按钮回调
     * @param negativeListener 取消按钮回调
     */
    fun makeTipsDialog(
        @LayoutRes layoutRes: Int,
        title: String = "提醒",
        content: String = "",
        img: Int = -1,
        positive: String = "确定",
        negative: String = "取消",
        @ColorInt cancelColor: Int = -1,
        @ColorInt submitColor: Int = -1,
        positiveListener: ((dialog: Dialog, confirm: Boolean) -> Boolean),
        negativeListener: ((dialog: Dialog, confirm: Boolean) -> Boolean)
    ): MyAlertDialog {
        // The Boolean results of the listener lambdas are discarded, because each onClick returns
        // Unit.
        tipsDialog = MyAlertDialog(this, layoutRes)
            .setTitle(title)
            .setContent(content)
            .setPositiveButton(positive)
            .setNegativeButton(negative)
            .setCancelColor(cancelColor)
            .setSubmitColor(submitColor)
            .setImg(img)
            .onPositive(object : MyAlertDialog.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    positiveListener.invoke(dialog, confirm)
                }
            })
            .onNegative(object : MyAlertDialog.OnCloseListener {
                override fun onClick(dialog: Dialog, confirm: Boolean) {
                    negativeListener.invoke(dialog, confirm)
                }
            })
        // The dialog is shown right away and also returned to the caller.
        tipsDialog.show()
        return tipsDialog
    }

    fun copyText(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.make().show("复制完成")
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps a visible dialog from outliving the activity.
        if (::tipsDialog.isInitialized && tipsDialog.isShowing) {
            tipsDialog.dismiss()
        }
        super.onDestroy()
        // recycle is final and empty here, so subclasses cannot override it.
        recycle()
    }

    fun recycle() {

    }
}
