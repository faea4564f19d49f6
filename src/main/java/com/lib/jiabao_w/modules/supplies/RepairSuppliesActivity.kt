/*
 * Runs a repair request form in which each row of listData is filled through a chain of pickers:
 * category, then goods name, then spec, then the unit under that spec. Each picker reads either
 * cateGoryList or the row's own spec list, both filled from the SuppliesModel LiveData observed in
 * initData. Photos for a row come from the camera or the gallery and are routed back through
 * onActivityResult to the row stored in pagePositions. On submit, every row is checked and its
 * images are uploaded. When the last upload callback arrives, submitRequest builds one JSON body
 * and sends it; the default LiveData then opens the result screen.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.GoodsNormsChild
import cn.com.zenvifen.httpclient.network.model.SuppliesGoodsInfo
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R
import com.lib.jiabao_w.base.UnifyResultActivity
import com.lib.jiabao_w.utils.CustomPopupWindow
import com.lib.jiabao_w.utils.GlideEngine
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.utils.ShowToastMiddleUtils
import com.lib.jiabao_w.viewmodels.repository.SuppliesModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.obrinia.common.util.SpEditor
import kotlinx.android.synthetic.main.activity_receive_supplies.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.showToast

/**
 * 报修申请
 */
class RepairSuppliesActivity : BaseCommonActivity() {

    /**
     * Built in initData over the same listData instance, so edits to listData followed by
     * notifyDataSetChanged are what refresh the rows.
     */
    var adapter: RepairSuppliesAdapter? = null
    /**
     * Serves the category list, spec lists, image uploads and the final submission; the LiveData
     * these produce are observed in initData.
     */
    val viewModel: SuppliesModel by viewModels()
    var popWindowOptions: PopupWindowUtilsKT? = null
    /**
     * Read from the intent in initView, before initData uses it. It is sent with every request and
     * passed with !! to the history and result screens, so the launching intent must carry it, as
     * actionStart does.
     */
    var blockId: String? = null
    /**
     * Rows of the form. initData adds the first blank row, tvApplyFor allows at most five, and
     * tvDelete removes them.
     */
    var listData: ArrayList<CateInfo>? = arrayListOf() //填写的报修物品列表
    /**
     * Replaced each time suppliesGoodsInfoData emits; until then it is empty, so the category and
     * name pickers have no entries to offer.
     */
    var cateGoryList: ArrayList<SuppliesGoodsInfo>? = arrayListOf() //获取基本物品分类型
    /**
     * Row that receives the images picked next. It is set by an image tap and also by a name pick.
     */
    var pagePositions = -1
    /**
     * Row that receives the next spec list response. It is set only in the name picker, just
     * before that request is made.
     */
    private var specsPosition = -1

    /**
     * Sets the titles and reads the extras; popWindowOptions is created here because every picker
     * handler set up in initData uses it with !!.
     */
    override fun initView() {
        loadingAnimation(viewModel)
        recyclerview.layoutManager = LinearLayoutManager(this)
        title_bar_center.text = "报修申请"
        title_bar_right.text = "历史报修单"
        tvApplyFor.text = "+ 增加物品信息"
        tvRepair.text = "提交报修"
        blockId = intent.getStringExtra("blockId")
        val block = intent.getStringExtra("block")
        intent.getStringExtra("name")
        // The name label is taken from the stored "NAME" preference, not from the intent.
        val loadStringInfo = SpEditor.getInstance(this).loadStringInfo("NAME")
        textView41.text = block
        tvName.text = loadStringInfo
        this.popWindowOptions = PopupWindowUtilsKT(this)
    }

