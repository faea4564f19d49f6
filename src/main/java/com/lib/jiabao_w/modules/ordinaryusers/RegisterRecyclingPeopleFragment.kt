/*
 * Sets up the screen for applying as a recycler. It moves the back title below the status bar and
 * enables the apply button only while the agreement box is ticked. On tap, the apply button routes
 * the user by the saved face-authentication value, then closes the host activity.
 */
package com.lib.jiabao_w.modules.ordinaryusers

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calnevik.modulebase.base.BaseCommonFragment
import com.blankj.utilcode.util.BarUtils
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.faceverify.CollectionSuccessActivity
import com.lib.jiabao_w.modules.faceverify.IdCardInputActivity
import com.lib.jiabao_w.ui.home.WebActivity
import com.obrinia.common.util.SpEditor

class RegisterRecyclingPeopleFragment : BaseCommonFragment() {
    override fun getLayoutID(): Int {
        return R.layout.fragment_register_recycling_people
    }

    override fun initView() {

        // The top margin is set to the status bar height so the title clears the bar. The params
        // are assigned back on the next lines so the view lays out again with the new margin.
        val lp = fragmentView.findViewById<TextView>(R.id.title_back).layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = BarUtils.getStatusBarHeight()
        fragmentView.findViewById<TextView>(R.id.title_back).layoutParams = lp
        fragmentView.findViewById<TextView>(R.id.btn_login1).setOnClickListener {
            // A missing or different stored value does not equal the marker string, so it takes
            // the ID-card branch.
            val loadStringInfo = SpEditor.getInstance(requireContext()).loadStringInfo("FACE_AUTHENTICATION")
            try {
                if (loadStringInfo.equals("已认证")){
                    ApplyRegionActivity.actionStart(requireActivity(),1)
                }else {
                    // The ID-card input screen opens first, and then the shared apply flag on
                    // CollectionSuccessActivity is set.
                    startActivity(Intent(requireActivity(), IdCardInputActivity::class.java))
                    CollectionSuccessActivity.apply = true
                }

            }catch (e:NullPointerException) {
                e.printStackTrace()

            }

            // This runs after either branch, and also after the catch, so the host activity closes
            // on every tap.
            requireActivity().finish()
        }
        // The button's enabled state follows each toggle of the checkbox. Until the first toggle,
        // it keeps whatever state the layout gives it.
        fragmentView.findViewById<CheckBox>(R.id.cb_agree).setOnCheckedChangeListener { buttonView, isChecked ->
            fragmentView.findViewById<TextView>(R.id.btn_login1).isEnabled = isChecked
        }
        fragmentView.findViewById<TextView>(R.id.tv_agreement).setOnClickListener {
            // WebActivity gets the page address under the "url" extra and the header text under
            // the "title" extra.
            val intent=Intent(context,WebActivity::class.java)
            intent.putExtra("url","https://h5.example/agreement/user/settlein-agreement.html")
            intent.putExtra("title","示例平台入驻协议")
            startActivity(intent)
        }
    }

    override fun onViewClick() {
        fragmentView.findViewById<TextView>(R.id.title_back).setOnClickListener {
            requireActivity().finish()
        }
    }
}
