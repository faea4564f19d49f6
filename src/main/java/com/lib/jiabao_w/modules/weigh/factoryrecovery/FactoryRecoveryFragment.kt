/*
 * Runs the category-weighing step of a factory recovery flow. Tapping a category checks it against
 * the activity's shared mList and asks the view model to map it to frontend categories. The
 * observed mapData result either opens a bottom dialog to pick one of several mappings or goes
 * straight to the weighing popup. The popup fills its fields from a MapListBean and wires step
 * buttons and text watchers that normalise price and weight and call compute. On confirm it
 * validates the inputs, writes them into the bean, appends it to mList, posts a refresh event and
 * finishes the activity.
 */
package com.lib.jiabao_w.modules.weigh.factoryrecovery

import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zenvifen.httpclient.network.model.Children
import cn.com.zenvifen.httpclient.network.model.MapListBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.weigh.base.BaseCategoryWeighPackFragment
import com.lib.jiabao_w.tool.CurrencyTool
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.utils.SpannableStringBuilderUtils
import com.lib.jiabao_w.widget.dialog.CustomDialog
import java.math.BigDecimal

/**
 * Relies on members of BaseCategoryWeighPackFragment (viewModel, weighView, popupWindowWeigh,
 * fragmentView, isElectrical, compute), and it sets the inherited isElectrical flag from the
 * chosen bean.
 */
class FactoryRecoveryFragment : BaseCategoryWeighPackFragment() {


    /**
     * super.initView() runs first so the base views exist before this setup. The observer is bound
     * to the fragment's lifecycle and fires for each mapData result that follows a
     * mapFrontendCategory request.
     */
    override fun initView() {
        super.initView()
        initBodyType(3)
        viewModel.mapData.observe(this, androidx.lifecycle.Observer {
            // A single mapping opens the weighing popup directly. Two or more go through the
            // bottom dialog. An empty list only shows the "no corresponding frontend category"
            // toast.
            if (it.list.isNotEmpty()) {
                //最后一级类目下多个前端映射 则展示底部dialog
                if (it.list.size >1){
                    showBottomDg(it.list)
                }else{
                    showPopContext(it.list[0])
                }
            }
           else CustomToast.show("暂无对应前端品类")
        })
    }

    override fun requestData() {
        viewModel.getPackWasteList()
    }

    /**
     * Once FactoryRecoveryActivity.mList holds an entry, only children sharing its first-level
     * category are accepted. For example, if mList[0].backend_first_id is 5 and children.first_id
     * is 7, only a toast appears and no mapping request is made. An empty mList accepts any child.
     */
    override fun setAdapterOnClick(children: Children) {
        // mList中已有值时，仅允许选择与mList中第一个值同一一级品类下的品类
        if (FactoryRecoveryActivity.mList.isNotEmpty()) {
            if (FactoryRecoveryActivity.mList[0].backend_first_id == children.first_id) {
                viewModel.mapFrontendCategory(children.own_category_id)
            } else {
                CustomToast.show("非点位清运仅限同一大品类下的多个小品类")
            }
        } else {
            viewModel.mapFrontendCategory(children.own_category_id)
        }
    }

