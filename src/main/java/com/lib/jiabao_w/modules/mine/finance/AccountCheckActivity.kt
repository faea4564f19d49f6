/*
 * Hosts three account fragments in one container and switches among them with a three-tab header.
 * initView adds the fragments or reuses restored ones, and starts on the check fragment. Each tab
 * listener first calls resetSelect, which opens a new transaction in beginTransaction, hides all
 * three fragments and returns every tab to its normal style. The listener then styles its own tab
 * and shows its fragment in that same transaction before committing. A "tab_jump" bus event
 * switches to the detail tab.
 */
package com.lib.jiabao_w.modules.mine.finance

import android.graphics.Typeface
import android.util.TypedValue
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao_w.R
import kotlinx.android.synthetic.main.activity_account_check.*

class AccountCheckActivity : BaseCommonActivity() {

    // Written only by resetSelect. The listeners use it right after that call, so the safe calls
    // never see null there.
    private var beginTransaction: FragmentTransaction? = null
    // These are var because initView may swap in the instance the fragment manager restored under
    // the matching tag.
    private var accountCheckFragment = AccountCheckFragment()
    private var accountStatisticsFragment = AccountStatisticsFragment()
    private var accountDetailFragment =  AccountDetailFragment()

    override fun getLayoutID(): Int {
        return R.layout.activity_account_check
    }

    override fun initView() {
        // All three fragments are added once and afterwards only shown or hidden, so each keeps
        // its state across tab switches.
        // After recreation the fragment manager has already restored them; reuse those instances.
        (supportFragmentManager.findFragmentByTag("account_check") as? AccountCheckFragment)?.let { accountCheckFragment = it }
        (supportFragmentManager.findFragmentByTag("account_statistics") as? AccountStatisticsFragment)?.let { accountStatisticsFragment = it }
        (supportFragmentManager.findFragmentByTag("account_detail") as? AccountDetailFragment)?.let { accountDetailFragment = it }
        val initTransaction = supportFragmentManager.beginTransaction()
        // The isAdded guard matters because adding a fragment that is already added throws.
        if (!accountCheckFragment.isAdded) initTransaction.add(R.id.container,accountCheckFragment,"account_check")
        if (!accountStatisticsFragment.isAdded) initTransaction.add(R.id.container,accountStatisticsFragment,"account_statistics")
        if (!accountDetailFragment.isAdded) initTransaction.add(R.id.container,accountDetailFragment,"account_detail")
        // Starts on the check fragment even if another tab was visible before recreation.
        // commitAllowingStateLoss lets the commit go ahead after state was saved, but the change
        // may then be lost.
        initTransaction
                .show(accountCheckFragment)
                .hide(accountStatisticsFragment)
                .hide(accountDetailFragment)
                .commitAllowingStateLoss()

        // The payload is ignored. With this activity as lifecycle owner, events are delivered only
        // while it is active. performClick runs the same listener as a tap, so tabs and fragments
        // stay in step.
        LiveDataBus.get().with("tab_jump").observe(this, Observer {

            tv_account_detail.performClick()

        })

    }

    override fun onViewClick() {
        super.onViewClick()

        iv_back.setOnClickListener { finish() }

        //tab点击
        tv_account_check.setOnClickListener {
            // Must come first, because it creates the transaction that the show below needs. It
            // also hides the other two fragments, so only one is visible after the commit.
            resetSelect()
            tv_account_check.setTextColor(resources.getColor(R.color.color_333333))
            tv_account_check.typeface =  Typeface.defaultFromStyle(Typeface.BOLD)
            tv_account_check.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            // The selected tab gets a bottom drawable, and resetSelect clears it from the others.
            tv_account_check.setCompoundDrawablesWithIntrinsicBounds(null,null,null,resources.getDrawable(R.mipmap.home_tab_bg))

            beginTransaction?.show(accountCheckFragment)?.commitAllowingStateLoss()
        }

        //tab点击
        tv_statistics.setOnClickListener {
            resetSelect()
            tv_statistics.setTextColor(resources.getColor(R.color.color_333333))
            tv_statistics.typeface =  Typeface.defaultFromStyle(Typeface.BOLD)
            tv_statistics.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            tv_statistics.setCompoundDrawablesWithIntrinsicBounds(null,null,null,resources.getDrawable(R.mipmap.home_tab_bg))
            beginTransaction?.show(accountStatisticsFragment)?.commitAllowingStateLoss()
        }

        //tab点击
        tv_account_detail.setOnClickListener {
            resetSelect()
            tv_account_detail.setTextColor(resources.getColor(R.color.color_333333))
            tv_account_detail.typeface =  Typeface.defaultFromStyle(Typeface.BOLD)
            tv_account_detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            tv_account_detail.setCompoundDrawablesWithIntrinsicBounds(null,null,null,resources.getDrawable(R.mipmap.home_tab_bg))
            beginTransaction?.show(accountDetailFragment)?.commitAllowingStateLoss()
        }

    }

    private fun resetSelect(){
        // A new transaction is opened on every click, because a committed transaction cannot be
        // committed again.
        beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction?.hide(accountCheckFragment)?.hide(accountStatisticsFragment)?.hide(accountDetailFragment)

        //重置字体颜色粗细
        tv_account_check.setTextColor(resources.getColor(R.color.color_666666))
        tv_statistics.setTextColor(resources.getColor(R.color.color_666666))
        tv_account_detail.setTextColor(resources.getColor(R.color.color_666666))

        tv_account_check.typeface =  Typeface.defaultFromStyle(Typeface.NORMAL)
        tv_statistics.typeface =  Typeface.defaultFromStyle(Typeface.NORMAL)
        tv_account_detail.typeface =  Typeface.defaultFromStyle(Typeface.NORMAL)

        // Unselected tabs go back to 16dp, while the selected one is raised to 18dp by its
        // listener.
        tv_account_check.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
        tv_statistics.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
        tv_account_detail.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f)
        tv_account_check.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        tv_statistics.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        tv_account_detail.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
    }

}
