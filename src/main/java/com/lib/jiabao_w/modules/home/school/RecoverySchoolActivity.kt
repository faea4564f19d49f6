/*
 * Hosts two tabs, the course column list and the watch history, as fragments stacked in one
 * container, and switches between them by hiding and showing. initData adds both fragments once,
 * tagged with their class names, with the column tab visible. After recreation it takes over the
 * restored instances instead. Each tab click first calls resetSelect, which restyles both labels
 * as unselected and opens a transaction hiding both fragments. The handler then styles its own
 * label as selected, shows its fragment in that same transaction and commits it, so that call
 * order matters.
 */
package com.lib.jiabao_w.modules.home.school

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

class RecoverySchoolActivity : BaseCommonActivity() {

    override fun initView() {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_recovery_school
    }

    /**
     * These instances are replaced in initData when the fragment manager already holds restored
     * ones.
     */
    private var schoolColumnFragment : SchoolColumnFragment = SchoolColumnFragment()
    private var historyLookFragment : HistoryLookFragment = HistoryLookFragment()
    /**
     * Null until the first tab click. resetSelect assigns a new transaction, and the click handler
     * completes and commits it.
     */
    private var transaction: FragmentTransaction? = null

    override fun initData() {
        super.initData()

        val restoredSchool = supportFragmentManager.findFragmentByTag(SchoolColumnFragment::class.java.name) as? SchoolColumnFragment
        val restoredHistory = supportFragmentManager.findFragmentByTag(HistoryLookFragment::class.java.name) as? HistoryLookFragment
        // Restored fragments are reused only when both tags are found; otherwise new instances of
        // both are added below.
        if (restoredSchool != null && restoredHistory != null) {
            // The fragment manager already restored both fragments; reuse them instead of adding copies.
            schoolColumnFragment = restoredSchool
            historyLookFragment = restoredHistory
            return
        }

        var transaction = supportFragmentManager.beginTransaction()
        // Both fragments go into R.id.container with the column fragment shown and the history
        // fragment hidden. The class-name tags are what the lookup above searches for.
        // commitAllowingStateLoss lets the commit run even after state has been saved.
        transaction.add(R.id.container, schoolColumnFragment, SchoolColumnFragment::class.java.name).add(R.id.container, historyLookFragment, HistoryLookFragment::class.java.name).show(schoolColumnFragment).hide(historyLookFragment).commitAllowingStateLoss()
    }

    override fun onViewClick() {
        super.onViewClick()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_school).setOnClickListener {
            resetSelect()
            findViewById<TextView>(R.id.tv_school).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.tv_school).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            findViewById<TextView>(R.id.tv_school).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            findViewById<TextView>(R.id.tv_school).setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(R.mipmap.home_tab_bg))

            // transaction is non-null here because resetSelect assigned it just before; this
            // commit applies both the hides and this show.
            transaction ?.show(schoolColumnFragment) ?.commitAllowingStateLoss()
        }

        findViewById<TextView>(R.id.tv_history).setOnClickListener {
            resetSelect()
            findViewById<TextView>(R.id.tv_history).setTextColor(resources.getColor(R.color.color_333333))
            findViewById<TextView>(R.id.tv_history).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            findViewById<TextView>(R.id.tv_history).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            findViewById<TextView>(R.id.tv_history).setCompoundDrawablesWithIntrinsicBounds(null, null, null, resources.getDrawable(R.mipmap.home_tab_bg))

            // The same hide-then-show transaction, here making the history fragment the only
            // visible one.
            transaction ?.show(historyLookFragment) ?.commitAllowingStateLoss()
        }
    }

    /**
     * Sets both labels to the unselected look: color_666666, normal weight, 16dp and no bottom
     * drawable. The clicked tab's handler then overrides its own label.
     */
    private fun resetSelect() {
        findViewById<TextView>(R.id.tv_school).setTextColor(resources.getColor(R.color.color_666666))
        findViewById<TextView>(R.id.tv_school).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_school).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        findViewById<TextView>(R.id.tv_school).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        findViewById<TextView>(R.id.tv_history).setTextColor(resources.getColor(R.color.color_666666))
        findViewById<TextView>(R.id.tv_history).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.tv_history).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        findViewById<TextView>(R.id.tv_history).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // Hide both tabs; the click handler then shows the selected one and commits
        transaction = supportFragmentManager.beginTransaction()
        transaction?.hide(schoolColumnFragment)?.hide(historyLookFragment)
    }
}
