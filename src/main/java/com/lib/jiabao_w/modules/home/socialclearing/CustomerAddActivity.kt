/*
 * Collects a customer's name, contact person, phone, a map-picked address with zone and
 * coordinates, and a floor, then submits them as a string Bundle through
 * CustomerViewModel.addCustomer. When the launching intent carries a serialized list item under
 * "response", the form is prefilled from it, and type "2" adds that record's id to the submission.
 * The save button is enabled or dimmed by changeBtnState, which runs after prefill, after each
 * watched edit and after the map picker returns. A success emission from addData shows a toast,
 * then returns RESULT_OK and closes the screen.
 */
package com.lib.jiabao_w.modules.home.socialclearing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import cn.com.zenvifen.httpclient.network.model.CustomerListResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.recycler.address.SelectAddressByMapActivity
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.viewmodels.CustomerViewModel
import kotlinx.android.synthetic.main.activity_customer_add.*

class CustomerAddActivity : BaseCommonActivity() {
    // Read from the "type" extra; only the value "2" changes behaviour, in the save handler.
    private var type: String? = null
    // Set either by parsing the prefilled record's coordinates or from the map picker result, and
    // sent as strings in the save Bundle.
    private var longitude: Double? = null
    private var latitude: Double? = null
    private val viewModel by viewModels<CustomerViewModel>()
    // The record being edited, taken from the "response" extra; null when adding a new customer.
    private var response: CustomerListResponse.Data.ListBean? = null
    override fun getLayoutID() = R.layout.activity_customer_add

    override fun initView() {
        type = intent.getStringExtra("type")
        response = intent.getSerializableExtra("response") as CustomerListResponse.Data.ListBean?
        if (response != null) {
            edit_user_name.setText(response?.customer_name)
            edit_contact_name.setText(response?.name)
            edit_contact_phone.setText(response?.phone)
            tv_address_tip.visibility = View.GONE
            ll_detail_address.visibility = View.VISIBLE
            tv_zone_name.text = response?.zone_name
            tv_address.text = response?.address
            edit_floor.setText(response?.floor)
            latitude = response?.latitude?.toDouble()
            longitude = response?.longitude?.toDouble()
            // Called explicitly because the text watchers are attached only afterwards in
            // initListener, so the setText calls above do not trigger them.
            changeBtnState()
        }
        initListener()
    }

    override fun initData() {
        viewModel.addData.observe(this) {
            ToastTools.showToast("提交成功")
            // The 500 ms delay lets the success toast appear before the screen finishes and the
            // caller receives RESULT_OK.
            Handler().postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 500)
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }
        rv_address.setOnClickListener {
            val intent = Intent(this, SelectAddressByMapActivity::class.java)
            // Request code 1150 must match the check in onActivityResult, or the picked address is
            // ignored.
            startActivityForResult(intent, 1150)
        }


        // Fields are checked in form order, and only the first empty one is reported before
        // returning; these checks also cover the address text, which changeBtnState does not test.
        tv_save.setOnClickListener {
            if (edit_user_name.text.toString().isEmpty()) {
                ToastTools.showToast("请填写客户名称")
                return@setOnClickListener
            }
            if (edit_contact_name.text.toString().isEmpty()) {
                ToastTools.showToast("请填写联系人名称")
                return@setOnClickListener
            }
            if (edit_contact_phone.text.toString().isEmpty()) {
                ToastTools.showToast("请填写联系人手机号")
                return@setOnClickListener
            }
            if (tv_address.text.toString().isEmpty()) {
                ToastTools.showToast("请填写地址")
                return@setOnClickListener
            }
            if (edit_floor.text.toString().isEmpty()) {
                ToastTools.showToast("请填写门牌号")
                return@setOnClickListener
            }
            // Every value is stored as a string, so a longitude of 120.5 is sent as "120.5".
            val parames = Bundle()
            parames.putString(
                "longitude",
                longitude.toString()
            )
            parames.putString(
                "latitude",
                latitude.toString()
            )
            parames.putString(
                "customer_name",
                edit_user_name.text.toString()
            )
            parames.putString(
                "name",
                edit_contact_name.text.toString()
            )
            parames.putString(
                "phone",
                edit_contact_phone.text.toString()
            )
            parames.putString(
                "address",
                tv_address.text.toString()
            )
            parames.putString(
                "floor",
                edit_floor.text.toString()
            )
            parames.putString("zone_name", tv_zone_name.text.toString())
            // Type "2" edits an existing customer, so its id is sent along
            if (type == "2") {
                parames.putString("id", response?.id)
            }
            viewModel.addCustomer(parames)
        }

        // The address and zone views are not watched; they only change in onActivityResult, which
        // calls changeBtnState itself.
        addTextChangeListener(edit_user_name)
        addTextChangeListener(edit_contact_name)
        addTextChangeListener(edit_contact_phone)
        addTextChangeListener(edit_floor)

    }

    // Only afterTextChanged does work, so the button state is recomputed once per edit, after the
    // text is updated.
    private fun addTextChangeListener(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                changeBtnState()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes leave the form unchanged.
        if (requestCode == 1150 && resultCode == Activity.RESULT_OK) {
            val address = data!!.getStringExtra("address")
            val zone_name = data.getStringExtra("zone_name")
            // Absent coordinate extras default to 0.0 and overwrite any prefilled values.
            longitude = data.getDoubleExtra("longitude", 0.0)
            latitude = data.getDoubleExtra("latitude", 0.0)
            // An empty address shows the tip and hides the detail row, but the coordinates read
            // above are still kept.
            if (!TextUtils.isEmpty(address)) {
                tv_address_tip.visibility = View.GONE
                ll_detail_address.visibility = View.VISIBLE
                tv_zone_name.text = zone_name
                tv_address.text = address
            } else {
                tv_address_tip.visibility = View.VISIBLE
                ll_detail_address.visibility = View.GONE
            }
            changeBtnState()
        }
    }

    // Enables saving only when the four edit fields and the zone name are all non-empty; for
    // example, with every field typed but no zone picked, the button stays disabled at 0.3 alpha.
    private fun changeBtnState() {
        if (!TextUtils.isEmpty(edit_user_name.text.toString()) &&
            !TextUtils.isEmpty(edit_contact_name.text.toString()) &&
            !TextUtils.isEmpty(edit_contact_phone.text.toString()) &&
            !TextUtils.isEmpty(tv_zone_name.text.toString()) &&
            !TextUtils.isEmpty(edit_floor.text.toString())
        ) {
            tv_save.alpha = 1f
            tv_save.isEnabled = true
        } else {
            tv_save.alpha = 0.3f
            tv_save.isEnabled = false
        }
    }
}
