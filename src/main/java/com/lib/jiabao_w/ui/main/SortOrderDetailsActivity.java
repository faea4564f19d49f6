/*
 * Shows one sorting-center recycling order, identified by the "serial" intent extra, and lets the
 * user cancel it, confirm the driver's visit or change the visit time. loadData asks the presenter
 * for the order detail and for the list of visiting periods. The presenter answers through the
 * three onSuccess overloads or basicFailure. The detail response decides, by status code, which
 * sections are visible, and fills the text fields, the scrap list and a highlighted weight and
 * amount line. The period response fills two parallel lists that feed a two-level picker. Each
 * DefaultResponse, from a cancel, a confirmation or a reschedule, shows its message and requests
 * the detail again, so the screen redraws.
 */
package com.lib.jiabao_w.ui.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.common.util.statusbar.StatusBarUtil;
import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.SortOrderDetailsResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.repository.Injection;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.SortOrderDetailsListener;
import com.lib.jiabao_w.presenter.SortOrderDetailsPresenter;
import com.lib.jiabao_w.ui.adapter.SortDetailOrderListAdapter;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.obrinia.common.util.DtLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing SortOrderDetailsListener is how the presenter hands results back: one onSuccess
 * overload per response type, plus basicFailure for errors.
 */
public class SortOrderDetailsActivity extends MutualBaseActivity implements SortOrderDetailsListener {

    @BindView(R.id.tv_cancel_appointment)
    TextView tvCancelAppointment;
    @BindView(R.id.tv_modify_door_time)
    TextView tvModifyDoorTime;
    @BindView(R.id.tv_confirm_door)
    TextView tvConfirmDoor;


    @BindView(R.id.ll_order_flow)
    LinearLayout llOrderFlow;
    @BindView(R.id.tv_order_flow)
    TextView tvOrderFlow;

