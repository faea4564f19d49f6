/*
 * Fills one order card per OrderInfo: plate and driver, package counts, priced and impurity
 * packages, the amount, the sorting station, the price type and the time. The status code picks
 * one setStatusView call. That call sets the status label and the income caption, and it passes a
 * colour index to setViewBackground, which draws the badge's text colour and rounded background.
 * Four booleans in the call show or hide sections of the card. The account row shows the count
 * waiting for settlement when the label is "待确认"; on every other label it shows the lost-package
 * count.
 */
package com.lib.jiabao_w.modules.order.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.com.zenvifen.httpclient.network.model.OrderInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.DensityUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

/**
 * The caller supplies the layout, so it must contain every view id used below.
 */
class ClearOrderListAdapter(layoutResource:Int): BaseQuickAdapter<OrderInfo,BaseViewHolder>(layoutResource) {

    override fun convert(helper: BaseViewHolder, item: OrderInfo?) {
        // A null item binds nothing, and a recycled row then keeps its old content.
        item?.let {
            //设置司机信息/车牌号
            helper.setText(R.id.tvUserInfo,"${item.carNumber} | ${item.driverName}")
            //设置件数
            helper.setText(R.id.tvGoodsInfo,"共${item.packNum}个 | ${item.newTotal}")
            //设置计价包裹
            helper.setText(R.id.tvGoodsPackagingInfo,"${item.payPackNum}个/${item.payPackWeight}")
            //设置异常包裹
            //杂质重量
            if (TextUtils.isEmpty(item.impurityWeight) || (item.impurityWeight == "0.0" && item.impNUm == "0")){
                // "无" in dark text shows when impurityWeight is empty or null, or when both weight
                // is "0.0" and count is "0". For example, weight "0.0" with count "2" still gives
                // the red text "2个/0.0公斤".
                helper.setText(R.id.tvGoodsNoImpurityInfo, "无")
                helper.setTextColor(R.id.tvGoodsNoImpurityInfo, ContextCompat.getColor(mContext, R.color.color_333333))
            }else{
                helper.setText(R.id.tvGoodsNoImpurityInfo, "${item.impNUm}个/${item.impurityWeight}公斤")
                helper.setTextColor(R.id.tvGoodsNoImpurityInfo, ContextCompat.getColor(mContext, R.color.color_E51810))
            }
            // totalAmount goes through CurrencyTool.changeF2y with the flag true before it is
            // shown.
            helper.setText(R.id.tvPriceInfo, CurrencyTool.changeF2y(item.totalAmount, true))
            //分拣中心
            val tvSortingStation = helper.getView<TextView>(R.id.tvSortingStation)
            tvSortingStation.text = item.block
            tvSortingStation.post {
                //获取文本内容占用宽度
                val textPaint = tvSortingStation.paint
                val text = tvSortingStation.text.toString()
                val textWidth =  textPaint.measureText(text)
                if (textWidth >= tvSortingStation.width){
                    tvSortingStation.text = "${text.substring(0,text.length/2)}..."
                }
            }
            //计价类型 设置
            helper.setText(R.id.tvPriceType,item.sortName)
            helper.setText(R.id.tvOrdertime,item.createdAt)
            //订单状态 1 = 待取货 2 = 已预约  7 待确认 8  待结算 6  已完成 3  已取消
             when(item.status){
                //待取货
                "1"->{
                    // Badge index 4 falls to the default grey colours; price type, image and
                    // driver are shown and the account row is hidden.
                    setStatusView(helper,"待取货","预计收益：",4,true,true,true,false)
                }
                   //已预约
                "2"->{
                    setStatusView(helper,"预约中","预计收益：",1,false,false,false,false)
                }
                //待确认
                "7"->{
                    // Index 1 gives the red badge. This is the only status whose label makes
                    // setStatusView show tableLayout and the settlement count.
                    setStatusView(helper,"待确认","实际收益：",1,true,true,false,true,item.setPackNum,item.losePackNum)
                }
                //待结算
                "8"->{
                    setStatusView(helper,"待结算","预计收益：",4,true,true,true,false,item.setPackNum,item.losePackNum)
                }
                 //已完成
                "6"->{
                    // Index 2 uses the primary colours. With the account row visible, the
                    // lost-package count is shown.
                    setStatusView(helper,"已结算","实际收益：",2,true,true,false,true,item.setPackNum,item.losePackNum)
                }
                 //已取消
                else->{
                    // Every status not matched above, null included, is drawn as cancelled, with
                    // index 3 and the price type, image and driver all hidden.
                    setStatusView(helper,"已取消","预计收益：",3,false,false,false,false)
                }
            }
        }
    }


