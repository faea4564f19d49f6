/*
 * Presents a list of entries to pick from and returns the tapped entry to the caller. If the
 * launching intent carries a "list" extra, that list is shown as given, with flag 2 and the bottom
 * add area hidden. Otherwise the customer list is loaded through the view model and observed, with
 * an empty view when it has no entries. A tap marks the entry selected and, 200 ms later, returns
 * it under "response" with RESULT_OK. Add and edit open CustomerAddActivity, and a successful
 * return reloads the data.
 */
package com.lib.jiabao_w.modules.home.socialclearing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.CustomerListResponse
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.home.socialclearing.adapter.CustomerListAdapter
import com.lib.jiabao_w.viewmodels.CustomerViewModel
import kotlinx.android.synthetic.main.activity_customer_list.*

class CustomerListActivity : BaseCommonActivity() {
    override fun getLayoutID() = R.layout.activity_customer_list
    private val viewModel: CustomerViewModel by viewModels()
    lateinit var adapter: CustomerListAdapter
    private var id_2: String = ""
    var businessList: List<CustomerListResponse.Data.ListBean>? = null
    override fun initView() {
        // A missing extra becomes the text "null" rather than null, so id_2 is never null. It only
        // pre-selects an entry whose id matches.
        id_2 = intent.getStringExtra("id").toString()
        // A missing extra yields null here. That null is what switches the screen into
        // customer-list mode below.
        businessList = intent.getSerializableExtra("list") as List<CustomerListResponse.Data.ListBean>?
        adapter = CustomerListAdapter(R.layout.customer_list_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setSelectId(id_2)
        // A passed-in list means picking a recycling merchant; otherwise the customer list is shown
        if (businessList != null) {
            textView23.text = "回收商户列表"
            rv_bottom.visibility = View.GONE
            adapter.setFlag(2)
        } else {
            textView23.text = "客户列表"
            rv_bottom.visibility = View.VISIBLE
            adapter.setFlag(1)
        }
        initListener()
    }

    override fun initData() {
        if (businessList != null) {
            // The passed list is shown directly and no network request is made.
            adapter.setNewData(businessList)
            adapter.notifyDataSetChanged()
        } else {
            viewModel.getCustomerList()
            viewModel.customerData.observe(this, {
                // Chooses between the list and the empty placeholder on every update from
                // customerData.
                if (it.list.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    ll_empty.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.GONE
                    ll_empty.visibility = View.VISIBLE
                }
                adapter.setNewData(it.list)
                adapter.notifyDataSetChanged()

            })
        }
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            finish()
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position] as CustomerListResponse.Data.ListBean
            if (businessList != null) {
                // Selection is keyed by broke_id for a passed-in list and by id for customers.
                // This must match how id_2 was passed in by the caller.
                this@CustomerListActivity.adapter.setSelectId(bean.broke_id)
            } else {
                adapter.setSelectId(bean.id)
            }
            adapter.notifyDataSetChanged()
            // Return the selection after a short delay so the highlight is visible
            Handler().postDelayed({
                val intent = Intent()
                intent.putExtra("response", bean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, 200)

        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CustomerListResponse.Data.ListBean
            // Only the edit child view reacts. Type "2" plus the tapped bean opens the add screen
            // in edit mode, while type "1" in the add handler opens a blank form.
            if (view.id == R.id.tv_edit) {
                val intent = Intent(this, CustomerAddActivity::class.java)
                intent.putExtra("type", "2")
                    intent.putExtra("response", bean)
                startActivityForResult(intent, 4448)
            }
        }
        tv_add_user.setOnClickListener {
            val intent = Intent(this, CustomerAddActivity::class.java)
            intent.putExtra("type", "1")
            startActivityForResult(intent, 4448)

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4448 is shared by the add and edit launches. A RESULT_OK from either one
        // re-runs initData to refresh the list.
        if (requestCode == 4448 && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }
}
