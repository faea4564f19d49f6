/*
 * Shows a list of recycling orders under a header holding a donut chart of waste weights, an order
 * count and an order total. Two header tabs pick which presenter list call loads the rows, and
 * pull-to-refresh, load-more, resume and the tab clicks all go through the shared page counter.
 * The presenter answers through the OrderListListener callbacks, which fill the adapter, the chart
 * and the totals. A dialog with three time ranges re-requests the chart for one, seven or thirty
 * days back.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.RecyclingOrderResponse;
import cn.com.zenvifen.httpclient.network.model.WasteChartBean;
import cn.com.zenvifen.repository.Injection;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.fragment.AbstractMutualBaseFragment;
import com.lib.jiabao_w.listener.OrderListListener;
import com.lib.jiabao_w.presenter.OrderListPresenter;
import com.lib.jiabao_w.tool.TimeUtils;
import com.lib.jiabao_w.ui.adapter.OrderListAdapter;
import com.lib.jiabao_w.utils.CustomStyleDialog;
import com.lib.jiabao_w.utils.PopupWindowUtils;
import com.obrinia.common.util.SpEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A fragment that uses the layout's recycler view as its whole scroll area, with the statistics
 * header added as the list's first header row.
 */
@Deprecated
public class RecyclingFragment extends AbstractMutualBaseFragment implements OrderListListener {
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.fl_out)
    FrameLayout rl_out;
    TextView tvAppointOrder;
    TextView tvScrapOrder;
    TextView tvRecyclingCount;
    TextView tvSelectTime;
    TextView tv_all_amount;
    PieChart chart;
    private PopupWindowUtils popupWindowUtils;
    private Unbinder unbinder;
    OrderListAdapter orderListAdapter;
    LRecyclerViewAdapter lRAdapter;
    /**
     * One-based page most recently requested; onSuccess uses it to choose between replacing and
     * appending rows, so it must be set before each list request.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * 0 selects the scrap-order list and 1 the appointment-order list; every reload and the
     * row-click handler branch on it.
     */
    private int select_order_num = 0;
    /**
     * Page count from the last list response; load-more compares page against it.
     */
    private int totalPage;
    OrderListPresenter presenter;
    /**
     * Time-range picker built once in itemListDialog and shown from the header's time selector.
     */
    AlertDialog time_select_dialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycling, container, false);
        // Binds the annotated views and keeps the Unbinder so onDestroy can release them.
        unbinder = ButterKnife.bind(this, view);
        orderListAdapter = new OrderListAdapter(getContext());
        lRAdapter = new LRecyclerViewAdapter(orderListAdapter);
        // The header is inflated against rl_out only for layout parameters and is not attached
        // there; it is then handed to the wrapping adapter.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_recycling, rl_out, false);
        lRAdapter.addHeaderView(headView);
        // initHeadView must run before any callback, because onResume and onSuccess write to the
        // header's text views and chart.
        initHeadView(view, headView);
        // Builds time_select_dialog here so the header's click handler never finds it null.
        itemListDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(lRAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLoadMoreEnabled(true);
        //上拉加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3, pages 2 and 3 are requested in turn, and the next
                // pull only sets the no-more footer.
                if (page < totalPage) {
                    page++;
                    if (select_order_num == 0) {
                        presenter.orderWasteList(page, pageSize);
                    } else {//预约下单
                        presenter.appointOrderList(page, pageSize);
                    }
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        //下拉刷新
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so onSuccess replaces the rows instead of
                // appending them.
                page = 1;
                if (select_order_num == 0) {
                    presenter.orderWasteList(page, pageSize);
                } else {
                    presenter.appointOrderList(page, pageSize);
                }
                // The chart is also reset to the one-day range, and the label below matches it,
                // whatever range was chosen before.
                presenter.getWasteChart(SpEditor.getInstance(getContext()).loadStringInfo("ID"), TimeUtils.getDayAgo(1));
                tvSelectTime.setText("您今天已经完成");
            }
        });

        lRAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Only appointment rows open a detail screen; in scrap mode a row click does
                // nothing.
                if (select_order_num == 1) {
                    RecyclingOrderResponse.DataBean.ListBean listBean = orderListAdapter.getDataList().get(i);
                    Intent intent = new Intent();
                    intent.putExtra("SERIAL", listBean.getSerial());
                    intent.setClass(Objects.requireNonNull(getActivity()), AppointOrderDetailsActivity.class);
                    // Request code 2 identifies the return from the appointment detail screen.
                    startActivityForResult(intent, 2);
                }
            }
        });
        orderListAdapter.setOnItemChildClickListener(new OrderListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // The child-click position counts two rows ahead of the data, so it is shifted
                // down by two before indexing the adapter's list; for example, position 2 maps to
                // the first order.
                int i = position - 2;
                RecyclingOrderResponse.DataBean.ListBean listBean = orderListAdapter.getDataList().get(i);
                switch (view.getId()) {
                    case R.id.tv_Orders:
                        CustomStyleDialog.confirmOrderDialog(getContext(), new CustomStyleDialog.DialogOnClickCallBack() {
                            @Override
                            public void rightOnClick() {
                                // The bulk-take request for this order's serial is sent only after
                                // the user confirms in the dialog.
                                presenter.orderBulkTake(listBean.getSerial());
                            }
                        });
                        break;
                    case R.id.img_call_phone:
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Opens the dialer prefilled with the customer's number rather than
                        // placing the call directly.
                        Uri data = Uri.parse("tel:" + listBean.getTelephone());
                        intent.setData(data);
                        startActivity(intent);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 of the current tab and the one-day chart, and
        // resets the range label.
        page = 1;
        if (select_order_num == 0) {
            presenter.orderWasteList(page, pageSize);
        } else {
            presenter.appointOrderList(page, pageSize);
        }
        presenter.getWasteChart(SpEditor.getInstance(getContext()).loadStringInfo("ID"), TimeUtils.getDayAgo(1));
        tvSelectTime.setText("您今天已经完成");
    }

    /**
     * Looks up the header's views, sets up the chart, and wires the two tab buttons and the time
     * selector.
     */
    private void initHeadView(View view, View headView) {
        chart = (PieChart) headView.findViewById(R.id.chart1);
        tvAppointOrder = headView.findViewById(R.id.tv_appoint_order);
        tvScrapOrder = headView.findViewById(R.id.tv_scrap_order);
        tvRecyclingCount = headView.findViewById(R.id.tv_recycling_count);
        tvSelectTime = headView.findViewById(R.id.tv_select_time);
        tv_all_amount = headView.findViewById(R.id.tv_all_amount);
        initChart();
        tvScrapOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching tabs swaps the text colours and backgrounds of the two tabs, then
                // reloads from page 1 of the chosen list.
                select_order_num = 0;
                tvAppointOrder.setTextColor(getResources().getColor(R.color.tv_color_primary_light));
                tvScrapOrder.setTextColor(getResources().getColor(R.color.primary_color));
                tvScrapOrder.setBackgroundResource(R.drawable.shape_tab_list_radius_left_8dp_c1a086acc);
                tvAppointOrder.setBackgroundResource(R.drawable.shape_tab_list_radius_right_8dp_white);
                page = 1;
                presenter.orderWasteList(page, pageSize);
            }
        });
        tvAppointOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_order_num = 1;
                tvAppointOrder.setTextColor(getResources().getColor(R.color.primary_color));
                tvScrapOrder.setTextColor(getResources().getColor(R.color.tv_color_primary_light));
                tvAppointOrder.setBackgroundResource(R.drawable.shape_tab_list_radius_right_8dp_c1a086acc);
                tvScrapOrder.setBackgroundResource(R.drawable.shape_tab_list_radius_left_8dp_cfffff);
                page = 1;
                presenter.appointOrderList(page, pageSize);
            }
        });
        headView.findViewById(R.id.ll_select_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time_select_dialog.show();
            }
        });
    }

    /**
     * Builds the time-range dialog; the choice sets the label and refetches the chart for the
     * matching number of days back.
     */
    private void itemListDialog() {
        /*@setItems 列表显示处理*/
        String[] times = new String[]{"今天", "本周", "本月"};
        AlertDialog.Builder itemBuilder = new AlertDialog.Builder(getContext());
        itemBuilder.setCancelable(true)
                .setItems(times, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int day_num = 0;
                        switch (which) {
                            case 0:
                                // "Today" maps to one day, "this week" to seven and "this month"
                                // to thirty. These are the values passed to TimeUtils.getDayAgo.
                                day_num = 1;
                                tvSelectTime.setText("您今天已经完成");
                                break;
                            case 1:
                                day_num = 7;
                                tvSelectTime.setText("您本周已经完成");
                                break;
                            case 2:
                                day_num = 30;
                                tvSelectTime.setText("您本月已经完成");
                                break;
                        }
                        // The user id comes from shared preferences under the key "ID". The list
                        // of orders is not reloaded here, only the chart.
                        presenter.getWasteChart(SpEditor.getInstance(getContext()).loadStringInfo("ID"), TimeUtils.getDayAgo(day_num));
                    }
                }).create();
        time_select_dialog = itemBuilder.create();
    }

    @Override
    protected void loadData() {
        super.loadData();
        page = 1;
        presenter.orderWasteList(1, pageSize);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Creates the presenter with this fragment as listener; the list callbacks and onResume
        // depend on it existing.
        presenter = new OrderListPresenter(this, Injection.provideUserRepository(getActivity()));
    }


    @OnClick({R.id.img_function_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_function_more:
                // The first click creates the bottom function popup and sets it up against the
                // window's root view. Later clicks reuse the same popup and show it at the bottom.
                if (popupWindowUtils == null) {
                    popupWindowUtils = new PopupWindowUtils(requireActivity());
                    popupWindowUtils.setBottomFunctionPopupWindow(requireActivity().getWindow().getDecorView().getRootView(), requireActivity(), 1);
                } else {
                    popupWindowUtils.popupWindow.showAtLocation(requireActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    /**
     * Sets up a donut chart with a 65 percent white hole, no description, no legend, no centre
     * text and tap highlighting, then starts a 1.4 second Y animation.
     */
    private void initChart() {
        chart.getDescription().setEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.75f);//减速摩擦系数在[0，1]范围内，较高的值产生更突然的停止。
        chart.setExtraOffsets(0, 0, 0, 0);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        //设置透明圈的值
        chart.setTransparentCircleRadius(0);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(125);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(65f);
        //中间文字
        chart.setDrawCenterText(false);
        //旋转中的角度
        chart.setRotationAngle(0);
        //设置触摸旋转
        chart.setRotationEnabled(true);
        //设置突出选择
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Turns each list item's weight string into one unlabelled slice, in list order. A weight that
     * does not parse as a float throws NumberFormatException.
     */
    private void setData(List<WasteChartBean.DataBean.ListBean> listBeans) {
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            Float weight = Float.parseFloat(listBeans.get(i).getWeight());
            entries1.add(new PieEntry(weight, ""));
        }
        PieDataSet dataSet = new PieDataSet(entries1, "Election Results");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        // Six colours; the chart library cycles them when there are more slices. The same list
        // colours each value label to match its slice.
        colors.add(0xFF5CE6C4);
        colors.add(0XFF67C7E6);
        colors.add(0XFFE68061);
        colors.add(0XFFE6BF57);
        colors.add(0XFFE68ADB);
        colors.add(0XFFE8E8E8);
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80.f);//第一个点的偏移量的值线路
        dataSet.setValueLinePart1Length(0.3f);//折线的长度
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart2Length(0.3f);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Every slice label shows its weight followed by the kilogram unit.
                return value + "公斤";
            }
        });
        // Labels sit outside their slices, joined by lines drawn in the slice colour.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueTextSize(14f);
        data.setValueTextColors(colors);
        data.setDrawValues(true);
        chart.setData(data);
        //撤消所有突出显示的值
        chart.highlightValues(null);
        chart.invalidate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, which is why the callbacks below check
        // recyclerView for null.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(RecyclingOrderResponse response) {
        // A response that arrives after the views are unbound is dropped.
        if (recyclerView == null) {
            return;
        }
        // Clears the no-more footer so a list that reloads from page 1 can load more again.
        recyclerView.setNoMore(false);
        totalPage = response.getData().getTotal_page();
        // Page 1 replaces the adapter's rows; later pages are appended to the end.
        if (page == 1) {
            orderListAdapter.setDataList(response.getData().getList());
        } else {
            orderListAdapter.addAll(response.getData().getList());
        }
        // Ends the refresh or load-more spinner, whichever one started the request.
        recyclerView.refreshComplete(pageSize);
        lRAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(WasteChartBean response) {
        // Only a list of exactly five items is checked. If each weight truncates to 0 (for example
        // "0.7" becomes 0), a placeholder item with weight 1 is added. The chart then draws one
        // full slice rather than an empty donut.
        if (response.getData().getList().size() == 5) {
            if ((int) Float.parseFloat(response.getData().getList().get(0).getWeight()) == 0 && (int) Float.parseFloat(response.getData().getList().get(1).getWeight()) == 0
                    && (int) Float.parseFloat(response.getData().getList().get(2).getWeight()) == 0 && (int) Float.parseFloat(response.getData().getList().get(3).getWeight()) == 0
                    && (int) Float.parseFloat(response.getData().getList().get(4).getWeight()) == 0) {
                WasteChartBean.DataBean.ListBean listBean = new WasteChartBean.DataBean.ListBean();
                listBean.setParent_name("暂无");
                listBean.setWeight("1");
                response.getData().getList().add(listBean);
            }
        }
        setData(response.getData().getList());
        // Concatenating with an empty string turns the count into its text form.
        tvRecyclingCount.setText("" + response.getData().getCount());
        SpannableString ss = new SpannableString("订单总金额" + response.getData().getActual_num() + "元");
        // The prefix before the amount is five characters, so the colour span covers exactly the
        // amount. For example, with actual_num "12.5" it colours characters 5 to 8 and leaves the
        // trailing currency character plain.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_color)), 5, 5 + response.getData().getActual_num().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_all_amount.setText(ss);
    }

    @Override
    public void basicFailure(String msg) {
        // On failure the spinner still has to stop, but only while the views are bound; the rows
        // are kept unchanged.
        if (recyclerView != null) {
            recyclerView.refreshComplete(pageSize);
            lRAdapter.notifyDataSetChanged();
        }
    }
}
