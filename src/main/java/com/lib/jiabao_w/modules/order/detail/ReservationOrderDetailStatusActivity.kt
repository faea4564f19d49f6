/*
 * Shows the detail of one reservation order, identified by the serial and type passed in through
 * actionStart. initView reads those extras and binds the two lists. initData requests the detail
 * from ReserveOrderListViewModel and subscribes to its LiveData and to LiveDataBus channels. The
 * same request is repeated on reconnect and whenever a refreshOrder bus event arrives. The
 * internal content methods fill the user, reservation, order and recycling sections from the
 * loaded data. Every request reads serial, so initView has to have run before one is issued.
 */
package com.lib.jiabao_w.modules.order.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zenvifen.httpclient.network.model.OrderCategory
import cn.com.zenvifen.httpclient.network.model.ReserveOrderDetailData
import cn.com.zenvifen.httpclient.network.model.SendOrderRecord
import com.calnevik.modulebase.base.BaseCommonActivity
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.idl.face.platform.utils.DensityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lib.jiabao_w.R
import com.lib.jiabao_w.modules.order.adapter.RecyclingResultsAdapter
import com.lib.jiabao_w.modules.order.adapter.SendOrderAdapter
import com.lib.jiabao_w.tool.ToastTools
import com.lib.jiabao_w.ui.main.MainActivityV2
import com.lib.jiabao_w.utils.PopupWindowUtilsKT
import com.lib.jiabao_w.viewmodels.RecyclerViewModel
import com.lib.jiabao_w.viewmodels.ReserveOrderListViewModel
import kotlinx.android.synthetic.main.activity_reservation_order_detail.*
import java.io.File
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ReservationOrderDetailStatusActivity : BaseCommonActivity() {
    /**
     * Sent with every detail request and chooses the quantity row: 0 shows weight in kg, 1 shows
     * item count, and any other value leaves both weight views untouched.
     */
    internal var type: Int = 0
    internal var serialId: String = ""
    /**
     * Starts empty and is filled only through recyclingContent; sendOrderAdapter works the same
     * way through recyclingSendOrderRecordContent.
     */
    var adapter = RecyclingResultsAdapter(mutableListOf())
    var sendOrderAdapter = SendOrderAdapter(mutableListOf())
    internal var isSendOrder = false
    /**
     * Holds the last non-null value from the locationService bus channel and stays null until one
     * arrives.
     */
    var location: MainActivityV2.Location? = null

    override fun initView() {
        loadingAnimation(viewModel)

        val titleLayout: ConstraintLayout = findViewById(R.id.title_layout)
        val titleBack: TextView = findViewById(R.id.title_back)
        setBarTransparentAndHeight(titleLayout, titleBack)
        // Throws if the extra is absent; actionStart always puts one, with an empty string as the
        // default.
        serial = intent.getStringExtra("serial")!!
        type = intent.getIntExtra("type", 0)
        isSendOrder = intent.getBooleanExtra("isSendOrder",false)
        val linearLayoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter

        sendRecyclerView.layoutManager = LinearLayoutManager(this)
        sendRecyclerView.adapter = sendOrderAdapter

    }

    override fun onViewClick() {
        super.onViewClick()

    }

    override fun onConnected(type: NetworkUtils.NetworkType?) {
        super.onConnected(type)
        // The parameter shadows the field, so this.type is needed to send the order type rather
        // than the network type.
        viewModel.reserveOrderDetail(serial, this.type)
    }

    override fun initData() {
        super.initData()
        viewModel.reserveOrderDetail(serial, type)
        viewModel.reserveOrderDetailData.observe(this, InitDataObserver<Any>(this))
        // A true value broadcasts refreshOrder and recyclerAsstRecallOrder. This activity also
        // listens to refreshOrder, so it reloads its own detail.
        viewModel.refresh.observe(this) {
            if (it) {
                LiveDataBus.get().with("refreshOrder").value = true
            }
            if (it) {
                LiveDataBus.get().with("recyclerAsstRecallOrder").value = true
            }
            // Resetting to false stops LiveData from handing the stale true to a new subscriber,
            // which would broadcast both flags again.
            if (it) viewModel.refresh.postValue(false)
        }
        viewModel.refreshTpe.observe(this) {
            when (it) {
                "cancel" -> {
                    // Both values are set synchronously: active observers receive 32 and then 34,
                    // while an inactive observer only sees 34 once it resumes.
                    LiveDataBus.get().with("refreshOrderType").value = 32
                    LiveDataBus.get().with("refreshOrderType").value = 34
                    finish()
                }
            }
        }
        viewModel.reserveActionData.observe(this) {
            // open works as a one-shot flag and is cleared after the dialog is shown, so a
            // redelivered value does not show it twice.
            if (it.open) {
                // Type "1", "2" and "3" pick the success, error and warning icons; anything else
                // passes -1. content must be non-null whenever open is true.
                val image = when (it.type) {
                    "1" -> R.mipmap.ic_action_success
                    "2" -> R.mipmap.ic_action_error
                    "3" -> R.mipmap.ic_action_warn
                    else -> -1
                }
                makeTipsDialog(R.layout.dialog_image_text_tips, "", it.content!!,
                    image, "", "", 0, 0, PassThroughDialogPredicate, AlwaysFalseDialogPredicate
                )

                it.open = false
            }
        }

        viewModel.assignUserData.observe(this, AssignUserResponseObserver<Any>(this))
        viewModel.reserveTimeData.observe(this, ReserveTimeObserver(this))

        LiveDataBus.get().with("locationService", MainActivityV2.Location::class.java).observe(
            this
        ) {
            if (it != null) {
                this.location = it
            }
        }
        // Only an explicit true reloads; null and false are ignored.
        LiveDataBus.get().with("refreshOrder", Boolean::class.java).observe(this) {
            if (it == true) {
                refresh()
            }
        }
    }

    companion object {
        fun actionStart(
            context: Context,
            serial: String = "",
            type: Int,
            isSendOrder: Boolean = false
        ) {
            context.startActivity(Intent(context, ReservationOrderDetailStatusActivity::class.java).apply {
                this.putExtra("serial", serial)
                this.putExtra("type", type)
                this.putExtra("isSendOrder", isSendOrder)
                // Lets a context that is not an Activity start this screen.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private fun refresh() {
        viewModel.reserveOrderDetail(serial, this.type)
    }

    private var serial: String = ""
    internal var popWindowTime: PopupWindowUtilsKT? = null
    internal var popWindowCancelReason: PopupWindowUtilsKT? = null
    internal fun userContent(data: ReserveOrderDetailData) {
        userName.text = data.userName
        // ACTION_DIAL only opens the dialer with the number filled in. Any failure to start it,
        // for example when no dialer is installed, is swallowed and the tap does nothing.
        tvCallPhone.setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    this.data = Uri.parse("tel:${data.telephone}")
                })
            } catch (e: Exception) {
            }
        }
    }


    internal fun reserveContent(data: ReserveOrderDetailData) {
        // Joins the day and the period with one space, so missing fields show up as the text null.
        tvReserveTime.text = "${data.visitingDay} ${data.visitingPeriod}"
        tvUserAddressInfo.text = data.address

        tvUserAddressInfo.setOnClickListener(
            AddressClickListener(
                this, data
            )
        )
        tvModeInfo.text = data.isElevatorLable
        tvCategoryInfo.text = data.categoryName
        when (type) {
            0 -> {
                tvWeight.text = "预计重量:"
                tvWeightInfo.text = "${data.weight}kg"
            }
            1 -> {
                tvWeight.text = "预计数量:"
                tvWeightInfo.text = "${data.itemCount}件"
            }
        }

        tvDescInfo.text = data.remarks

        // A null list leaves the picture views as they were, and an empty list hides them.
        data.image?.let { image ->
            if (image.isEmpty()) {
                llPictureList.visibility = View.GONE
                tvPicture.visibility = View.GONE
            }else{
                tvPicture.visibility = View.VISIBLE
                llPictureList.visibility = View.VISIBLE
                // Thumbnails are built only while the row is empty, so later reloads keep the
                // first set even if the image list has changed.
                if (llPictureList.childCount == 0) {
                    image.forEach {
                        val imgView = ImageView(this)
                        // The width is 65dp converted to pixels, and -1 is MATCH_PARENT for the
                        // height. The 20 left margin is in raw pixels, not dp.
                        val param = LinearLayout.LayoutParams(DensityUtils.dip2px(this, 65f), -1)
                        param.leftMargin = 20
                        imgView.layoutParams = param
                        imgView.scaleType = ImageView.ScaleType.FIT_XY
                        imgView.setOnClickListener(PictureClickListener(it, this))
                        val options =
                            RequestOptions().placeholder(R.mipmap.ic_rabbit)
                                .error(R.mipmap.ic_rabbit)
                        Glide.with(this)
                            .load(it)
                            .apply(options)
                            .into(imgView)
                        llPictureList.addView(imgView)
                    }
                }
            }
        }


    }

    fun isInstallByread(packageName: String): Boolean {
        // Below API 24 this checks the internal data directory of the package, otherwise its
        // external storage directory. It returns whether that directory exists.
        return if (Build.VERSION.SDK_INT < 24) {
            File("/data/data/" + packageName).exists()
        } else File("storage/emulated/0/Android/data/" + packageName).exists()
    }

    // BD-09 坐标转 GCJ-02 坐标，返回 [经度, 纬度]
    fun bd09togcj02(bd_lon: Double, bd_lat: Double): DoubleArray? {
        val x_pi = 3.14159265358979324 * 3000.0 / 180.0
        // Takes off the fixed offsets, moves to polar form with small sine and cosine corrections
        // to the radius and the angle, and then converts back to x and y. It always returns a
        // two-element array.
        val x: Double = bd_lon - 0.0065
        val y: Double = bd_lat - 0.006
        val z: Double = sqrt(x * x + y * y) - 0.00002 * sin(y * x_pi)
        val theta: Double = atan2(y, x) - 0.000003 * cos(x * x_pi)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }

    internal fun orderContent(data: ReserveOrderDetailData) {
        // Status "6" labels the first time as the arrival time; every other status labels it as
        // the order time.
        tvActionTime.text = if (data.status == "6") "到达时间" else "下单时间"
        tvOrderTime.text = data.createdAt
        tvRecyclingTimeInfo.text = data.arriveTime

        tvOrderCode.text = data.serial
        tvPayTimeInfo.text = data.payTime

        tvCopy.setOnClickListener {
            //获取剪贴板管理器
            val cm: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData: ClipData = ClipData.newPlainText("Label", data.serial)
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            ToastTools.showToast("复制成功")
        }

    }


    internal fun recyclingContent(list: List<OrderCategory>?) {

        // A null list keeps the rows already shown; an empty list clears them.
        if (list != null) {
            adapter?.setNewData(list)
            adapter?.notifyDataSetChanged()
        }
    }

    internal fun recyclingSendOrderRecordContent(list: List<SendOrderRecord>?) {
        if (list != null) {
            sendOrderAdapter?.setNewData(list)
            sendOrderAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Lazily created and scoped to this activity, so it survives configuration changes. It is
     * first touched by loadingAnimation in initView.
     */
    internal val viewModel by viewModels<ReserveOrderListViewModel>()

    private val recyclerViewModel by viewModels<RecyclerViewModel>()

    fun setTotalSpan(
        context: Context,
        unitName: String,
        unit: String
    ): SpannableStringBuilder {
        // Only the unit suffix gets the small gray style. For unitName "12.5" and unit "kg", the
        // span runs from 4 to 6 and covers "kg". EXCLUSIVE_INCLUSIVE makes text appended at the
        // end inherit the style, and an empty unit gives a zero-length span.
        val valueSpanned = SpannableStringBuilder()
        val totalValue: String = unitName + unit
        valueSpanned.append(totalValue)
        try {
            valueSpanned.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.style_text_size12_gray
                ),
                unitName.length,
                totalValue.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: StringIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return valueSpanned
    }

    override fun getLayoutID(): Int {
        // The base class inflates this layout, and the synthetic view references in the content
        // methods come from it.
        return R.layout.activity_reservation_order_detail
    }
}
