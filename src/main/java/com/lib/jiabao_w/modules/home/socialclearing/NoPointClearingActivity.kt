/*
 * Builds and submits a clearing order from four choices: a customer, a set of goods, a merchant
 * and a vehicle type. Goods live in FactoryRecoveryActivity's companion mList, which is shared
 * beyond this screen. Each "refresh_goods_info" bus event shows that list and loads merchants for
 * its first item, and the first merchant returned is picked automatically. The customer and a
 * different merchant come back from CustomerListActivity through request codes 4432 and 4480, and
 * the vehicle type comes from a bottom dialog. Submit checks every choice, then sends the goods as
 * JSON. Back and a successful submit both clear mList.
 */
package com.lib.jiabao_w.modules.home.socialclearing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.httpclient.network.model.CustomerListResponse

import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.google.gson.Gson
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.socialclearing.adapter.NoPointClearingAdapter
import com.lib.jiabao_w.modules.weigh.factoryrecovery.FactoryRecoveryActivity
import com.lib.jiabao_w.modules.weigh.factoryrecovery.FactoryRecoveryActivity.Companion.mList
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.viewmodels.CustomerViewModel
import com.lib.jiabao_w.widget.dialog.CustomDialog
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLRelativeLayout
import com.noober.background.view.BLTextView

class NoPointClearingActivity : BaseCommonActivity() {
    private var adapter: NoPointClearingAdapter? = null
    /**
     * Merchants from the latest businessData emission. rv_business opens the picker only when this
     * list is non-empty, and it is cleared when the last goods item is deleted or after a submit.
     */
    var businessList: ArrayList<CustomerListResponse.Data.ListBean>? = null
    private val viewModel: CustomerViewModel by viewModels()
    /**
     * Customer id, set only from a 4432 result. While it is empty, submit is refused.
     */
    var id_2 = ""
    /**
     * Merchant id, set from the first loaded merchant or from a 4480 result. While it is empty,
     * submit is refused.
     */
    var broke_id = ""
    /**
     * Vehicle type: 0 means none is chosen and blocks submit, 1 is the rv_routine row and 2 is the
     * rv_special row. It is sent as a string on submit.
     */
    var tag = 0

    override fun getLayoutID(): Int {
        return R.layout.activity_no_point_clearing
    }

    override fun initView() {
        adapter = NoPointClearingAdapter(R.layout.no_point_clear_item)
        findViewById<RecyclerView>(R.id.goods_recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.goods_recyclerView).adapter = adapter
        initListener()


        // Each emission selects list[0] and overwrites broke_id, so a new load replaces any
        // merchant picked earlier through 4480. For example, with three merchants returned, the
        // card and broke_id take the first one.
        viewModel.businessData.observe(this@NoPointClearingActivity) {
            businessList = it.list
            if (it.list.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_add_business_tip).visibility = View.GONE
                findViewById<BLLinearLayout>(R.id.ll_business_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_business_company).text = it.list[0].name
                findViewById<TextView>(R.id.tv_business_info).text = it.list[0].phone
                findViewById<TextView>(R.id.tv_business_address).text = "地址：" + it.list[0].address
                broke_id = it.list[0].broke_id
            } else {
                findViewById<TextView>(R.id.tv_add_business_tip).visibility = View.VISIBLE
                findViewById<BLLinearLayout>(R.id.ll_business_info).visibility = View.GONE
                broke_id = ""
                CustomToast.show("暂无商户可选")
            }
        }

        viewModel.submitData.observe(this@NoPointClearingActivity) {
            ToastTools.showToast("提交成功")
            // After 200 ms the shared mList and every selection are reset, then the screen closes.
            // mList has to be cleared here because it outlives this Activity.
            Handler().postDelayed({
                mList.clear()
                businessList?.clear()
                id_2 = ""
                broke_id = ""
                tag = 0
                finish()
            }, 200)
        }


