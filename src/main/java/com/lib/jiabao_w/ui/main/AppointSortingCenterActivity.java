/*
 * Lets the user book a delivery to a sorting center by choosing a pickup day and period and a set
 * of waste items, then submitting both. The presenter, created in initVariables, fetches the
 * visiting periods in loadData and reports back through the AppointSortingListener callbacks. The
 * periods response fills two parallel lists and builds the picker. Choosing waste starts
 * WarehouseActivity, and its result replaces the displayed item list and totals. isCompleted runs
 * after each change and enables confirm only when a time and at least one item are present; a
 * successful submit opens the success screen and closes this one.
 */
package com.lib.jiabao_w.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;
import cn.com.zenvifen.httpclient.network.model.SortingPeriodResponse;
import cn.com.zenvifen.httpclient.network.model.WarehouseResponse;
import cn.com.zenvifen.repository.Injection;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.AppointSortingListener;
import com.lib.jiabao_w.presenter.AppointSortingPresenter;
import com.lib.jiabao_w.ui.adapter.WarehouseAdapter;
import com.lib.jiabao_w.ui.main.sell.AppointSuccessActivity;
import com.lib.jiabao_w.ui.main.sell.WarehouseActivity;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.DtLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointSortingCenterActivity extends MutualBaseActivity implements AppointSortingListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.nestScrllView)
    NestedScrollView nestScrllView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_waste_number)
    TextView tvWasteNumber;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The adapter is built on the same list object as listData, so changing listData and then
     * calling notifyDataSetChanged is enough to refresh the rows.
     */
    public WarehouseAdapter orderListAdapter;
    private List<WarehouseResponse.DataBean.ListBean> listData;
    Unbinder unbinder;
    private AppointSortingPresenter appointSortingPresenter;
    private OptionsPickerView pvOptions;

    /**
     * Parallel lists: options1Items.get(i) holds a day and options2Items.get(i) holds that day's
     * periods, which makes a two-level linked picker.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<List<String>> options2Items = new ArrayList<>();
    private List<HashMap<String, String>> hashMapList;
    Map<String, CategoryWasteListResponse.DataBean.ListBean.ChildrenBean> hashMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // Passing this as the listener routes both onSuccess overloads and basicFailure back to
        // this activity.
        appointSortingPresenter = new AppointSortingPresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_appoint_sorting_center);
        unbinder = ButterKnife.bind(this);

        listData = new ArrayList<>();
        // The cast holds only because listData was just created as an ArrayList; assigning another
        // List type to it would break here.
        orderListAdapter = new WarehouseAdapter((ArrayList<WarehouseResponse.DataBean.ListBean>) listData, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(orderListAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The picker cannot be built until this request answers in
        // onSuccess(SortingPeriodResponse).
        appointSortingPresenter.getVisitingPeriodList();//获取上门时间
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the views that ButterKnife bound in initView.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (appointSortingPresenter != null) {
            appointSortingPresenter = null;
        }
    }

    @OnClick({R.id.rl_Pickup_time,R.id.rl_Choose_waste,R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()){
            // Submits the displayed time text together with the chosen items serialized to JSON by
            // Gson. The button is enabled only through isCompleted.
            case R.id.btn_confirm:
                //预约下单
                appointSortingPresenter.sortingSubscribe(tvAppointTime.getText().toString(),new Gson().toJson(listData));
                break;
            case R.id.rl_Pickup_time:
                // the picker exists only once the visiting periods have loaded
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            case R.id.rl_Choose_waste:
                // Request code 1 is the code onActivityResult checks for.
                startActivityForResult(new Intent(context, WarehouseActivity.class), 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and a null intent all leave the current selection
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if(data == null){
                return ;
            }
            // Clearing first makes a new selection replace the old one instead of adding to it.
            listData.clear();
            listData.addAll(data.getParcelableArrayListExtra("select_data") );

            // The totals arrive as extras and are shown through toString, so their exact type does
            // not matter here.
            tvTotalPrice.setText(data.getExtras().get("total_price").toString());
            tvTotalWeight.setText(data.getExtras().get("total_weight").toString());
            // Called after listData is refilled, so the enable check counts the new items.
            isCompleted();
            // For example, three selected items display as "共3件".
            tvWasteNumber.setText("共" + listData.size() + "件");
            tvWasteNumber.setTextColor(getResources().getColor(R.color.color_333333));
            orderListAdapter.notifyDataSetChanged();


        }
    }

    /**
     * 日期选择
     */
    private void initOptionPicker() {
        // In the selection callback, indexes (0, 1) give the first day, a space, then that day's
        // second period; isCompleted then re-checks the confirm button.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String  tx = options1Items.get(options1) + " "
                        + options2Items.get(options1).get(options2);
                tvAppointTime.setText(tx);
                tvAppointTime.setTextColor(getResources().getColor(R.color.color_333333));
                isCompleted();
            }
        })
                .setLineSpacingMultiplier(2f)
                .setTitleText("日期")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 0)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(ContextCompat.getColor(context, R.color.primary_font_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.primary_color))
                .setSubmitColor(ContextCompat.getColor(context, R.color.primary_color))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.primary_font_color))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .isDialog(true)//是否显示为对话框样式
                .setBackgroundId(0)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // Because a nested list is given, the second wheel shows options2Items.get(selected first
        // index).
        pvOptions.setPicker(options1Items, options2Items);//添加数据
    }

    private void isCompleted() {
        // The button is enabled only when at least one item is selected and the time text is not
        // empty.
        if (listData != null && listData.size() > 0 && !TextUtils.isEmpty(tvAppointTime.getText().toString())) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }
    @Override
    public void onSuccess(SortingPeriodResponse bean) {
        //上门时间
        for (int i = 0;i < bean.getData().size();i++){
            // Each entry adds its day and its period list at the same index, which keeps the two
            // lists aligned for the picker.
            options1Items.add(bean.getData().get(i).getDay());
            options2Items.add(bean.getData().get(i).getPeriods());
        }
        // The picker is built only after both lists are filled, so it opens with all days.
        initOptionPicker();


    }


    @Override
    public void onSuccess(SimpleResponse response) {
        // After a successful booking the user is told, the success screen opens, and finish keeps
        // Back from returning to the submitted form.
        DtLog.showMessage(context,response.getMsg());
        startActivity(new Intent(context,AppointSuccessActivity.class));
        finish();
    }

    @Override
    public void basicFailure(String message) {
        // Failures only show the message; the form and its selections stay as they were, so the
        // user can retry.
        DtLog.showMessage(context,message);
    }
}
