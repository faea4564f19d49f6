/*
 * Shows the detail page for one supplies request, either a "receive" claim or a "repair" report,
 * chosen by the typeStr extra that actionStart puts on the Intent together with the serial.
 * initView picks which info panel is visible. initData asks SuppliesModel for the detail by
 * serial, then redraws the whole page in the suppliesDetailData observer each time new detail data
 * arrives. The status name drives the status icon, which time rows are visible and whether the
 * sign or cancel buttons appear. Sign and cancel both end in setApplyOperate with the serial, and
 * every emission on default triggers a fresh detail request so the page refreshes.
 */
package com.lib.jiabao_w.modules.supplies

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.calnevik.modulebase.base.BaseCommonActivity
import com.baidu.idl.face.platform.utils.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao_w.R
import com.lib.jiabao_w.ui.PhotoViewActivity
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.repository.SuppliesModel
import kotlinx.android.synthetic.main.activity_supplies_detail.*

class SuppliesDetailActivity : BaseCommonActivity() {
    // Obtained through viewModels(), so the instance is scoped to this activity and kept across
    // configuration changes; every request and every observed LiveData on this page goes through
    // it.
    val viewModel: SuppliesModel by viewModels()
    // Replaced with a new instance each time cancel reasons arrive; the option callback dismisses
    // the popup held here.
    var popWindowCancelReason : PopupWindowUtilsKT? = null
    // Set in initView and read by initData, both observers and the cancel popup title, so initView
    // has to run before initData for any fetch or drawing to happen.
    var typeStr : String? = null