    @BindView(R.id.ll_order_event)
    LinearLayout llOrderEvent;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pick_up_time)
    TextView tvPickUpTime;

    @BindView(R.id.ll_sort_name)
    LinearLayout llSortName;
    @BindView(R.id.tv_sorting_name)
    TextView tvSortingName;

    @BindView(R.id.ll_sorting_Contact)
    LinearLayout llSortingContact;
    @BindView(R.id.tv_sorting_contacts)
    TextView tvSortingContacts;
    @BindView(R.id.tv_sorting_phone)
    TextView tvSortingPhone;

    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView tvDriverPhone;

    @BindView(R.id.ll_waiting)
    LinearLayout llWaiting;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_piece_price)
    TextView tvPiecePrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    /**
     * Created in initView and given new scrap rows by every detail response through setNewData.
     */
    public SortDetailOrderListAdapter orderListAdapter;

    /**
     * Order id read from the intent in initView and passed to every presenter request; it is null
     * if the extra was not supplied.
     */
    private String serial;
    /**
     * Assigned by getParentPopuwindow; the cancel, confirm and dismiss listeners in setTimeChoose
     * use whichever popup was created last.
     */
    PopupWindow parentpopupWindow;
    /**
     * Period entries appended by the period-list callback; entry i holds the day and periods that
     * setTimeChoose shows at wheel position i.
     */
    private List<SortingPeriodResponse.DataBean> dataList = new ArrayList<>();

    /**
     * Stays null until the period list arrives, which is why the modify-time click checks it
     * before calling show.
     */
    private OptionsPickerView pvOptions;
    /**
     * Parallel to options2Items: options2Items.get(i) holds the periods offered for the day at
     * options1Items.get(i).
     */
    private ArrayList<String> options1Items = new ArrayList<>();//日期
    private ArrayList<List<String>> options2Items = new ArrayList<>();//时间段


    Unbinder unbinder;
    SortOrderDetailsPresenter sortOrderDetailsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(activity);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // The presenter keeps this activity as its listener and uses the user repository for the
        // order requests.
        sortOrderDetailsPresenter = new SortOrderDetailsPresenter(this, Injection.provideUserRepository(this));

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_sort_order_details);
        unbinder = ButterKnife.bind(this);
        // Read after binding so that serial is set before loadData issues its first request.
        serial = getIntent().getStringExtra("serial");

        orderListAdapter = new SortDetailOrderListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderListAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Two independent requests; each result arrives in its own onSuccess overload, in either
        // order.
        sortOrderDetailsPresenter.getSortingOrderDetail(serial);

        sortOrderDetailsPresenter.getVisitingPeriodList();
    }

    @Override
    public void onSuccess(SortOrderDetailsResponse response) {
        // Every optional section is hidden first, so a refresh after a status change does not
        // leave the previous status's sections visible.
        llOrderEvent.setVisibility(View.GONE);
        tvConfirmDoor.setVisibility(View.GONE);
        tvStatusTitle.setVisibility(View.VISIBLE);
        llSortName.setVisibility(View.GONE);
        llSortingContact.setVisibility(View.GONE);
        llDriver.setVisibility(View.GONE);
        llOrderFlow.setVisibility(View.GONE);
        SortOrderDetailsResponse.DataBean data = response.getData();

        // Status arrives as a string code, and several codes share one display. An unknown code
        // keeps the hidden sections from the reset and sets no status text.
        switch (data.getStatus()) {
            case "1":
            case "9":
            case "10":
                tvOrderStatus.setText("待接单");
                llOrderEvent.setVisibility(View.VISIBLE);
                tvStatusTitle.setText("请耐心等待，我们的工作人员正在陆续接单中");
                tvOrderNumber.setText(data.getSerial());
                tvOrderTime.setText(data.getCreated_at());//下单时间
                break;
            // Only this group shows the confirm-visit button and hides the status title; the other
            // groups keep the title visible.
            case "2"://待上门
            case "3"://待上门
            case "7"://待上门
                tvOrderStatus.setText("待上门");
                tvConfirmDoor.setVisibility(View.VISIBLE);
                tvStatusTitle.setVisibility(View.GONE);//隐藏标题
                llSortName.setVisibility(View.VISIBLE);
                llSortingContact.setVisibility(View.VISIBLE);
                llDriver.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(data.getSerial());
                tvOrderTime.setText(data.getCreated_at());//下单时间
                setBasicData(data);
                break;
            case "4":
            case "8":
                tvOrderStatus.setText("待收款");
                tvStatusTitle.setText("请耐心等待分拣中心付款");
                llSortName.setVisibility(View.VISIBLE);
                llSortingContact.setVisibility(View.VISIBLE);
                llDriver.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(data.getSerial());
                tvOrderTime.setText(data.getCreated_at());//下单时间
                setBasicData(data);
                break;
            // A cancelled order shows only its number and creation time; the sorting-center and
            // driver sections stay hidden.
            case "5":
                tvOrderStatus.setText("已取消");
                tvStatusTitle.setText("本次预约分拣中心已取消");
                tvOrderNumber.setText(data.getSerial());
                tvOrderTime.setText(data.getCreated_at());//下单时间
                break;
            case "6":
                tvOrderStatus.setText("已完成");
                tvStatusTitle.setText("本次分拣中心回收已完成～");
                llSortName.setVisibility(View.VISIBLE);
                llSortingContact.setVisibility(View.VISIBLE);
                llDriver.setVisibility(View.VISIBLE);
                // The flow section is shown only for a completed order.
                llOrderFlow.setVisibility(View.VISIBLE);
                tvOrderNumber.setText(data.getSerial());
                tvOrderTime.setText(data.getCreated_at());//下单时间
                setBasicData(data);
                tvOrderFlow.setText(data.getFlow());
                break;
            default:
                break;
        }
        // These run for every status, including unknown codes, so the pickup time and scrap list
        // are always refreshed.
        tvPickUpTime.setText(data.getVisiting_day());//初始下单时的上门取件时间
        orderListAdapter.setNewData(data.getScrap_info());

        // The span offsets below assume that the formatted text has the weight starting at index 1
        // and the amount starting 7 characters after the weight ends. For a weight of "12.5"
        // (length 4), the weight span covers 1 to 5 and the amount starts at 12; an amount of
        // "30.00" then spans 12 to 17.
        String price = String.format(context.getString(R.string.large_weight_price), data.getAll_weight(), data.getActual_amount());
        SpannableString spannableString = new SpannableString(price);
        // Two span objects with the same color are needed because attaching one span instance a
        // second time moves it rather than copying it.
        ForegroundColorSpan fYelloSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_color));
        ForegroundColorSpan fTitleSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_color));
        spannableString.setSpan(fYelloSpan, 1, String.valueOf(data.getAll_weight()).length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(fTitleSpan, String.valueOf(data.getAll_weight()).length() + 8, String.valueOf(data.getAll_weight()).length() + data.getActual_amount().length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Enlarges the same two ranges to 1.4 times the text size, again with one span object per
        // range.
        RelativeSizeSpan sBigger = new RelativeSizeSpan(1.4F);
        RelativeSizeSpan weightBigger = new RelativeSizeSpan(1.4F);
        spannableString.setSpan(sBigger, 1, String.valueOf(data.getAll_weight()).length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(weightBigger, String.valueOf(data.getAll_weight()).length() + 8, String.valueOf(data.getAll_weight()).length() + data.getActual_amount().length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPiecePrice.setText(spannableString);
    }

    /*
     * 基本初始数据
     * */
    private void setBasicData(SortOrderDetailsResponse.DataBean dataBean) {
        // Sorting-center and driver details may be absent, for example before the order is
        // accepted; the fields then keep their earlier text.
        if (dataBean.getSorting_info() != null) {
            tvSortingName.setText(dataBean.getSorting_info().getName());
            tvSortingContacts.setText(dataBean.getSorting_info().getContacts());//联系人
            tvSortingPhone.setText(dataBean.getSorting_info().getPhone());//电话
        }
        if (dataBean.getDriver_info() != null) {
            tvDriverName.setText(dataBean.getDriver_info().getName());//司机
            tvDriverPhone.setText(dataBean.getDriver_info().getPhone());//电话
        }
    }

    @Override
    public void onSuccess(SortingPeriodResponse response) {
        // Day i and its period list are appended at the same index, which keeps the two picker
        // lists aligned.
        dataList.addAll(response.getData());
        for (int i = 0; i < response.getData().size(); i++) {
            options1Items.add(response.getData().get(i).getDay());//日期
            options2Items.add(response.getData().get(i).getPeriods());//然后再添加时间段
        }
        // Builds a new picker on each period response, replacing any earlier one.
        initOptionPicker();
    }

    /**
     * 下方的二级联动滚轮
     */
    private void initOptionPicker() {
        // Joins the chosen day and period with a space. For example, options1 = 1 and options2 = 0
        // send the second day with that day's first period. The reschedule result comes back
        // through onSuccess(DefaultResponse).
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = options1Items.get(options1) + " " + options2Items.get(options1).get(options2);
                sortOrderDetailsPresenter.sortingModifyVisiting(s, serial);
            }
        })
                .setLineSpacingMultiplier(2.0F)//设置两横线之间的间隔倍数
                .setTitleText("日期")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)//设置默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(ContextCompat.getColor(context, R.color.primary_font_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.primary_color))
                .setSubmitColor(ContextCompat.getColor(context, R.color.primary_color))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.primary_font_color))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        // Passing the nested list links the second wheel to the first: each day shows its own
        // periods.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings before the presenter reference is dropped.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (sortOrderDetailsPresenter != null)
            sortOrderDetailsPresenter = null;
    }

    @Override
    public void basicFailure(String prompt) {
        // Failures from any of the presenter requests are shown as a message only; the screen is
        // not changed.
        DtLog.showMessage(context, prompt);
    }

    @OnClick({R.id.tv_cancel_appointment, R.id.tv_modify_door_time, R.id.tv_confirm_door, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_op:
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel_appointment:
                // The cancel request is sent only when the dialog's right button is pressed.
                CustomStyleDialog.defaultDialog(context, "取消订单", "您确认要取消本次大件家具订单吗？取消 后就不能恢复哦～", new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        sortOrderDetailsPresenter.sortingCancelOrder(serial);
                    }
                });
                break;
            case R.id.tv_modify_door_time:
                //设置时间
                // 时间段列表尚未加载时选择器还不存在
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.tv_confirm_door:
                // Like cancel, the visit confirmation is sent only from the dialog's right button.
                CustomStyleDialog.defaultDialog(context, "确认上门", "您确认司机已到达所在回收点吗？", new CustomStyleDialog.DialogOnClickCallBack() {
                    @Override
                    public void rightOnClick() {
                        sortOrderDetailsPresenter.sortingConfirmVisit(serial);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(DefaultResponse response) {
        //有response，即代表操作成功了/*确认上门、取消或有改约*/
        DtLog.showMessage(context, response.getMsg());
        //刷新界面重新获取数据
        sortOrderDetailsPresenter.getSortingOrderDetail(serial);
    }

    /*预约上门时间选择*/
    private String doorDay;
    /**
     * Set by the wheel listeners in setTimeChoose and null until the user scrolls the matching
     * wheel; confirm concatenates both as they stand.
     */
    private String doorHour;

    /**
     * Dims the window, opens a bottom popup with a day wheel and a period wheel built from
     * dataList, and sends the chosen "day period" string on confirm.
     */
    private void setTimeChoose() {
        // Dimmed to 0.7 here and restored to 1 in the dismiss listener set at the end of this
        // method.
        backgroundAlpha(0.7f);
        // Creates and shows the popup and stores it in parentpopupWindow before the listeners
        // below refer to it.
        View parentPopuwindow = getParentPopuwindow(R.layout.popu_time_choose);
        TextView cancel = (TextView) parentPopuwindow.findViewById(R.id.txtCancel);
        TextView confirm = (TextView) parentPopuwindow.findViewById(R.id.txtConfirm);
        TextView time_choose = (TextView) parentPopuwindow.findViewById(R.id.txtChooseTitle);
        WheelView wh_day = (WheelView) parentPopuwindow.findViewById(R.id.pickerDay);
        final WheelView wh_hour = (WheelView) parentPopuwindow.findViewById(R.id.pickerHour);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentpopupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //底下弹出框提交数据
                sortOrderDetailsPresenter.sortingModifyVisiting(doorDay + " " + doorHour, serial);
                parentpopupWindow.dismiss();
            }
        });


        final List<String> days = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            days.add(dataList.get(i).getDay());
        }

        final List<String> hours = new ArrayList<>();
        // The hours list is shared with the period-wheel listener. The initial adapter is attached
        // only when at least one day exists, so with no data the period wheel has no adapter.
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter(hours);
        if (dataList.size() > 0) {
            hours.addAll(dataList.get(0).getPeriods());
            wh_hour.setAdapter(arrayWheelAdapter);
        }
        wh_day.setAdapter(new ArrayWheelAdapter(days));
        wh_day.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Selecting a day rebuilds the hours list from that day's periods and gives the
                // period wheel a new adapter over it. For example, index 2 shows
                // dataList.get(2).getPeriods().
                doorDay = days.get(index);
                hours.clear();
                if (dataList.size() > 0) {
                    hours.addAll(dataList.get(index).getPeriods());
                    ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter(hours);
                    wh_hour.setAdapter(arrayWheelAdapter);
                }
                Toast.makeText(context, "" + days.get(index), Toast.LENGTH_SHORT).show();
            }
        });

        wh_hour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads from the shared hours list, so the index refers to the periods of the
                // currently selected day.
                doorHour = hours.get(index);
                Toast.makeText(context, "" + hours.get(index), Toast.LENGTH_SHORT).show();
            }
        });
        wh_day.setCyclic(false);//设置是否循环滚动
        wh_hour.setCyclic(false);
        parentpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Inflates the layout, wraps it in a focusable full-width popup with a transparent background
     * and shows it at the bottom of the decor view; each call replaces parentpopupWindow.
     */
    public View getParentPopuwindow(int layoutResID) {
        View view = View.inflate(context, layoutResID, null);
        parentpopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        parentpopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        parentpopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        parentpopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return view;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha 1 is fully opaque; lower values let what is behind the window show through,
        // and writing the attributes back applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