    override fun initData() {
        super.initData()
        // Starts the category load; the result arrives later through suppliesGoodsInfoData.
        viewModel.getGoodsInfoList(blockId, "2")
        // Gives the form one empty row to fill from the start.
        listData?.add(CateInfo())
        adapter = RepairSuppliesAdapter(listData!!)
        adapter?.setImgClickListener(object : RepairSuppliesAdapter.ImgClickListener {
            override fun onConvert(position: Int) {
                // The row index is stored before the popup opens, because the picture result comes
                // back in onActivityResult without any row information.
                pagePositions = position
                showPop(position)
            }
        })
        //点击事件
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //删除
                R.id.tvDelete -> {
                    // The row is removed only in the confirm callback; position is the index
                    // captured when tvDelete was clicked.
                    makeTipsDialog(R.layout.dialog_tips, "温馨提示", "确定要删除吗？",
                            0, "确定", "取消", ContextCompat.getColor(this, R.color.color_999999),
                            0, { dialog, isOk ->
                        listData?.removeAt(position)
                        adapter!!.notifyDataSetChanged()
                        false
                    }, { dialog, isCancel -> isCancel }
                    )

                }
                //选择物品种类
                R.id.tvContent1 -> {
                    // Category picker. Its options come from cateGoryList, and the entry equal to
                    // the row's current category is flagged as selected.
                    val currentCateCode = listData!![position].goodsCategory
                    //选择物品类型
                    val list: ArrayList<selectData> = arrayListOf() //物品分类信息
                    cateGoryList!!.forEach {
                        val name = it.name
                        if (name != null && currentCateCode != null) {
                            // A category is offered only when it has a name and the row's category
                            // is non-null; the id passed here is non-null asserted.
                            list.add(selectData(name, currentCateCode == name, it.id!!))
                        }
                    }
                    // The category is looked up again by the picked name. A category with cateCode
                    // "2" fills name, spec and unit with "_", so they pass the non-empty checks
                    // and are later sent as "". Any other category clears them, so choices made
                    // under the old category are not kept.
                    popWindowOptions!!.setCategoryOptions(this, list) { value, type ->
                        cateGoryList!!.forEach {
                            if (it.name == value) {//基础物品自动填入占位符 _
                                if (it.cateCode == "2") {
                                    listData!![position].goodsName = "_"
                                    listData!![position].goodsSpecs = "_"
                                    listData!![position].goodsUnit = "_"
                                } else {
                                    listData!![position].goodsName = ""
                                    listData!![position].goodsSpecs = ""
                                    listData!![position].goodsUnit = ""
                                }
                            }
                        }
                        listData!![position].goodsCategory = value
                        // goodsType takes the second value the picker returns, not the category
                        // name.
                        listData!![position].goodsType = type
                        adapter?.notifyDataSetChanged()
                    }

                }
                //选择物品品名
                R.id.tvContent2 -> {
                    // Name picker. It requires a category and lists the goodsName of every child
                    // of the category whose name matches the row's category.
                    val category = listData!![position].goodsCategory
                    val currentPM = listData!![position].goodsName
                    if (category.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择物品种类", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    val list: ArrayList<selectData> = arrayListOf() //物品种类下面的品名信息
                    cateGoryList!!.forEach { cityGoryData ->
                        val name = cityGoryData.name
                        // child and each child's goodsName are non-null asserted for the matching
                        // category.
                        if (name != null && category != null && category == name) cityGoryData.child!!.forEach {
                            list.add(selectData(it.goodsName!!, currentPM == it.goodsName))
                        }
                    }
                    popWindowOptions!!.setCategoryOptions(this, list) { value, _ ->
                        //装修类物品自动填入占位符 _
                        if (value == "装修") {
                            listData!![position].goodsSpecs = "_"
                            listData!![position].goodsUnit = "_"
                        } else {
                            listData!![position].goodsSpecs = ""
                            listData!![position].goodsUnit = ""
                        }
                        listData!![position].goodsName = value
                        pagePositions = position
                        // Both indices point at this row before the request, so the goodsSpecsData
                        // observer stores the spec list on it.
                        specsPosition = position
                        viewModel.getGoodsInfoNormsList(blockId, value)
                        adapter?.notifyDataSetChanged()
                    }
                }
                //选择物品规格
                R.id.tvContent3 -> {
                    // Spec picker. It needs a category and a name, then offers the goodsNorms of
                    // the spec list stored for this row. If no spec list has arrived yet, it
                    // returns without any message.
                    val category = listData!![position].goodsCategory
                    val currentPM = listData!![position].goodsName
                    val currentGG = listData!![position].goodsSpecs
                    if (category.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择物品种类", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (currentPM.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择报修物品", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    val goodsSpecsList = listData!![position].goodsSpecsList //品名下的规格列表
                    val list: ArrayList<selectData> = arrayListOf() //规格信息
                    (goodsSpecsList ?: return@setOnItemChildClickListener).forEach { normsChild ->
                        val goodsNorms = normsChild.goodsNorms
                        if (goodsNorms != null && currentGG != null) {
                            list.add(selectData(goodsNorms, currentGG == goodsNorms))
                        }
                    }
                    popWindowOptions!!.setCategoryOptions(this, list) { value, _ ->
                        listData!![position].goodsSpecs = value
                        // The unit is cleared because the units offered depend on the chosen spec.
                        listData!![position].goodsUnit = ""
                        adapter?.notifyDataSetChanged()
                    }
                }
                //选择物品规格 规格下面的选择
                R.id.tvContent4 -> {
                    // Unit picker. It needs category, name and spec, then lists the goodsSpecs of
                    // the children of the spec entry equal to the current spec. For example, spec
                    // "A" shows only the entries under A.
                    val category = listData!![position].goodsCategory
                    val currentPM = listData!![position].goodsName
                    val currentGG = listData!![position].goodsSpecs
                    val currentView = listData!![position].goodsUnit
                    if (category.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择物品种类", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (currentPM.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择报修物品", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    if (currentGG.isEmpty()) {
                        ShowToastMiddleUtils.clickAction("请先选择规格", this@RepairSuppliesActivity.layoutInflater)
                        return@setOnItemChildClickListener
                    }
                    val goodsSpecsList = listData!![position].goodsSpecsList //品名下的规格列表
                    val list: ArrayList<selectData> = arrayListOf() //所选规格下面的信息
                    (goodsSpecsList ?: return@setOnItemChildClickListener).forEach { normsChild ->
                        val goodsNorms = normsChild.goodsNorms
                        if (goodsNorms != null && category != null && currentGG == goodsNorms)
                            normsChild.child!!.forEach {
                                list.add(selectData(it.goodsSpecs!!, currentView == it.goodsSpecs))
                            }
                    }
                    popWindowOptions!!.setCategoryOptions(this, list) { value, _ ->
                        listData!![position].goodsUnit = value
                        adapter?.notifyDataSetChanged()
                    }
                }

            }

        }
        // The adapter is attached only after its handlers are set.
        recyclerview.adapter = adapter
        viewModel.suppliesGoodsInfoData.observe(this, Observer {
            // The whole category list is replaced on each emission; rows already filled keep their
            // text values.
            cateGoryList = it.list as ArrayList<SuppliesGoodsInfo>?
        })
        /*物品种类规格*/
        viewModel.goodsSpecsData.observe(this, Observer {
            // The spec list is stored on the row recorded in specsPosition just before the request
            // in the name picker; an image tap does not change it. While specsPosition is -1 (a
            // value kept from an earlier instance) or past the end (a row deleted meanwhile),
            // nothing is stored.
            if (specsPosition in listData!!.indices) listData!![specsPosition].goodsSpecsList = it.list as ArrayList<GoodsNormsChild>?
        })
        //提交报修
        viewModel.default.observe(this, Observer {
            // Any emission of default is treated as a successful submission: it opens the result
            // screen with "repair" and blockId, shows a toast and closes this screen.
            UnifyResultActivity.actionStart(this, "repair", blockId!!)
            ShowToastMiddleUtils.clickAction(
                    "提交成功",
                    this@RepairSuppliesActivity.layoutInflater
            )
            this.finish()
        })
    }

    /**
     * Kept as a field so the click handlers inside the popup can dismiss it.
     */
    private var imgPop: CustomPopupWindow? = null
    /**
     * Shows a full-screen photo source popup at the bottom of main_body. position is used only to
     * count the gallery slots still free on that row.
     */
    private fun showPop(position: Int) {
        this.imgPop = CustomPopupWindow.Builder(this)
                .setContentView(R.layout.pop_updata)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popupAnimation)
                .setOutSideCancel(false)
                .setColor(0xb0000000.toInt())
                .builder()
                .showAtLocation(main_body, Gravity.BOTTOM, 0, 0)

        //拍照
        imgPop?.getItemView(R.id.take_photo)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The camera result comes back under the same CHOOSE_REQUEST code as the gallery,
                // so both are appended to row pagePositions in onActivityResult.
                PictureSelector.create(this@RepairSuppliesActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .isZoomAnim(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(4)// 最大图片选择数量
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .compressQuality(50)
                        .minimumCompressSize(100) // 小于100kb的图片不压缩
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                // The popup is dismissed right after the picker is launched; its result is handled
                // separately.
                imgPop?.dismiss()
            }
        })