    /**显示popwindow    称重页面*/
    private fun showPopContext(bean: MapListBean) {
        // Everything below runs only when the base class has inflated weighView. Otherwise nothing
        // is shown. Each call looks the views up again and resets their visibility and text.
        if (weighView != null) {
            val categoryName = weighView!!.findViewById<TextView>(R.id.categoryName)
            val etPrice = weighView!!.findViewById<EditText>(R.id.etPrice)
            val consultUnit: TextView =
                weighView!!.findViewById<TextView>(R.id.consultUnit)
            val unit = weighView!!.findViewById<TextView>(R.id.unit)
            val textView13: TextView =
                weighView!!.findViewById<TextView>(R.id.textView13)
            val priceTips: TextView =
                weighView!!.findViewById<TextView>(R.id.priceTips)
            val totalPrice: TextView =
                weighView!!.findViewById<TextView>(R.id.totalPrice)
            val etWeight =
                weighView!!.findViewById<EditText>(R.id.etWeight)
            val tvWeightKey: TextView =
                weighView!!.findViewById<TextView>(R.id.tvWeightKey)

            val icRemove: ImageView =
                weighView!!.findViewById<ImageView>(R.id.icRemove)
            val icAdd: ImageView =
                weighView!!.findViewById<ImageView>(R.id.icAdd)

            val icPriceRemove: ImageView =
                weighView!!.findViewById<ImageView>(R.id.icPriceRemove)
            val icPriceAdd: ImageView =
                weighView!!.findViewById<ImageView>(R.id.icPriceAdd)

            val cast_category = weighView!!.findViewById<TextView>(R.id.cast_category)//前端映射品类
            val rvSell =
                weighView!!.findViewById<RelativeLayout>(R.id.rv_sell)// 卖货价
            val tvSellPrice = weighView!!.findViewById<TextView>(R.id.tv_sell_price)// 卖货价
            val sell_unit = weighView!!.findViewById<TextView>(R.id.textView15)
            val tv_sell_unit = weighView!!.findViewById<TextView>(R.id.tv_sell_unit)//单位

            // Price is editable and the sell-price row and frontend category are shown, while
            // totalPrice, consultUnit and the textView15 label stay hidden.
            etPrice.isEnabled = true
            cast_category.visibility = View.VISIBLE//前端品类
            rvSell.visibility = View.VISIBLE
            sell_unit.visibility = View.GONE
            totalPrice.visibility = View.GONE
            consultUnit.visibility = View.GONE
            // Weight starts at "0". This is set before this call's weight watcher is attached.
            etWeight.setText("0")
            //设置品类名称
            categoryName.text = Html.fromHtml(bean.backend_first_name + "-" + bean.backend_second_name)
            // 设置前端映射品类
            cast_category.text = "前端对应品类：" + bean.frontend_second_name  //品类名称
            //卖货价
            tvSellPrice.text = CurrencyTool.changeF2y(bean.backend_price)
            tvWeightKey.text = "预估重量"
            // These three strings are captured by the price step buttons and the confirm check, so
            // the allowed price range is fixed for the life of this popup.
            val price = CurrencyTool.changeF2y(bean.frontend_price)
            val min_price = CurrencyTool.changeF2y(bean.frontend_min_price)
            val max_price = CurrencyTool.changeF2y(bean.frontend_max_price)
            etPrice.setText(price) //品类单价
            // A backend_charge_type of "0" means weighing by kilogram with one decimal allowed.
            // Any other value means counting pieces, and the weight watcher then keeps the entry
            // whole.
            if ("0" == bean.backend_charge_type) { //重量单位
                //计算方式是公斤计算
                isElectrical = false
                unit.text = "公斤"
                tv_sell_unit.text = "元/公斤"
            } else {//计算方式是件计算
                isElectrical = true
                unit.text = "件"
                tv_sell_unit.text = "元/件"
            }
            // The unit on the price label and range hint follows frontend_charge_type, which can
            // differ from the backend unit set above.
            if ("0" == bean.frontend_charge_type) { // 0:公斤
                textView13.text = "元/公斤"
                priceTips.text = (SpannableStringBuilderUtils
                    .setTotalBCSpan(requireContext(), "价格区间:", CurrencyTool.changeF2y(bean.frontend_min_price) + "-" + CurrencyTool.changeF2y(bean.frontend_max_price),
                        "元/公斤", R.style.style_text_size15_c3333, R.style.style_text_size9_gray))
            } else {  // 1:件计算
                textView13.text = "元/件"
                priceTips.text = (SpannableStringBuilderUtils
                    .setTotalBCSpan(requireContext(), "价格区间:", CurrencyTool.changeF2y(bean.frontend_min_price) + "-" + CurrencyTool.changeF2y(bean.frontend_max_price),
                        "元/件", R.style.style_text_size15_c3333, R.style.style_text_size9_gray))
            }
            // Adds 1 and drops any fraction. "2.5" becomes 3.5, floor gives 3.0, whose string
            // "3.0" is cut at the dot to "3". A trailing dot is stripped first, so "4." becomes 5.
            // Empty text counts as 0 and gives "1".
            icAdd.setOnClickListener {
                var mString = etWeight.text.toString()
                if (mString.isNotEmpty()) {
                    if (mString.substring(mString.length - 1, mString.length) == ".") {
                        mString = mString.substring(0, mString.length - 1)
                    }
                }
                if (!CurrencyTool.isNumeric(mString)) {
                    if (mString.isNotEmpty() && mString == "999") {
                        return@setOnClickListener
                    }
                }
                val bd = BigDecimal(if (mString.isEmpty()) "0" else mString).add(BigDecimal(1))
                // Double.toString of a floored value carries a ".0" part, so cutting at
                // indexOf(".") leaves the whole-number digits.
                val a: Double = kotlin.math.floor(bd.toDouble())
                var b: String = a.toString()
                val c: Int = a.toString().indexOf(".")
                b = b.substring(0, c)
                etWeight.setText(b)
                etWeight.setSelection(b.length)
            }

            // Subtracts 1 and floors. "3.7" becomes 2.7, then "2". Text "0" or empty is ignored,
            // and "0.5" floors to -1 and is ignored, so the weight never goes below zero.
            icRemove.setOnClickListener {

                var mString = etWeight.text.toString()
                if (mString.isNotEmpty()) {
                    if (mString.substring(mString.length - 1, mString.length) == ".") {
                        mString = mString.substring(0, mString.length - 1)
                    }
                }
                if (mString == "0" || mString.isEmpty()) return@setOnClickListener
                val bd =
                    BigDecimal(mString).subtract(BigDecimal(1))
                val a: Double = kotlin.math.floor(bd.toDouble())
                var b: String = a.toString()
                val c: Int = a.toString().indexOf(".")

                b = b.substring(0, c)

                if (a < 0) return@setOnClickListener
                etWeight.setText(b)
                etWeight.setSelection(b.length)
            }

            // Adds 0.1, rounds half-up to two places and clamps into the range. With max 2, "1.95"
            // gives 2.05, so the max text is set. "1.2" gives 1.3, shown as "1.3" because the
            // Double drops trailing zeros.
            icPriceAdd.setOnClickListener {
                var mString = etPrice.text.toString()
                if (mString.isNotEmpty()) {
                    if (mString.substring(mString.length - 1, mString.length) == ".") {
                        mString = mString.substring(0, mString.length - 1)
                    }
                }
                val bd = BigDecimal(if (mString.isEmpty()) "0" else mString).add(BigDecimal(0.1))
                val bgg = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                if (bgg < min_price.toDouble()) {
                    etPrice.setText(min_price)
                    etPrice.setSelection(min_price.length)
                    return@setOnClickListener
                }
                if (bgg > max_price.toDouble()) {
                    etPrice.setText(max_price)
                    etPrice.setSelection(max_price.length)
                    return@setOnClickListener
                }
                etPrice.setText(bgg.toString())
                etPrice.setSelection(bgg.toString().length)
            }

            // Subtracts 0.1, rounds half-up to two places and clamps the same way. Text "0", empty
            // text or a negative result leaves the price unchanged.
            icPriceRemove.setOnClickListener {
                var mString = etPrice.text.toString()
                if (mString.isNotEmpty()) {
                    if (mString.substring(mString.length - 1, mString.length) == ".") {
                        mString = mString.substring(0, mString.length - 1)
                    }
                }
                if (mString == "0" || mString.isEmpty()) return@setOnClickListener
                val bd =
                    BigDecimal(mString).subtract(BigDecimal(0.1))
                val bgg1 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
                if (bgg1 < 0) return@setOnClickListener
                if (bgg1 < min_price.toDouble()) {
                    etPrice.setText(min_price)
                    etPrice.setSelection(min_price.length)
                    return@setOnClickListener
                }
                if (bgg1 > max_price.toDouble()) {
                    etPrice.setText(max_price)
                    etPrice.setSelection(max_price.length)
                    return@setOnClickListener
                }
                etPrice.setText(bgg1.toString())
                etPrice.setSelection(bgg1.toString().length)
            }
            // Every setText below runs this watcher again with the new text, so each correction is
            // itself re-checked before compute runs.
            etPrice.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty()) {
                        return
                    }
                    var str = s.toString().trim()
                    // A leading dot gets a zero: ".5" becomes "0.5". A lone "." becomes "0.".
                    if (str.substring(0, 1) == "." && str.length > 1) {
                        etPrice.setText("0$str")
                        etPrice.setSelection("0$str".length)
                    } else if (str == ".") {
                        etPrice.setText("0.")
                        etPrice.setSelection(2)
                    }
                    // A trailing dot is dropped only from the local copy used for the checks. A
                    // bare "." therefore returns here without calling compute.
                    if (str.substring(
                            str.length - 1,
                            str.length
                        ) == "."
                    ) {
                        str = str.substring(0, str.length - 1)
                        if (str.isEmpty()) {
                            return
                        }
                    }
                    // The substring from the dot includes the dot itself, so a length over 3 means
                    // more than two decimals. "1.234" is truncated with ROUND_DOWN to "1.23".
                    val weightStringBuheDian = str.indexOf(".")
                    if (weightStringBuheDian != -1) {
                        val ss =
                            str.substring(
                                weightStringBuheDian
                            )
                        if (ss.length > 0) {
                            val s1 =
                                str.substring(
                                    weightStringBuheDian
                                )
                            if (s1.length > 3) {
                                val bb = BigDecimal(str).setScale(2, BigDecimal.ROUND_DOWN).toString()

                                etPrice.setText(bb)
                                etPrice.setSelection(bb.length)
                            }
                        }
                    }
                    // Recomputes the total with the current weight text after any price
                    // correction.
                    compute(
                        if (s.toString().isEmpty()) "0" else etWeight.text.toString(),
                        weighView!!
                    )
                }