    companion object{
        /**
         * The extra keys "typeStr" and "serial" must match the keys read back in initView and
         * initData; typeStr is expected to be "receive" or "repair".
         */
        fun actionStart(context: Context, typeStr : String,serial : String) {
            val intent = Intent(context, SuppliesDetailActivity::class.java)
            intent.putExtra("typeStr", typeStr)
            intent.putExtra("serial", serial)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        setBarTransparent()
        // A missing extra leaves typeStr null, which matches neither case below.
        typeStr = intent.getStringExtra("typeStr")
        title_back.setOnClickListener{
            finish()
        }
        // Only the two known type values switch panels; for any other value clMateInfo and
        // clRepairInfo keep the visibility set by the layout.
        when(typeStr){
            "receive" -> {
                clMateInfo.visibility = View.VISIBLE
                clRepairInfo.visibility = View.GONE
            }
            "repair" -> {
                clMateInfo.visibility = View.GONE
                clRepairInfo.visibility = View.VISIBLE
            }
        }
    }

    // The request is picked by typeStr. With any other value nothing is fetched, and if detail
    // data did arrive the observer would draw status and reason but fill neither panel.
    override fun initData() {
        super.initData()
        when(typeStr){
            "receive" -> {
                // The serial is read from the Intent on every request rather than stored; a
                // missing extra passes null to the model.
                viewModel.getSuppliesApplyDetail(intent.getStringExtra("serial"))
            }
            "repair" -> {
                viewModel.getSuppliesRepairDetail(intent.getStringExtra("serial"))
            }
        }
        // The payload is ignored; any value posted to default just repeats the request matching
        // typeStr, so the detail observer below runs again and redraws the page.
        viewModel.default.observe(this){ response ->
            when(typeStr){
                "receive" -> {
                    viewModel.getSuppliesApplyDetail(intent.getStringExtra("serial"))
                }
                "repair" -> {
                    viewModel.getSuppliesRepairDetail(intent.getStringExtra("serial"))
                }
            }
        }
        // Runs once per detail emission, including those from the refetch above, so every step
        // here must be safe to repeat; that is why the cancel-reason registration and the
        // thumbnail building are guarded.
        viewModel.suppliesDetailData.observe(this) { dataDetail ->
            typeName.text = dataDetail.statusName
            // Several statuses share an icon: "已完成", "已签收" and "签收完成" all use ic_supplies_3, and
            // "待签收" and "待确认" both use ic_supplies_6. A status not listed here leaves whatever
            // drawable typeTip had before.
            when(dataDetail.statusName){
                "审核中" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_1,
                        0,
                        0,
                        0
                    )
                }
                "审核拒绝" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_2,
                        0,
                        0,
                        0
                    )
                }
                "已完成" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_3,
                        0,
                        0,
                        0
                    )
                }
                "已签收" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_3,
                        0,
                        0,
                        0
                    )
                }
                "签收完成" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_3,
                        0,
                        0,
                        0
                    )
                }
                "已取消" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_4,
                        0,
                        0,
                        0
                    )
                }
                "处理中" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_5,
                        0,
                        0,
                        0
                    )
                }
                "待签收" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_6,
                        0,
                        0,
                        0
                    )
                }
                "待确认" -> {
                    typeTip.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_supplies_6,
                        0,
                        0,
                        0
                    )
                }
            }

            // The !! throws if reasonContent is null, so the server must send at least an empty
            // string. An empty value hides reason; a reason with text shows it.
            if (dataDetail.reasonContent!!.isEmpty()){
                reason.visibility = View.GONE
            }else{
                reason.text = dataDetail.reasonContent
                reason.visibility = View.VISIBLE
            }

            // This registration sits inside an observer that can run many times. Once cancel
            // reasons have arrived or an observer is already registered, the check skips adding
            // another observer. Each reason emission builds a fresh PopupWindowUtilsKT.
            if (viewModel.cancelReasonData.value == null && !viewModel.cancelReasonData.hasObservers()){
                // The observer is bound to this activity's lifecycle, so it stops receiving once
                // the activity is destroyed.
                viewModel.cancelReasonData.observe(this){data ->
                    popWindowCancelReason = PopupWindowUtilsKT(this)
                    // A null list leaves the popup constructed but never set up with options.
                    data.list?.let { list->
                        popWindowCancelReason?.setCancelOrder(
                            this@SuppliesDetailActivity,
                            list,
                            if (typeStr == "receive") "您为什么取消申领" else "您为什么取消报修"
                        ) { str, id, strT ->
                            popWindowCancelReason!!.popupWindow?.dismiss()
                            // Operation "2" is sent for the current serial together with the
                            // reason text str chosen in the popup.
                            viewModel.setApplyOperate(intent.getStringExtra("serial"),
                                "2",
                                str)
                        }
                    }
                }
            }

            // Both branches write the same shared views (tvActionTime, tvPayMode, contacts and so
            // on) as label slots whose text is set per type; for example tvPayMode reads "申请时间"
            // for receive and "报修时间" for repair, beside createdAt in tvPayModeInfo.
            when(typeStr){
                "receive" -> {
                    tvGoodsName.text = dataDetail.goodsName//物品名称
                    tvGoodsCategory.text = dataDetail.goodsTypeName//物品类别
                    tvGoodsS.text = dataDetail.goodsSpecs//物品规格
                    tvGoodsU.text = dataDetail.goodsUnit//物品计量单位
                    tvGoodsN.text = dataDetail.goodsNum//物品数量
                    tvGoodsT.text = dataDetail.usageTime//使用时间
                    tvGoodsR.text = dataDetail.remarks//备注信息

                    // The button texts are set per type because cancelCate and sign are shared
                    // with the repair branch.
                    cancelCate.text = "取消申领"
                    sign.text = "签收"
                    tvActionTime.text = "申领点位"
                    tvPayMode.text = "申请时间"
                    contacts.text = "申领人"
                    tvRecyclingTime.text = "申领单号"
                    tvPayTime.text = "审核时间"
                    tvCompleteTime.text = "签收时间"

                    tvOrderTime.text = dataDetail.block//点位
                    tvOrderCode.text = dataDetail.recyclingName//联系人
                    tvRecyclingTimeInfo.text = dataDetail.serial//单号
                    tvPayModeInfo.text = dataDetail.createdAt//申请时间
                    tvPayTimeInfo.text = dataDetail.examineAt //审核时间
                    tvCompleteTimeInfo.text = dataDetail.updatedAt//签收完成时间

                    // Visibility of sign, cancelCate and the time rows is set only inside these
                    // cases, so a status outside them keeps whatever the layout or a previous
                    // redraw left.
                    when(dataDetail.statusName){
                        "已签收", "签收完成" -> {
                            tvCompleteTime.visibility = View.VISIBLE
                            tvCompleteTimeInfo.visibility = View.VISIBLE
                            tvPayTimeInfo.visibility = View.VISIBLE
                            tvPayTime.visibility = View.VISIBLE

                            sign.visibility = View.GONE
                            cancelCate.visibility = View.GONE
                        }
                        "待签收", "审核拒绝" -> {
                            // This case also covers "审核拒绝", which gets no sign button; only "待签收"
                            // can confirm receipt.
                            if (dataDetail.statusName == "待签收"){
                                sign.visibility = View.VISIBLE
                                sign.setOnClickListener{
                                    // Confirming sends operation "1" with an empty reason for the
                                    // current serial; the positive listener returns its second
                                    // argument unchanged and the negative one returns false.
                                    makeTipsDialog(
                                        R.layout.dialog_tips,
                                        "签收确认",
                                        "确认物品已收到了吗？",
                                        positive = "确定",
                                        negative = "取消",
                                        positiveListener = { dialog, z ->
                                            viewModel.setApplyOperate(intent.getStringExtra("serial"),"1","") //签收
                                            z
                                        },
                                        negativeListener={
                                            dialog,_->
                                            false
                                        }
                                    )
                                }
                            }else{
                                sign.visibility = View.GONE
                            }
                            cancelCate.visibility = View.GONE
                            tvCompleteTime.visibility = View.GONE
                            tvCompleteTimeInfo.visibility = View.GONE
                        }
                        "已取消" -> {
                            // Nothing new is written to tvCompleteTimeInfo here, so it keeps
                            // updatedAt from above, now shown under the "取消时间" label.
                            cancelCate.visibility = View.GONE

                            tvPayTimeInfo.visibility = View.GONE
                            tvPayTime.visibility = View.GONE
                            sign.visibility = View.GONE

                            tvCompleteTimeInfo.visibility = View.VISIBLE
                            tvCompleteTime.visibility = View.VISIBLE
                            tvCompleteTime.text = "取消时间"
                        }
                        "审核中" -> {
                            tvCompleteTime.visibility = View.GONE
                            tvCompleteTimeInfo.visibility = View.GONE
                            tvPayTimeInfo.visibility = View.GONE
                            tvPayTime.visibility = View.GONE
                            sign.visibility = View.GONE
                            cancelCate.visibility = View.VISIBLE
                            // "4" is the argument for receive cancel reasons and "5" for repair;
                            // the reply arrives on cancelReasonData and is handled by the observer
                            // registered above.
                            cancelCate.setOnClickListener {
                                viewModel.getCancelReason("4")
                            }
                        }
                    }
                }
                "repair" ->{
                    // The mapping is the reverse of the receive branch: tvGoodsName1 gets
                    // goodsTypeName while tvGoodsCategory1 gets goodsName.
                    tvGoodsName1.text = dataDetail.goodsTypeName//报修物品
                    tvGoodsCategory1.text = dataDetail.goodsName//物品名称
                    tvGoodsS1.text = dataDetail.goodsSpecs//物品规格
                    tvGoodsU1.text = dataDetail.goodsUnit//物品计量单位
                    cancelCate.text = "取消报修"
                    sign.text = "确认完成"
                    // The !! throws if goodsName is null. An empty name hides llayout22, llayout33
                    // and llayout44, and nothing on this page makes them visible again.
                    if (dataDetail.goodsName!!.isEmpty()){
                        llayout22.visibility = View.GONE
                        llayout33.visibility = View.GONE
                        llayout44.visibility = View.GONE
                    }
                    tvGoodsN1.text = dataDetail.goodsRepairTitle//故障信息
                    tvGoodsR1.text = dataDetail.remarks//备注信息

                    tvActionTime.text = "报修点位"
                    tvPayMode.text = "报修时间"
                    contacts.text = "报修人"
                    tvRecyclingTime.text = "报修单号"
                    tvPayTime.text = "审核时间"
                    tvCompleteTime.text = "处理时间"
                    tvCompleteTime2.text = "完成时间"

                    // A null goodsSubImg skips this block entirely and leaves llayout66 as it was;
                    // an empty list hides it.
                    dataDetail.goodsSubImg?.let { goodsSubImg ->
                        if (goodsSubImg.isEmpty()) {
                            llayout66.visibility = View.GONE
                        } else {
                            llayout66.visibility = View.VISIBLE
                            // Because this observer runs again after every refetch, the childCount
                            // check below stops the same images from being appended twice; once
                            // thumbnails exist, later emissions leave them unchanged.
                            val llImgLayout = findViewById<LinearLayout>(R.id.llImgLayout)
                            // only build the thumbnails once
                            if (llImgLayout.childCount == 0) {
                                for (i in goodsSubImg) {
                                    val imageView = ImageView(this)

                                    // Each thumbnail is 65 dp wide, converted to pixels by
                                    // DensityUtils, and fills the row height; the leftMargin of 20
                                    // is raw pixels, not dp.
                                    val params = LinearLayout.LayoutParams(
                                        DensityUtils.dip2px(this, 65f),
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                    params.leftMargin = 20
                                    imageView.setLayoutParams(params)

                                    imageView.scaleType = ImageView.ScaleType.FIT_XY

                                    // Tapping opens PhotoViewActivity with that thumbnail's own
                                    // entry i from goodsSubImg.
                                    imageView.setOnClickListener {
                                        PhotoViewActivity.actionStart(
                                            this,
                                            i
                                        )
                                    }
                                    // ic_rabbit is shown while an image loads and also when the
                                    // load fails.
                                    val options = RequestOptions()
                                        .placeholder(com.lib.jiabao_w.R.mipmap.ic_rabbit)
                                        .error(com.lib.jiabao_w.R.mipmap.ic_rabbit)
                                    Glide
                                        .with(this)
                                        .load(i)
                                        .apply(options)
                                        .into(imageView)

                                    // Children are added in the order of goodsSubImg, so thumbnail
                                    // positions follow the list order.
                                    findViewById<LinearLayout>(R.id.llImgLayout).addView(imageView)
                                }

                            }
                        }
                    }

                    tvOrderTime.text = dataDetail.block//点位
                    tvOrderCode.text = dataDetail.recyclingName//联系人
                    tvRecyclingTimeInfo.text = dataDetail.serial//单号
                    tvPayModeInfo.text = dataDetail.createdAt//申请时间
                    tvPayTimeInfo.text = dataDetail.examineAt //审核时间
                    // Repair has two time rows: tvCompleteTimeInfo holds handleAt and
                    // tvCompleteTimeInfo2 holds updatedAt, whereas receive puts updatedAt in
                    // tvCompleteTimeInfo.
                    tvCompleteTimeInfo.text = dataDetail.handleAt//处理时间
                    tvCompleteTimeInfo2.text = dataDetail.updatedAt//完成时间

                    // Only the completed statuses make tvCompleteTime2 and tvCompleteTimeInfo2
                    // visible; no case here hides them, so they otherwise keep the layout's
                    // visibility.
                    when(dataDetail.statusName){
                        "已完成", "已签收", "签收完成" -> {
                            tvCompleteTime.visibility = View.VISIBLE
                            tvCompleteTime2.visibility = View.VISIBLE
                            tvCompleteTimeInfo.visibility = View.VISIBLE
                            tvCompleteTimeInfo2.visibility = View.VISIBLE
                            tvPayTimeInfo.visibility = View.VISIBLE
                            tvPayTime.visibility = View.VISIBLE

                            sign.visibility = View.GONE
                            cancelCate.visibility = View.GONE
                        }
                        "待确认", "待签收", "审核拒绝" -> {
                            // "待确认" and "待签收" both show the confirm button; "审核拒绝" does not.
                            if (dataDetail.statusName == "待签收" || dataDetail.statusName=="待确认"){
                                sign.visibility = View.VISIBLE
                                sign.setOnClickListener{
                                    makeTipsDialog(
                                        R.layout.dialog_tips,
                                        "签收确认",
                                        "确认完成维修了吗？",
                                        positive = "确定",
                                        negative = "取消",
                                        positiveListener = { dialog, z ->
                                            viewModel.setApplyOperate(intent.getStringExtra("serial"),"1","") //签收
                                            z
                                        },
                                        negativeListener={
                                            dialog,_->
                                            false
                                        }
                                    )
                                }

                                // Also throws if reasonContent is null. A non-empty value replaces
                                // the text set earlier in this observer with a "处理结果：" prefix,
                                // while visibility stays as set by the check before the type
                                // switch.
                                if (dataDetail.reasonContent!!.isEmpty()){
                                    reason.visibility = View.GONE
                                }else{
                                    reason.text = "处理结果："+dataDetail.reasonContent
                                }
                            }else{
                                sign.visibility = View.GONE
                            }
                            cancelCate.visibility = View.GONE
                            tvCompleteTime.visibility = View.GONE
                            tvCompleteTimeInfo.visibility = View.GONE
                        }
                        "处理中" -> {
                            // While "处理中" both buttons are hidden, so the user can neither confirm
                            // nor cancel during processing.
                            tvCompleteTime.visibility = View.GONE
                            tvCompleteTimeInfo.visibility = View.GONE
                            tvPayTimeInfo.visibility = View.GONE
                            tvPayTime.visibility = View.GONE
                            sign.visibility = View.GONE
                            cancelCate.visibility = View.GONE
                        }
                        "已取消" -> {
                            cancelCate.visibility = View.GONE

                            tvPayTimeInfo.visibility = View.GONE
                            tvPayTime.visibility = View.GONE
                            sign.visibility = View.GONE

                            tvCompleteTimeInfo.visibility = View.VISIBLE
                            tvCompleteTime.visibility = View.VISIBLE
                            tvCompleteTime.text = "取消时间"
                            // Overwrites the handleAt value written above, so a cancelled repair
                            // shows updatedAt beside the "取消时间" label.
                            tvCompleteTimeInfo.text = dataDetail.updatedAt
                        }
                        "审核中" -> {
                            // Only under review can a repair be cancelled; every other repair
                            // status hides cancelCate.
                            tvCompleteTime.visibility = View.GONE
                            tvCompleteTimeInfo.visibility = View.GONE
                            tvPayTimeInfo.visibility = View.GONE
                            tvPayTime.visibility = View.GONE
                            sign.visibility = View.GONE
                            cancelCate.visibility = View.VISIBLE
                            cancelCate.setOnClickListener {
                                viewModel.getCancelReason("5")
                            }
                        }
                    }
                }
            }
        }
    }

    // Supplies the layout whose views the synthetic imports bind by id, such as clMateInfo and
    // llImgLayout.
    override fun getLayoutID(): Int {
        return R.layout.activity_supplies_detail
    }
}