        // The merchant list is reloaded from mList[0].backend_first_id on every event, so it
        // depends only on the first goods item. When mList is empty, only the goods section
        // switches to its tip and the merchant card stays as it was.
        LiveDataBus.get().with("refresh_goods_info").observe(this) {
            if (mList.isNotEmpty()) {
                viewModel.getBusinessList(mList[0].backend_first_id)
                findViewById<TextView>(R.id.tv_add_goods_tip).visibility = View.GONE
                findViewById<RecyclerView>(R.id.goods_recyclerView).visibility = View.VISIBLE
                adapter?.setNewData(mList)
            } else {
                findViewById<TextView>(R.id.tv_add_goods_tip).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.goods_recyclerView).visibility = View.GONE
            }
        }
    }


    private fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        // Opens the customer picker with the current id_2 under "id". Its result returns through
        // request code 4432.
        findViewById<RelativeLayout>(R.id.rv_user).setOnClickListener {
            val intent = Intent(this, CustomerListActivity::class.java)
            intent.putExtra("id", id_2)
            startActivityForResult(intent, 4432)
        }
        findViewById<TextView>(R.id.tv_add_goods).setOnClickListener {
            FactoryRecoveryActivity.actionStart(this)
        }
        findViewById<RelativeLayout>(R.id.rv_business).setOnClickListener {
            // Hands the loaded merchants and the current broke_id to the same picker activity,
            // using request code 4480.
            if (businessList != null && businessList!!.isNotEmpty()) {
                val intent = Intent(this, CustomerListActivity::class.java)
                intent.putExtra("id", broke_id)
                intent.putExtra("list", businessList)
                startActivityForResult(intent, 4480)
            } else {
                CustomToast.show("暂无商户可选")
            }
        }

        findViewById<BLRelativeLayout>(R.id.rv_car).setOnClickListener {
            showCarDialog()
        }

        // The delete branch changes only adapter.data. Removing an item while others remain does
        // not reload merchants, even if the first item changed.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_delete -> {
                    adapter.data.removeAt(position)
                    adapter.notifyDataSetChanged()

                    if (adapter.data.size > 0) {
                        findViewById<TextView>(R.id.tv_add_goods_tip).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.goods_recyclerView).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_add_goods_tip).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.goods_recyclerView).visibility = View.GONE
                        // With no goods left, the merchant choice is cleared as well, because
                        // merchants are loaded from the goods.
                        findViewById<TextView>(R.id.tv_add_business_tip).visibility = View.VISIBLE
                        findViewById<BLLinearLayout>(R.id.ll_business_info).visibility = View.GONE
                        businessList?.clear()
                        broke_id = ""
                    }
                }
            }
        }

        // The checks run in order (customer, goods, merchant, vehicle), and the first that fails
        // shows its toast and stops the submit.
        findViewById<BLTextView>(R.id.tv_submit).setOnClickListener {
            if (TextUtils.isEmpty(id_2)) {
                CustomToast.show("请选择客户信息")
                return@setOnClickListener
            }
            if (adapter!!.data.isEmpty()) {
                CustomToast.show("请选择物品信息")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(broke_id)) {
                CustomToast.show("请选择商户信息")
                return@setOnClickListener
            }
            if (tag == 0) {
                CustomToast.show("请选择用车信息")
                return@setOnClickListener
            }
            // The current adapter items, including any deletions, are serialized into one JSON
            // string for the request.
            val goodsInfo = Gson().toJson(adapter?.data)
            viewModel.noPointClearSubmit(
                id_2, broke_id, goodsInfo, tag.toString()
            )
        }
    }

    /**
     * A new dialog is built on each call. picked starts from tag, so tapping tv_sure without
     * choosing a row keeps the earlier choice. When tag is 1 or 2, that row is pre-checked and
     * tv_sure is enabled. When tag is 0, both come from the layout as it is.
     */
    private fun showCarDialog() {
        val dialog = CustomDialog.Builder(this).view(R.layout.no_point_clear_car_type_item)
            .style(R.style.dialog).widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
            .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT).gravity(Gravity.BOTTOM).build()
        dialog.show()
        val ivRoutine = dialog.findViewById<ImageView>(R.id.iv_routine)
        val ivSpecial = dialog.findViewById<ImageView>(R.id.iv_special)
        val tvSure = dialog.findViewById<TextView>(R.id.tv_sure)
        var picked = tag

        if (tag == 1) {
            ivRoutine.setImageResource(R.mipmap.check_yes_120)
            ivSpecial.setImageResource(R.mipmap.check_no_120)
            tvSure.alpha = 1.0f
            tvSure.isEnabled = true
        } else if (tag == 2) {
            ivRoutine.setImageResource(R.mipmap.check_no_120)
            ivSpecial.setImageResource(R.mipmap.check_yes_120)
            tvSure.alpha = 1.0f
            tvSure.isEnabled = true
        }

        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.rv_routine).setOnClickListener {
            ivRoutine.setImageResource(R.mipmap.check_yes_120)
            ivSpecial.setImageResource(R.mipmap.check_no_120)
            tvSure.alpha = 1.0f
            tvSure.isEnabled = true
            // A tapped row is only kept in tag, and shown in tv_car_type, once tv_sure is tapped.
            picked = 1
        }
        dialog.findViewById<View>(R.id.rv_special).setOnClickListener {
            ivRoutine.setImageResource(R.mipmap.check_no_120)
            ivSpecial.setImageResource(R.mipmap.check_yes_120)
            tvSure.alpha = 1.0f
            tvSure.isEnabled = true
            picked = 2
        }
        tvSure.setOnClickListener {
            // Only here does the dialog's choice reach tag. Any value other than 1 shows the
            // special-vehicle label.
            tag = picked
            if (tag == 1) {
                findViewById<TextView>(R.id.tv_car_type).text = "常规车辆清运"
            } else {
                findViewById<TextView>(R.id.tv_car_type).text = "特殊车辆清运"
            }
            // Switches tv_car_type to the text colour used for a filled-in value.
            findViewById<TextView>(R.id.tv_car_type).setTextColor(
                resources.getColor(R.color.color_0B0D0F)
            )
            dialog.dismiss()
        }
    }

    /**
     * Both codes act only on RESULT_OK with non-null data, and read a ListBean from the "response"
     * extra. The customer result takes bean.id, and the merchant result takes bean.broke_id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4432 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val bean = data.getSerializableExtra("response") as CustomerListResponse.Data.ListBean
                id_2 = bean.id
                findViewById<BLLinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_add_user_tip).visibility = View.GONE
                findViewById<TextView>(R.id.tv_user_company).text = bean.customer_name
                findViewById<TextView>(R.id.tv_user_info).text = bean.name + " " + bean.phone
                // The address line joins the zone name and floor with no separator.
                findViewById<TextView>(R.id.tv_user_address).text =
                    "地址：" + bean.zone_name + bean.floor
            }
        } else if (requestCode == 4480 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val bean =
                    data.getSerializableExtra("response") as CustomerListResponse.Data.ListBean
                broke_id = bean.broke_id
                findViewById<TextView>(R.id.tv_add_business_tip).visibility = View.GONE
                findViewById<BLLinearLayout>(R.id.ll_business_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_business_company).text = bean.name
                findViewById<TextView>(R.id.tv_business_info).text = bean.phone
                findViewById<TextView>(R.id.tv_business_address).text = "地址：" + bean.address
            }
        }
    }

    /**
     * iv_back also ends up here, so leaving by either route clears the shared goods list.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mList.clear()
    }
}