    /**
     * @param helper 数据帮助类
     * @param orderStatus，底部状态
     * @param text3，收益文字
     * @param textBg，右边文字背景颜色和字体颜色
     * @param address，地址可以设置
     * @param toImg，订单图片可以设置
     * @param driver，司机信息可以设置
     * @param accountContainer，账户信息可以设置
     * */
    private fun setStatusView(helper: BaseViewHolder, orderStatus:String,text3:String,textBg:Int = 0,address: Boolean, toImg: Boolean, driver: Boolean,accountContainer: Boolean,setPackNum:String? = "",losePackNum:String? = ""){
        // BaseViewHolder.setGone(id, true) makes a view visible and false makes it GONE, so each
        // boolean argument means "show this section".
        val tvOrderStatus = helper.getView<BLTextView>(R.id.tvOrderStatus)
        helper.setText(R.id.tvOrderStatus,orderStatus)
        helper.setText(R.id.tvEstimatedIncome,text3)
        setViewBackground(tvOrderStatus,textBg)
        helper.setGone(R.id.tvPriceType,address)
        helper.setGone(R.id.imgOrdertoImg,toImg)
        helper.setGone(R.id.tvUserInfo,driver)
        helper.setGone(R.id.clAccountContainer,accountContainer)
        //设置结算严选和包裹丢失
        if (orderStatus == "待确认"){
            // The branch is keyed on the label text, not the status code. A null count prints as
            // "null个", and the default "" prints as "个".
            helper.setGone(R.id.tableLayout,true)
            helper.setText(R.id.tvAccountTitle,"待结算")
            helper.setText(R.id.tvAccountUnits,"${setPackNum}个")
            helper.setTextColor(R.id.tvAccountUnits,ContextCompat.getColor(mContext, R.color.color_333333))
        }else{
            helper.setGone(R.id.tableLayout,false)
            helper.setText(R.id.tvAccountTitle,"包裹丢失")
            helper.setText(R.id.tvAccountUnits,"${losePackNum}个")
            // This is a string compare: only exactly "0" stays dark, and "", null or any other
            // count turns red.
            if (losePackNum == "0"){
                helper.setTextColor(R.id.tvAccountUnits,ContextCompat.getColor(mContext, R.color.color_333333))
            }else{
                helper.setTextColor(R.id.tvAccountUnits,ContextCompat.getColor(mContext, R.color.color_E51810))
            }
        }

    }

    private fun setViewBackground(view: BLTextView,index:Int = 0){
        // Index 1 is red on pale red, 2 is primary on backgroundPrimary1, 3 is grey on light grey,
        // and every other value, including the default 0, is dark on f5f5f5.
        val backgroundColor = when(index){
            //预约中和待确认
            1->ContextCompat.getColor(mContext, R.color.color_FEF3F2)
            2->ContextCompat.getColor(mContext, R.color.backgroundPrimary1)
            //已取消
            3->ContextCompat.getColor(mContext, R.color.color_f2f2f2)
            else->ContextCompat.getColor(mContext, R.color.color_f5f5f5)
        }
        val textColor = when(index){
            //预约中和待确认
            1->ContextCompat.getColor(mContext, R.color.color_E51810)
            2->ContextCompat.getColor(mContext, R.color.colorPrimary)
            //已取消
            3->ContextCompat.getColor(mContext, R.color.color_999999)
            else->ContextCompat.getColor(mContext, R.color.color_333333)
        }
        view.setTextColor(textColor)
        // A new rounded drawable with a 20dp corner radius, converted to px, is built on each bind
        // in the chosen background colour.
        view.background = DrawableCreator.Builder()
            .setCornersRadius(DensityUtil.dip2px(mContext, 20f).toFloat())
            .setSolidColor(backgroundColor)
            .build()
    }
}