        //从相册选择
        imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .isZoomAnim(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .maxSelectNum(3 - listData!![position].imglist.size)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .compressQuality(50)// 图片压缩后输出质量
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .compress(true) // 是否压缩
                    .selectionMode(PictureConfig.MULTIPLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            imgPop?.dismiss()
        }
        //取消
        imgPop?.getItemView(R.id.cancel)?.setOnClickListener {
            imgPop?.dismiss()
        }
        imgPop?.getItemView(R.id.out_side)?.setOnClickListener {
            imgPop?.dismiss()
        }
    }

    /**
     * The synthetic view references in this class (recyclerview, tvRepair, main_body and the
     * others) come from this layout.
     */
    override fun getLayoutID(): Int = R.layout.activity_receive_supplies

    /**
     * Wires the title bar buttons and the two bottom buttons.
     */
    override fun onViewClick() {
        super.onViewClick()
        title_bar_left.setOnClickListener { finish() }
        title_bar_right.setOnClickListener {
            RepairSuppliesRecordActivity.actionStart(this, blockId!!)
        }
        tvApplyFor.setOnClickListener {
            // A row is added only while there are fewer than five. At size 4 a fifth row is added;
            // at size 5 a toast is shown instead.
            if (this.listData?.size!! < 5) {
                listData?.add(CateInfo())
            } else showToast("最多只可以添加五条")
            adapter?.notifyDataSetChanged()
        }
        /*提交报修*/
        tvRepair.setOnClickListener {
            // Submitting with no rows at all is refused with the same message as an incomplete
            // row.
            if (listData!!.isEmpty()) {
                ShowToastMiddleUtils.clickAction(
                    "请将物品信息补充完整！", this@RepairSuppliesActivity.layoutInflater
                )
                return@setOnClickListener
            }
            // dealImgNum is the total number of images over all rows. uploadImgNum counts finished
            // upload callbacks, and submission starts when the two are equal. For example, rows
            // with 2 and 1 images give 3, so the third callback calls submitRequest.
            var dealImgNum = 0
            var uploadImgNum = 0
            //总共需要处理的图片数量
            listData!!.forEach {
                it.imglist.forEach { media ->
                    dealImgNum++
                }
            }
//===========================数据待验证===========================
            run complete@{
                // Rows are checked in order. return@complete leaves the labelled run block, which
                // stops checking at the first incomplete row, while uploads already started for
                // earlier rows keep going.
                listData!!.forEachIndexed { index, it ->
                    if (it.goodsRepairTitle.isEmpty() || it.imglist.isEmpty() || it.goodsName.isEmpty() || it.goodsType.isEmpty()
                        || it.remarks.isEmpty() || it.goodsSpecs.isEmpty()
                    ) {
                        ShowToastMiddleUtils.clickAction(
                            "请将物品信息补充完整！",
                            this@RepairSuppliesActivity.layoutInflater
                        )
                        return@complete//跳出当前循环
                    }else{
                        //待上传图片
                        listData!![index].imgUpdatelist.clear()
                        listData!![index].imglist.forEach{ uploadImg ->
                            viewModel.uploadImg(uploadImg.compressPath){
                                uploadImgNum++
                                listData!![index].imgUpdatelist.add(it)
                                Log.e("执行", "---->" + listData!![index].imgUpdatelist.size)
                                // Once the row has as many results as images, they are joined with
                                // commas in the order the callbacks arrived. For example, a, b and
                                // c give "a,b,c".
                                if (listData!![index].imgUpdatelist.size == listData!![index].imglist.size){
                                    val sb = StringBuffer()
                                    for (j in listData!![index].imgUpdatelist.indices) {
                                        sb.append(
                                            if (j == listData!![index].imgUpdatelist.size - 1) listData!![index].imgUpdatelist[j]
                                            else listData!![index].imgUpdatelist[j].toString() + ","
                                        )
                                    }
                                    listData!![index].subImg =sb.toString()
                                }
                                // Only the callback that brings the count to the total starts the
                                // submission.
                                if (dealImgNum == uploadImgNum){
                                    Log.e("上传图片次数",uploadImgNum.toString() + "上传完成")
                                    submitRequest()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 提交报修数据 */
    fun submitRequest() {
        // Checks each row again and returns without sending at the first incomplete one. It then
        // sends a body of the form {"child":[row objects]} as a string.
        try {
            val obj = JSONObject()
            val array = JSONArray()
            listData!!.forEach {
                val `object` = JSONObject()
                if (it.goodsRepairTitle.isEmpty() || it.imglist.isEmpty() || it.goodsName.isEmpty() || it.goodsType.isEmpty()
                    || it.remarks.isEmpty() || it.goodsSpecs.isEmpty()
                ) {
                    ShowToastMiddleUtils.clickAction(
                        "请将物品信息补充完整！", this@RepairSuppliesActivity.layoutInflater
                    )
                    return
                }
                `object`.put("goodsRepairTitle", it.goodsRepairTitle)
                // The "_" placeholder set for cateCode "2" categories is sent as an empty name.
                `object`.put("goodsName", if (it.goodsName == "_") "" else it.goodsName)
                `object`.put("goodsType", it.goodsType)
                // Specs and unit that still hold the "_" placeholder, such as those filled for "装修"
                // in the name picker, are also sent as empty strings.
                `object`.put("goodsSpecs", if (it.goodsName == "_" || it.goodsSpecs == "_") "" else it.goodsSpecs)
                `object`.put("goodsUnit", if (it.goodsName == "_" || it.goodsUnit == "_") "" else it.goodsUnit)
                `object`.put("remarks", it.remarks)
                `object`.put("subImg",it.subImg)
                array.put(`object`)
            }
            obj.put("child", array)
            // The string form of obj is the request body passed to the view model.
            viewModel.addRepairGoodsApply(blockId!!, "$obj")
        } catch (e: JSONException) { e.printStackTrace() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful CHOOSE_REQUEST; a cancelled picker leaves the row unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Picked media are appended, so images from several picks add up on the row stored in
            // pagePositions.
            listData!![pagePositions].imglist.addAll(selectList)
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Puts the three extras the activity reads; blockId and block are used in initView.
         */
        fun actionStart(context: Context, blockId: String, block: String, name: String) {
            val intent = Intent(context, RepairSuppliesActivity::class.java)
            intent.putExtra("blockId", blockId)
            intent.putExtra("block", block)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }
}
