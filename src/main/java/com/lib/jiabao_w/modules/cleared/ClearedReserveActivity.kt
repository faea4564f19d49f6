/*
 * Lists the packs held at one block and books the selected ones for clearance. initView reads
 * blockId from the extras and wires up the list and the submit button. initData fetches the
 * package detail for the saved user ID and that block, then refills the list and keeps the
 * response in detail. submit asks ClearedOrderDetailBO for the distinct category ids of the
 * selected non-header rows as a comma-separated string and sends them with the same user ID and
 * block.
 */
package com.lib.jiabao_w.modules.cleared

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zenvifen.common.model.MagicBoxResponseException
import cn.com.zenvifen.httpclient.network.model.DefaultResponse
import cn.com.zenvifen.httpclient.network.model.Package
import cn.com.zenvifen.httpclient.network.model.PackageResponse
import cn.com.zenvifen.repository.Injection

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.AbstractCustomSubscriber
import com.lib.jiabao_w.tool.AbstractCustomSubscriberKT
import com.obrinia.common.util.SpEditor

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.showToast

/**
 * 点位清运预约: the packs in stock at a point; the chosen ones are booked for clearance.
 */
class ClearedReserveActivity : BaseCommonActivity() {
    companion object {
        fun actionStart(context: Context, bundle: Bundle) {
            context.startActivity(Intent(context, ClearedReserveActivity::class.java).putExtras(bundle))
        }
    }

    /**
     * The adapter holds this same list instance, so the list is only mutated in place and the
     * adapter notified, never reassigned.
     */
    private val packages = mutableListOf<Package>()
    private val adapter = ClearedReserveAdapter(packages)
    /**
     * Stays null until the first package response arrives; submit treats that case as nothing
     * selected.
     */
    private var detail: ClearedOrderDetailBO? = null
    /**
     * Holds an empty string when the bundle had no blockId; that value is still sent in both
     * requests.
     */
    private var blockId = ""

    override fun getLayoutID(): Int = R.layout.activity_cleared_reserve

    override fun initView() {
        blockId = intent.getStringExtra("blockId") ?: ""
        findViewById<TextView>(R.id.title_name).text = "点位清运"
        findViewById<TextView>(R.id.title_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // A header row selects or clears its whole category; a pack row toggles itself.
        adapter.setOnItemClickListener { _, _, position ->
            val item = packages[position]
            // The tapped row is toggled first, and a header then copies its new state down to its
            // own rows.
            item.isSelect = !item.isSelect
            if (item.type == 1) {
                // Walks from the row after the header until the next header (type 1) or the end of
                // the list. With a header at 0, packs at 1 to 3 and a header at 4, only rows 1 to
                // 3 change.
                var i = position + 1
                while (i < packages.size && packages[i].type != 1) {
                    packages[i].isSelect = item.isSelect
                    i++
                }
            }
            // A full refresh is used because one header tap can change many rows.
            adapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { submit() }
    }

    override fun initData() {
        super.initData()
        Injection.provideUserRepository(this)
            .getPackageDetail(SpEditor.getInstance(this).loadStringInfo("ID"), blockId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriberKT<PackageResponse>() {
                override fun next(response: PackageResponse) {
                    // The wrapper is kept so that submit computes the selected categories from
                    // this same response.
                    val bo = ClearedOrderDetailBO(response)
                    detail = bo
                    // Clearing and then adding keeps the list instance the adapter already holds.
                    packages.clear()
                    packages.addAll(bo.get())
                    adapter.notifyDataSetChanged()
                    if (packages.isEmpty()) showToast("该点位暂无可清运的库存")
                }
            })
    }

    private fun submit() {
        // A missing response or no selected pack gives an empty string, and the method returns
        // here before any request is sent.
        val cateIds = detail?.selectedCateIds().orEmpty()
        if (cateIds.isEmpty()) {
            showToast("请选择清运品类")
            return
        }
        Injection.provideUserRepository(this)
            .submitCleared(SpEditor.getInstance(this).loadStringInfo("ID"), cateIds, blockId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AbstractCustomSubscriber<DefaultResponse>() {
                override fun onCustomNext(response: DefaultResponse) {
                    // Both 0 and 200 count as success. Any other code shows the server's msg and
                    // keeps the screen open so the user can retry.
                    if (response.code == 0 || response.code == 200) {
                        showToast("预约成功")
                        finish()
                    } else {
                        showToast(response.msg)
                    }
                }

                // Errors that arrive as MagicBoxResponseException show their prompt text to the
                // user.
                override fun onCustomError(e: MagicBoxResponseException) {
                    showToast(e.resultMessage.prompt)
                }

                override fun onCustomCompleted() {
                }
            })
    }
}
