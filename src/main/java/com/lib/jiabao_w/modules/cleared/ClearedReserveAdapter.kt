/*
 * Binds each Package row of a selectable list: the category image first, then one of two layouts
 * chosen by type, then the selection marker and row background. Rows with type 1 show only the
 * bold category name, with 15dp vertical padding and the line2 divider. Any other type shows the
 * name with its pack count, a weight-times-price line and the total amount, with 11dp padding and
 * the line divider. Both branches set every view either of them touches, because BaseQuickAdapter
 * reuses holders and a reused row would otherwise keep the previous item's text, padding, typeface
 * or divider.
 */
package com.lib.jiabao_w.modules.cleared

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.zenvifen.httpclient.network.model.Package

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils

class ClearedReserveAdapter(data: MutableList<Package>) : BaseQuickAdapter<Package, BaseViewHolder>(R.layout.adapter_cleared_reserve, data) {

    override fun convert(helper: BaseViewHolder, item: Package?) {
        if(item!=null) {
            Glide.with(mContext).load(item.cateImage).centerCrop().into(helper.getView<ImageView>(R.id.ivImg))

            //如果没有图片，隐藏图片显示
            helper.setGone(R.id.ivImg, item.cateImage.isNotEmpty())
            // In type 1 rows the two value texts are set to blank rather than hidden, so their
            // views still take up space. In setGone the flag means visible: true shows the view
            // and false makes it gone.
            if (item.type==1){
                helper.getView<TextView>(R.id.tvTabOneName2)?.let {
                    it.text = item.cateName
                    it.typeface = Typeface.DEFAULT_BOLD
                }

                helper.getView<LinearLayout>(R.id.ll_about)?.let {
                    // dp2px converts to pixels for the screen density. The left and right padding
                    // stays 0, so only the row height changes between the two types.
                    val hori = ConvertUtils.dp2px(15f)
                    val vertical = ConvertUtils.dp2px(15f)
                    it.setPadding(0,hori,0,vertical)
                }

                helper.setText(R.id.tvTabTwoName1, "")
                helper.setText(R.id.tvTabTwoName2, "")
                helper.setGone(R.id.line2, true)
                helper.setGone(R.id.line, false)
            }else{
                helper.getView<TextView>(R.id.tvTabOneName2)?.let{
                    val text1= item.cateName
                    // For example, cateName "Paper" with packNum 3 gives "Paper(3)": the name
                    // takes the first style and "(3)" takes the second, smaller gray style.
                    val text2= "("+item.packNum+")"
                    it.text = SpannableStringBuilderUtils.setTotalSpan(text1,mContext,text2,R.style.style_text_size15_c3333,R.style.style_text_size6_gray)
                    it.typeface = Typeface.DEFAULT
                }

                helper.getView<LinearLayout>(R.id.ll_about)?.let {
                    val hori = ConvertUtils.dp2px(11f)
                    val vertical = ConvertUtils.dp2px(11f)
                    it.setPadding(0,hori,0,vertical)
                }

                // For example, weight 2 with typeCode "1" gives "2件x" followed by the price from
                // CurrencyTool.changeF2y. Only the exact string "0" drops the 件 unit; any other
                // typeCode, null included, keeps it.
                helper.setText(R.id.tvTabTwoName1, "${item.weight}${if(item.typeCode=="0") "" else "件"}x${CurrencyTool.changeF2y(item.price)}")
                helper.setText(R.id.tvTabTwoName2, CurrencyTool.changeF2y(item.totalAmount))
                helper.setGone(R.id.line2, false)
                helper.setGone(R.id.line, true)
            }

            // Selection state drives both the marker icon and the row background, so toggling
            // isSelect needs a rebind to show.
            if(!item.isSelect){
                helper.setImageResource(R.id.mIvSelect, R.mipmap.ic_reserve_unselect)
                helper.setBackgroundColor(R.id.itemView, ContextCompat.getColor(mContext, R.color.white))
            }else{
                helper.setImageResource(R.id.mIvSelect, R.mipmap.ic_reserve_select)
                helper.setBackgroundColor(R.id.itemView, ContextCompat.getColor(mContext, R.color.colorPrimary_06))
            }
        }
    }
}
