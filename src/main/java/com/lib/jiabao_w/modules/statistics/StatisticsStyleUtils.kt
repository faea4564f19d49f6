/*
 * Styles a row of tab-like text views so that the first view passed looks selected and every other
 * one looks unselected. It has two variants. One works on plain TextViews and marks the selection
 * with a bottom compound image, dark text and bold type. The other works on BLTextView and marks
 * it with a rounded fill and a colour. Neither keeps state, so the argument order alone decides
 * which view is highlighted.
 */
package com.lib.jiabao_w.modules.statistics

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lib.jiabao_w.R
import com.lib.jiabao_w.tool.DensityUtil
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView

object StatisticsStyleUtils {
    /**
     * Selection is decided by position only, so pass the tapped view first: setViewClickBg(ctx,
     * tabB, tabA, tabC) highlights tabB and resets the other two. An empty vararg changes nothing.
     */
    fun setViewClickBg(context: Context,vararg views:TextView){
        views.forEachIndexed { index, textView ->
            if (index==0){
                // Only the bottom slot of the relative compound drawables holds the image, drawn
                // at its intrinsic size under the text.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,R.mipmap.home_tab_bg1)
                textView.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
                textView.typeface =Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                // Passing 0 for every slot removes whatever image an earlier call placed under
                // this view.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                textView.setTextColor(ContextCompat.getColor(context,R.color.color_666666))
                textView.typeface =Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

    /**
     * The first view passed is the selected one here as well, but selection shows as a filled
     * background and primary colour instead of an underline.
     */
    fun setViewDateClickBg(context: Context,vararg views:BLTextView){
        views.forEachIndexed { index, textView ->
            if (index==0){
                textView.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary))
                textView.typeface =Typeface.defaultFromStyle(Typeface.BOLD)
                // A new drawable is built on every call, with its corner radius taken from
                // DensityUtil.dip2px of 6.0f.
                textView.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(context, 6.0f).toFloat())
                    .setSolidColor(ContextCompat.getColor(context,R.color.color_shallow_green)).build()
            }else{
                textView.setTextColor(ContextCompat.getColor(context,R.color.v2_font_444649))
                textView.typeface =Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dip2px(context, 6.0f).toFloat())
                    .setSolidColor(ContextCompat.getColor(context,R.color.color_F4F5F6)).build()
            }
        }
    }
}
