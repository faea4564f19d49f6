/*
 * Form for adding a recycling staff member. initView labels the info rows, fills the read-only
 * role and region rows from SpEditor and reads the "type" argument, while onViewClick wires the
 * back and add buttons. On add, the nickname, phone and password are checked and the password is
 * hashed with Md5Util before RecyclerViewModel.addRecyclingUser is called. Its success LiveData
 * then shows a toast and either finishes the activity or navigates up, depending on type.
 */
package com.lib.jiabao_w.modules.recycler

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao_w.R
import com.lib.jiabao_w.viewmodels.RecyclerViewModel
import com.obrinia.common.util.Md5Util
import com.obrinia.common.util.SpEditor
import unnamed.showToast

class AddRecyclerFragment: BaseCommonFragment() {
    private val recyclerViewModel: RecyclerViewModel by viewModels()
    /**
     * When this is "1", a successful add finishes the host activity. Any other value, including
     * "null", navigates up instead.
     */
    var type = ""

    override fun onViewClick() {
        super.onViewClick()

        //返回键
        getFragmentView().findViewById<TextView>(R.id.title_back).setOnClickListener {
            // popBackStack returns false when there is nothing to pop, and then the host activity
            // is closed. Otherwise navigateUp runs after the pop.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            } else {
                findNavController().navigateUp()
            }
        }
        getFragmentView().findViewById<TextView>(R.id.title_name).setText("新增人员")

        getFragmentView().findViewById<TextView>(R.id.btnAdd).setOnClickListener {
            val nickName = getFragmentView().findViewById<View>(R.id.infoItem1).findViewById<EditText>(R.id.infoContent).text.toString()
            val phone = getFragmentView().findViewById<View>(R.id.infoItem3).findViewById<EditText>(R.id.infoContent).text.toString()
            val pwd = getFragmentView().findViewById<View>(R.id.infoItem6).findViewById<EditText>(R.id.infoContent).text.toString()
            // The hash is computed before validation, so a rejected form simply discards it.
            val key = Md5Util.MD5(pwd)

            // Checks run in order and stop at the first failure. The phone needs at least 11
            // characters, so a 10-character "1380013800" is rejected while any longer entry
            // passes. The password needs at least 6 characters.
            if (nickName.isEmpty()) {
                showToast("请填写昵称")
                return@setOnClickListener
            } else if (phone.length < 11) {
                showToast("请填写正确联系电话")
                return@setOnClickListener
            } else if (pwd.length < 6) {
                showToast("请填写正确用户密码")
                return@setOnClickListener
            }

            // The third argument is always passed as an empty string from this form.
            recyclerViewModel.addRecyclingUser(phone, nickName, "", key)
            // Every click adds an observer, so earlier ones are removed first. That way the toast
            // and navigation run once per success emission rather than once for each click made so
            // far.
            recyclerViewModel.success.removeObservers(this)
            recyclerViewModel.success.observe(this) {
                showToast("新增完成")

                if (type == "1") {
                    requireActivity().finish()
                } else {
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_add_recycler
    }

    override fun initView() {
        // With no arguments or no "type" key, toString turns null into the string "null", so the
        // type == "1" check fails.
        type = arguments?.getString("type").toString()
        getFragmentView().findViewById<View>(R.id.infoItem1).findViewById<TextView>(R.id.infoName).setText("用户昵称")
        getFragmentView().findViewById<View>(R.id.infoItem3).findViewById<TextView>(R.id.infoName).setText("联系电话")
        getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<TextView>(R.id.infoName).setText("角色")
        // varSym1 is hidden only on the role and region rows, which the user cannot edit.
        getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<TextView>(R.id.varSym1).visibility = View.INVISIBLE
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<TextView>(R.id.infoName).setText("区域")
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<TextView>(R.id.varSym1).visibility = View.INVISIBLE
        getFragmentView().findViewById<View>(R.id.infoItem6).findViewById<TextView>(R.id.infoName).setText("用户密码")
        getFragmentView().findViewById<View>(R.id.infoItem1).findViewById<EditText>(R.id.infoContent).setHint("请填写用户昵称")
        getFragmentView().findViewById<View>(R.id.infoItem3).findViewById<EditText>(R.id.infoContent).setHint("请填写用户联系电话")
        getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<EditText>(R.id.infoContent).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<EditText>(R.id.infoContent).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        getFragmentView().findViewById<View>(R.id.infoItem6).findViewById<EditText>(R.id.infoContent).setHint("请输入6位登录密码")

        // A value of "4" shows the large-item clearance label, and any other value, including an
        // empty one, shows the large-item moving label.
        val role = SpEditor.getInstance(requireContext()).loadStringInfo("RECYCLING_ROLE")

        // Role and region are disabled and show no cursor, so they only display values set here.
        // The add button never reads them.
        getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<EditText>(R.id.infoContent).isCursorVisible = false
        getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<EditText>(R.id.infoContent).isEnabled = false
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<EditText>(R.id.infoContent).isCursorVisible = false
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<EditText>(R.id.infoContent).isEnabled = false

        if (role == "4") {
            getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<EditText>(R.id.infoContent).setText("大件清运人员")
        } else {
            getFragmentView().findViewById<View>(R.id.infoItem4).findViewById<EditText>(R.id.infoContent).setText("大件搬运人员")
        }

        val city = SpEditor.getInstance(requireContext()).loadStringInfo("CITY")
        val province = SpEditor.getInstance(requireContext()).loadStringInfo("PROVINCE")
        val district = SpEditor.getInstance(requireContext()).loadStringInfo("DISTRICT")

        // The parts are joined with slashes: province P, city C and district D give "P/C/D", and a
        // missing city gives "P//D".
        getFragmentView().findViewById<View>(R.id.infoItem5).findViewById<EditText>(R.id.infoContent).setText(province + "/" + city + "/" + district)
    }

    /**
     * Adds nothing to the base class, since this screen's data is read from SpEditor in initView.
     */
    override fun initData() {
        super.initData()
    }
}
