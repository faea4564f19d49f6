/*
 * Lets a user fill in up to five supply-request rows for a block and submit them together as one
 * JSON request. The rows live in listData, which the adapter displays. Clicks on a row's child
 * views edit it through chained pickers, in the order category, name, spec and unit, plus a date
 * picker and count buttons. Category options come from the list loaded in initData. Picking a name
 * asks the view model for that item's norms, and the reply is attached to the row remembered in
 * pagePositions. Submitting checks every row and serialises them all, and when the default live
 * data emits, the result screen opens and this one finishes.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zenvifen.httpclient.network.model.GoodsNormsChild
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfo
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfoData

import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.UnifyResultActivity
import com.lib.jiabao_w.tool.DateUtils
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.utils.ShowToastMiddleUtils
import com.lib.jiabao_w.viewmodels.repository.SuppliesModel
import com.lib.jiabao_w.widget.DateSelectOrderTime
import com.obrinia.common.util.SpEditor

import kotlinx.android.synthetic.main.activity_receive_supplies.*

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.showToast

class ReceiveSuppliesActivity : BaseCommonActivity() {
    /**
     * Read from the "blockId" extra in initView. Every view model request and both the history and
     * result screens take it, the screens forcing it non-null.
     */
    var blockId: String? = null
    var adapter: ReceiveSuppliesAdapter? = null
    var mDateSelectTime: DateSelectOrderTime? = null
    private var popWindowOptions:PopupWindowUtilsKT?=null
    val viewModel: SuppliesModel by viewModels()
    /**
     * The same list instance is handed to ReceiveSuppliesAdapter, so changing it here and then
     * calling notifyDataSetChanged redraws the rows. It starts with one blank CateInfo, and
     * tvApplyFor keeps it at five rows or fewer.
     */
    var listData: java.util.ArrayList<CateInfo>? = ArrayList()
    /**
     * Replaced by each suppliesGoodsInfoData emission. Until the first reply it stays empty, so
     * the category picker gets no options.
     */
    var cateGoryList: java.util.ArrayList<SuppliesGoodsInfo>? = ArrayList()
    /**
     * Index of the row that is waiting for a norms reply, with -1 meaning none. The goodsSpecsData
     * observer drops any reply whose index falls outside listData.
     */
    var pagePositions: Int = -1
    companion object {
        /**
         * initView reads the three extras back under these same keys. The "name" extra is read
         * there but never displayed.
         */
        fun actionStart(context: Context, blockId: String, block: String, name: String) {
            val intent = Intent(context, ReceiveSuppliesActivity::class.java)
            intent.putExtra("blockId", blockId)
            intent.putExtra("block", block)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_receive_supplies
    }

    override fun initView() {

        recyclerview.layoutManager = LinearLayoutManager(this)
        title_bar_center.text = "申领物资"
        title_bar_right.text = "历史申领单"

        blockId = intent.getStringExtra("blockId")
        val block = intent.getStringExtra("block")
        val name = intent.getStringExtra("name")
        // The shown name comes from the stored "NAME" preference, not from the "name" extra.
        val etName = SpEditor.getInstance(this).loadStringInfo("NAME")
        textView41.text = block
        tvName.text =etName
        popWindowOptions = PopupWindowUtilsKT(this)
    }

    override fun initData() {
        super.initData()

        // The category list comes back through suppliesGoodsInfoData, which is observed near the
        // end of this method.
        viewModel.getGoodsInfoList(blockId, "1")
        // Starts the form with one empty row to fill in.
        listData?.add(CateInfo())
        adapter = ReceiveSuppliesAdapter(listData!!)

        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.tvDelete -> {
                    makeTipsDialog(
                        layoutRes = R.layout.dialog_tips,
                        title = "温馨提示",
                        content = "确定要删除吗？",
                        positive = "确定",
                        negative = "取消",
                        cancelColor = ContextCompat.getColor(this, R.color.color_999999),
                        positiveListener = { view, child ->
                            listData!!.removeAt(position)
                            adapter!!.notifyDataSetChanged()
                            false
                        },
                        negativeListener = { view, child ->
                            child
                        }
                    )
                }
                R.id.icPriceAdd -> {
                    val data = listData!![position]

                    // The count has no upper limit here.
                    data.goodsNum++
                    baseQuickAdapter.notifyDataSetChanged()
                }
                R.id.icPriceRemove -> {
                    val data = listData!![position]
                    data.goodsNum--
                    if (data.goodsNum < 0) {
                        listData!![position].goodsNum = 0
                    }
                    baseQuickAdapter.notifyDataSetChanged()
                }
                // Opens the category picker. Options come from cateGoryList, with the row's
                // current category marked as selected and unnamed entries skipped.
                2131364066 -> {//物品种类
                    val data = listData!![position]
                    val name = data.goodsCategory
                    val pvOptions: ArrayList<selectData> = ArrayList()

                    for (item in cateGoryList!!) {
                        val itemName = item.name
                        if (itemName != null && name != null) {
                            pvOptions.add(selectData(itemName,name==itemName,item.id!!))
                        }
                    }
                    // A new category invalidates the name, spec and unit chosen for the old one,
                    // so they are cleared. The option's id is stored as goodsType, which submit
                    // requires.
                    popWindowOptions!!.setCategoryOptions(this, pvOptions){ item,typeId ->
                        listData!![position].goodsCategory = item
                        listData!![position].goodsName = ""
                        listData!![position].goodsSpecs = ""
                        listData!![position].goodsUnit = ""
                        listData!![position].goodsType = typeId
                        baseQuickAdapter.notifyDataSetChanged()
                    }
                }
                // Names depend on the category, so a row without a category only shows a toast.
                R.id.tvContent2 -> {//物品名称
                    val data = listData!![position]
                    val categoryName = data.goodsCategory//种类名称
                    val GoodsName = data.goodsName//物品名称
                    if (categoryName.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择物品种类",layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    var pvOptions: ArrayList<selectData> = ArrayList()

                    // Lists the child goods of the category whose name matches the row's category,
                    // marking the current name as selected.
                    for (item in cateGoryList!!) {
                        if (item.name != null && categoryName != null) {
                            if (categoryName==item.name){
                                item.child!!.forEach {
                                    pvOptions.add(selectData(it.goodsName!!,GoodsName==it.goodsName!!))
                                }
                            }
                        }
                    }
                    popWindowOptions!!.setCategoryOptions(this, pvOptions){item,_ ->
                        listData!![position].goodsName = item
                        listData!![position].goodsSpecs = ""
                        listData!![position].goodsUnit = ""

                        //更新对象的值
                        pagePositions = position
                        // The reply arrives through goodsSpecsData. pagePositions is set just
                        // before the request, so the reply is stored on this row; if another row
                        // asks first, only the later row receives its reply.
                        viewModel.getGoodsInfoNormsList(blockId, item)

                        baseQuickAdapter.notifyDataSetChanged()
                    }
                }
                // A spec needs both a category and a name, and each missing one gets its own
                // toast.
                R.id.tvContent3 -> {//物品规格
                    val data = listData!![position]
                    val categoryName = data.goodsCategory//种类名称
                    val GoodsName = data.goodsName//物品名称名称
                    val GoodsSpecs = data.goodsSpecs//规格
                    if (categoryName.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择物品种类",layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (GoodsName.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择申领物品",layoutInflater)
                        return@setOnItemChildClickListener
                    }

                    val GoodsSpecsList = data.goodsSpecsList

                    var pvOptions: ArrayList<selectData> = ArrayList()
                    // goodsSpecsList must already hold the norms reply for this row; while it is
                    // still null the picker does not open.
                    for (item in GoodsSpecsList ?: return@setOnItemChildClickListener) {
                        val goodsNorms = item.goodsNorms
                        if (goodsNorms != null && GoodsSpecs != null) {
                            pvOptions.add(selectData(goodsNorms,GoodsSpecs==item.goodsNorms!!))
                        }
                    }

                    // A new spec invalidates the unit, so the unit is cleared.
                    popWindowOptions!!.setCategoryOptions(this, pvOptions){ item, _ ->
                            listData!![position].goodsSpecs = item
                            listData!![position].goodsUnit=""
                            baseQuickAdapter.notifyDataSetChanged()
                    }
                }
                R.id.tvContent6 -> {//申领日期
                    // The picker is built once and reused. Its finish listener is replaced on
                    // every click so that the callback writes to the row that was just clicked.
                    if (mDateSelectTime == null) {
                        mDateSelectTime = DateSelectOrderTime(this, "day")
                        // nothing to do when the picker is dismissed
                        mDateSelectTime?.popupWindow?.setOnDismissListener {
                        }
                    }
                    mDateSelectTime?.setOnFinishListener(object : DateSelectOrderTime.OnFinishListener {
                        override fun onComplete(date: String) {
                            DateUtils.convertToTimestamp(date){
                                // goodsTime holds the formatted text for display, while timestamp
                                // is the value that submit sends.
                                listData!![position].goodsTime = DateUtils.timestampToConvert(it)
                                listData!![position].timestamp = it
                            }
                            baseQuickAdapter.notifyDataSetChanged()
                            mDateSelectTime?.dismiss()
                        }

                        override fun onComplete(startDate: String, endDate: String) {}

                        override fun onComplete(year: Int, month: Int) {}
                    })
                    mDateSelectTime?.show(window.decorView.rootView)
                }
                // The unit picker requires a category, a name and a spec, checked in that order.
                R.id.tvContent4 -> {//物品规格单位
                    val data = listData!![position]
                    val categoryName = data.goodsCategory//种类名称
                    val GoodsName = data.goodsName//物品名称名称
                    val GoodsSpecs = data.goodsSpecs//规格
                    val goodsUnit = data.goodsUnit
                    if (categoryName.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择物品种类",layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (GoodsName.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择申领物品",layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (GoodsSpecs.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请先选择规格",layoutInflater)
                        return@setOnItemChildClickListener
                    }


                    var pvOptions: ArrayList<selectData> = ArrayList()


                    // Finds the norms entry whose goodsNorms equals the row's spec and offers that
                    // entry's child goodsSpecs values as units. A non-empty spec was picked from
                    // this row's goodsSpecsList, so the list is expected to be set.
                    for (item in listData!![position].goodsSpecsList!!) {
                        if (item.goodsNorms != null && categoryName != null) {
                            if (GoodsSpecs==item.goodsNorms){
                                item.child!!.forEach {
                                    pvOptions.add(selectData(it.goodsSpecs!!,goodsUnit==it.goodsSpecs!!))
                                }
                            }

                        }
                    }

                    popWindowOptions!!.setCategoryOptions(this, pvOptions){item,_ ->
                        listData!![position].goodsUnit = item
                        baseQuickAdapter.notifyDataSetChanged()
                    }

                }
                else -> {}
            }
        }
        recyclerview.adapter = adapter
        // Each emission replaces the whole category list. Rows already filled in keep their
        // values.
        viewModel.suppliesGoodsInfoData.observe(this, object : Observer<SuppliesGoodsInfoData> {
            override fun onChanged(data: SuppliesGoodsInfoData) {
                cateGoryList = data.list as ArrayList<SuppliesGoodsInfo>?
            }
        })
        viewModel.goodsSpecsData.observe(this as LifecycleOwner){
            // Stores the norms reply on the row that asked for it, which the spec and unit pickers
            // then read.
            if (pagePositions in listData!!.indices) listData!![pagePositions].goodsSpecsList = it.list as ArrayList<GoodsNormsChild>?
        }
        // Any emission here counts as a successful submit. It opens the result screen with
        // "receive" and the block id, shows a toast, then closes this screen.
        viewModel.default.observe(this as LifecycleOwner) {
            UnifyResultActivity.actionStart(this, "receive", blockId!!)
            ShowToastMiddleUtils.clickAction("提交成功", layoutInflater)
            finish()
        }
    }


    override fun onViewClick() {
        super.onViewClick()
        title_bar_left.setOnClickListener { finish() }
        title_bar_right.setOnClickListener {
            HistoryRecordActivity.actionStart(this, blockId!!)
        }

        tvApplyFor.setOnClickListener {
            // The size is checked before adding, so a list of 4 grows to 5 and a list of 5 is
            // refused with a toast. The notify call runs in both cases.
            if (listData?.size!! < 5) {
                listData?.add(CateInfo())
            } else {
                showToast("最多只可以添加五条")
            }
            adapter?.notifyDataSetChanged()
        }

        tvRepair.setOnClickListener {
            // If every row has been deleted, nothing is sent.
            if (listData!!.isEmpty()) {
                ShowToastMiddleUtils.clickAction("请将物品信息补充完整！", layoutInflater)
                return@setOnClickListener
            }
            try {
                val obj = JSONObject()
                val groupJSONArray = JSONArray()
                for (item in listData!!) {
                    val good = JSONObject()

                    // Each row needs a non-zero count, a name, a type, a date and a spec, while
                    // unit and remarks are not checked. The first incomplete row stops the whole
                    // submit before any request is made.
                    if (item.goodsNum==0||item.goodsName.isEmpty()||item.goodsType.isEmpty()||item.goodsTime.isEmpty()||item.goodsSpecs.isEmpty()){
                        ShowToastMiddleUtils.clickAction("请将物品信息补充完整！", layoutInflater)
                        return@setOnClickListener
                    }

                    good.put("goodsName",item.goodsName)
                    good.put("goodsType",item.goodsType)
                    good.put("goodsSpecs",item.goodsSpecs)
                    good.put("goodsUnit",item.goodsUnit)
                    // The timestamp from the date picker is sent, not the display text in
                    // goodsTime.
                    good.put("goodsTime",item.timestamp)
                    good.put("goodsNum",item.goodsNum)
                    good.put("remarks",item.remarks)
                    groupJSONArray.put(good)
                }
                // The body is {"child":[{goodsName, goodsType, goodsSpecs, goodsUnit, goodsTime,
                // goodsNum, remarks}, ...]}, serialised and sent together with blockId.
                obj.put("child", groupJSONArray)
                viewModel.addGoodsApply(blockId!!, obj.toString())

            } catch (e: JSONException) {
                // If any put throws, the error is only printed and no request is sent.
                e.printStackTrace()
            }

        }
    }

}