                override fun afterTextChanged(s: Editable) {}
            })
            // An empty weight resets the total text to "0" and skips compute.
            etWeight.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isEmpty()) {
                        totalPrice.text = "0"
                        return
                    }
                    var str = s.toString().trim()
                    // 按件计算时只允许整数
                    if (isElectrical) {
                        val weightStringBuheDian = str.indexOf(".")
                        if (weightStringBuheDian != -1) {
                            val ss = str.substring(weightStringBuheDian)
                            if (ss.isNotEmpty()) {
                                str = str.replace(".", "").trim()
                                if (str.isEmpty()) {
                                    str = "0"
                                }
                                etWeight.setText(str)
                                etWeight.setSelection(str.length)
                            }
                        }
                    } else {
                        // For kilograms, a leading dot gets a zero, and a trailing dot is ignored
                        // for the checks below, in the same way as the price watcher.
                        if (str.substring(0, 1) == "." && str.length > 1) {
                            etWeight.setText("0$str")
                            etWeight.setSelection("0$str".length)
                        } else if (str == ".") {
                            etWeight.setText("0.")
                            etWeight.setSelection(2)
                        }
                        if (str.substring(
                                str.length - 1,
                                str.length
                            ) == "."
                        ) {
                            str = str.substring(0, str.length - 1)
                            if (str.isEmpty()) {
                                return
                            }
                        }
                        val weightStringBuheDian = str.indexOf(".")
                        if (weightStringBuheDian != -1) {
                            val ss =
                                str.substring(
                                    weightStringBuheDian
                                )
                            if (ss.isNotEmpty()) {
                                // The substring includes the dot, so a length over 2 means more
                                // than one decimal. "2.36" is truncated to "2.3".
                                if (str.substring(
                                        weightStringBuheDian,
                                        str.length
                                    ).length > 2
                                ) {
                                    str =
                                        BigDecimal(str).setScale(1, BigDecimal.ROUND_DOWN)
                                            .toString()
                                    etWeight.setText(str)
                                    etWeight.setSelection(str.length)
                                }
                            }
                        }
                    }
                    // Weight is capped at 999. "1200" is rewritten to "999", and that value is
                    // used for compute.
                    if (str.toDouble() > 999) {
                        etWeight.setText("999")
                        etWeight.setSelection(3)
                        str = "999"
                    }
                    compute(str, weighView!!)
                }

                override fun afterTextChanged(s: Editable) {}
            })
            // Hides the keyboard, then checks in order: price present, within min–max, non-zero,
            // not above the sell price, then weight present and positive, then a non-zero total.
            // The first failure shows a toast and stops.
            weighView!!.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {

                //隐藏软键盘
                if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                    KeyboardUtils.hideSoftInput(weighView!!)
                }
                var priceText = etPrice.text!!.toString()
                if (priceText.trim { it <= ' ' }.isEmpty()) {
                    ToastTools.showToast("请输入单价")
                }
                //验证重量
                val weightInput = etWeight.text!!.toString().trim { it <= ' ' }
                var weightText = weightInput
                // A trailing dot is stripped only in piece mode. In kilogram mode the raw trimmed
                // text is parsed as is.
                if (isElectrical) {

                    if (weightText.isNotEmpty()) {
                        if (weightText.substring(
                                weightText.length - 1,
                                weightText.length
                            ) == "."
                        ) {
                            weightText = weightText.substring(0, weightText.length - 1)
                        }
                    }
                }
                priceText = etPrice.text!!.trim { it <= ' ' }.toString()
                if (priceText.isEmpty()) {
                    ToastTools.showToast("价格不能为空")
                    return@setOnClickListener
                }
                if (priceText.toDouble() < min_price.toDouble() || priceText.toDouble() > max_price.toDouble()) {
                    ToastTools.showToast("回收价格超出设置区间，请重新输入")
                    return@setOnClickListener
                }
                if (priceText.toDouble() == 0.0) {
                    ToastTools.showToast("价格不能为零")
                    return@setOnClickListener
                }
                //验证价格不能大于卖货价
                val ss = priceText
                // The sell price is read back from tvSellPrice, which holds the converted
                // backend_price set when the popup opened.
                val bb = tvSellPrice.text.toString()
                if (ss.toDouble() > bb.toDouble()) {
                    ToastTools.showToast("回收价不能大于卖货价")
                    return@setOnClickListener
                }
                if (weightText.isEmpty()) {
                    ToastTools.showToast(if (!isElectrical) "重量不能为空" else "请选择件数")
                    return@setOnClickListener
                }
                if (weightText.toDouble() <= 0) {
                    ToastTools.showToast(if (!isElectrical) "重量不能小于零" else "请选择件数")
                    return@setOnClickListener
                }

                try {
                    // totalPrice is read from its view text, which the weight watcher sets to "0"
                    // for empty input.
                    val totalPriceString = totalPrice.text.toString().trim { it <= ' ' }
                    if (totalPriceString.isEmpty()) {
                        ToastTools.showToast("价格不能为空")
                        return@setOnClickListener
                    }
                    if (totalPriceString.toDouble() == 0.0) {
                        ToastTools.showToast("价格不能为零")
                        return@setOnClickListener
                    }
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                }
                // The bean keeps the untrimmed-of-dot weight text, the entered price and the
                // changeF2y output of its backend price. It is then appended to the shared mList
                // that setAdapterOnClick checks for later picks.
                bean.weight = weightInput
                bean.frontend_price = priceText
                bean.backend_price = CurrencyTool.changeF2y(bean.backend_price)
                FactoryRecoveryActivity.mList.add(bean)
                // Posts true on the "refresh_goods_info" channel before finishing the activity, so
                // that channel's observers can refresh.
                LiveDataBus.get().with("refresh_goods_info").postValue(true)
                requireActivity().finish()
            }
            // popupWindowWeigh is asserted non-null here, while its inner popupWindow is accessed
            // null-safely. The popup is centred over fragmentView.
            popupWindowWeigh!!.popupWindow?.showAtLocation(fragmentView, Gravity.CENTER, 0, 0)
        }
    }

    /**显示bottom页面    选择多映射品类*/
    private fun showBottomDg(list: List<MapListBean>) {
        // -1 and -2 equal Android's MATCH_PARENT and WRAP_CONTENT values, giving a full-width
        // sheet pinned to the bottom.
        val dialog = CustomDialog.Builder(requireContext())
            .view(R.layout.map_category_list_item)
            .style(R.style.dialog)
            .widthpx(-1)
            .heightpx(-2)
            .gravity(Gravity.BOTTOM)
            .build()
        dialog.show()
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
        }
        val recyclerView:RecyclerView = dialog.findViewById(R.id.recycler_view)
        val mapAdapter = MapCategoryAdapter(R.layout.map_category_list_item2)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = mapAdapter
        mapAdapter.setNewData(list)
        // Tapping a row ticks its check icon, opens the weighing popup for that row's bean and
        // closes the dialog.
        mapAdapter.setOnItemClickListener { adapter, view, position ->
            val ivCheck = view.findViewById<ImageView>(R.id.iv_check)
            ivCheck.setImageResource(R.mipmap.check_box_yes_96)
            showPopContext(mapAdapter.data[position])
            dialog.dismiss()
        }
    }

    /**
     * Binds each mapping row: the icon via Glide with a gray placeholder and error colour, the
     * frontend second-level name, a unit chosen by frontend_charge_type ("0" for kilograms,
     * anything else for pieces) and the frontend price passed through changeF2y.
     */
    inner class MapCategoryAdapter(layout: Int) : BaseQuickAdapter<MapListBean, BaseViewHolder>(layout) {
        override fun convert(helper: BaseViewHolder, item: MapListBean) {
            Glide.with(mContext)
                .load(item.icon)
                .placeholder(R.color.gray_A2)
                .error(R.color.gray_A2)
                .into(helper.getView<ImageView>(R.id.iv_category))
            helper.setText(R.id.tv_category_name, item.frontend_second_name)
            if (item.frontend_charge_type == "0") {
                helper.setText(R.id.tv_unit,"元/公斤")
            }else{
                helper.setText(R.id.tv_unit,"元/件")
            }
            helper.setText(R.id.tv_price,CurrencyTool.changeF2y(item.frontend_price,true))

        }
    }
}
