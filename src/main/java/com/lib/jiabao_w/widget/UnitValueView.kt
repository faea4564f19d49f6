/*
 * A compound view that shows a label, a unit and a value text, inflated from view_unit_value into
 * this LinearLayout. The constructor reads sizes, colours, texts and a unit code from the
 * UnitValueView attributes. It applies them to the three TextViews and recycles the array.
 * setTextName and setTextUnit replace the label and the unit text afterwards.
 */
package com.lib.jiabao_w.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextMenu
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lib.jiabao_w.MainApplication
import com.lib.jiabao_w.R

/**
 * 单位/值类型
 */
class UnitValueView : LinearLayout {
    private var tvName: TextView? = null
    private var tvUnit: TextView? = null
    private var tvDesc: TextView? = null
    private var mTextName: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_unit_value, this, true)
        // Attributes are read by raw index, meaning positions in the R.styleable.UnitValueView
        // array, so every index must match that array's order. Sizes default to -1. Colours
        // default to 333333 for the label and value and 999999 for the unit.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.UnitValueView)
        //属性读取
        val labTextSize =
            typeArray.getDimensionPixelSize(4, -1)
        val labTextColor = typeArray.getColor(
            3,
            ContextCompat.getColor(
                context,
                R.color.color_333333
            )
        )
        val labText = typeArray.getString(5)
        val unitTextSize =
            typeArray.getDimensionPixelSize(7, -1)
        val unitTextColor = typeArray.getColor(
            6,
            ContextCompat.getColor(
                context,
                R.color.color_999999
            )
        )
        // This unit code picks the text in the when below; it is 0 when the attribute is unset.
        val unit =
            typeArray.getInt(8, 0)
        val valuesTextSize =
            typeArray.getDimensionPixelSize(1, -1)
        val valuesTextColor = typeArray.getColor(
            0,
            ContextCompat.getColor(
                context,
                R.color.color_333333
            )
        )
        val valuesText = typeArray.getString(2);

        //设置属性
        tvName = findViewById(R.id.tvName)
        tvName?.run {
            // mTextName is still null while the constructor runs, so the label comes from the
            // attribute. setTextName replaces it later.
            text = if (mTextName != null) {
                mTextName
            } else {
                labText
            }
            // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX applies the size
            // without further scaling. The -1 default skips this, keeping the size set in the
            // layout.
            if (labTextSize >= 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, labTextSize.toFloat())
            // Only the label gets the bold icon font from MainApplication.
            typeface = MainApplication.iconFontBold
            setTextColor(labTextColor)
        }

        tvUnit = findViewById(R.id.tvUnit)
        tvUnit?.run {
            // Codes 0 and 5 both give 公斤, and 1 and 2 both give 元. Any code outside 0..7 also
            // falls back to 元.
            text = when (unit) {
                0 -> "公斤"
                1 -> "元"
                2 -> "元"
                3 -> "笔"
                4 -> "%"
                5 -> "公斤"
                6 -> "次"
                7 -> "人"
                else -> "元"
            }
            if (unitTextSize >= 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize.toFloat())
            setTextColor(unitTextColor)
        }

        tvDesc = findViewById(R.id.tvDesc)
        tvDesc?.run {
            text = valuesText
            if (valuesTextSize >= 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, valuesTextSize.toFloat())
            setTextColor(valuesTextColor)
        }

        //属性消费
        typeArray.recycle()
    }

    override fun onCreateContextMenu(menu: ContextMenu?) {
        super.onCreateContextMenu(menu)
    }

    fun setTextName(textName: String) {

        tvName?.text = textName
        mTextName = textName
    }

    fun setTextUnit(textUnit: Int) {
        // Unlike the attribute mapping, only code 0 means 公斤 here and every other value gives 元.
        // Both are wrapped in parentheses.
        tvUnit?.text = if (textUnit == 0)"(公斤)" else "(元)"
    }
}
