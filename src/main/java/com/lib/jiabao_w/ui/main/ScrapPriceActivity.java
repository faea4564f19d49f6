/*
 * A two-pane category picker: the left list holds waste categories from the presenter, and the
 * right list holds the children of the category tapped last. loadData asks for the list, and
 * onSuccess fills the left pane and shows the first category's children on the right. Tapping a
 * child records its id, name, guidance price and icon and enables the title bar's right text.
 * Tapping that text starts WeighingActivityV2 with those values if GPS is on. Otherwise it shows a
 * dialog that opens the location settings, and when that screen returns GPS is checked again.
 */
package com.lib.jiabao_w.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.zenvifen.httpclient.network.model.CategoryWasteListResponse;
import cn.com.zenvifen.repository.Injection;

import com.calnevik.modulebase.util.GpsUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.CategoryWasteListener;
import com.lib.jiabao_w.presenter.CategoryWastePresenter;
import com.lib.jiabao_w.ui.adapter.MyRecycleLeftAdapter;
import com.lib.jiabao_w.ui.adapter.MyRecycleRightAdapter;
import com.lib.jiabao_w.ui.main.recycling.WeighingActivityV2;
import com.lib.jiabao_w.widget.TitleBar;
import com.obrinia.common.util.DtLog;

import java.util.List;

public class ScrapPriceActivity extends MutualBaseActivity implements CategoryWasteListener {


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycle_left)
    RecyclerView recycleLeft;
    @BindView(R.id.recycle_right)
    RecyclerView recycleRight;
    Unbinder unbinder;

    /**
     * customer_id and phone_number come from the launching intent. The four category_ fields stay
     * null until a child row is tapped.
     */
    private String customer_id, category_name, category_id, category_Guidance_price, category_Icon, phone_number;

    CategoryWastePresenter categoryWastePresenter;
    public MyRecycleLeftAdapter myRecycleLeftAdapter;
    public MyRecycleRightAdapter myRecycleRightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * parentPosition is the left row last tapped. parentcuuPosition and childPosition record which
     * parent and child were actually chosen. parentPosition and childPosition start at 0, matching
     * the first category's children that onSuccess shows before any left tap. parentcuuPosition
     * starts at -1 until a child is chosen.
     */
    private int parentPosition, childPosition, parentcuuPosition = -1;

    /**
     * Sent to WeighingActivityV2 as the "isDevices" extra. Only a child click sets it.
     */
    private boolean isDevice = false;

    @Override
    protected void initVariables() {
        super.initVariables();
        categoryWastePresenter = new CategoryWastePresenter(this, Injection.provideUserRepository(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_scrap_price);
        unbinder = ButterKnife.bind(this);
        customer_id = getIntent().getStringExtra("customer_id");
        phone_number = getIntent().getStringExtra("phone_number");
        // The right text starts disabled and greyed. Only a child click enables it, so
        // jumpWeighingActivityV2 cannot run before a category has been chosen.
        titleBar.getRightText().setEnabled(false);
        titleBar.getRightText().setTextColor(getResources().getColor(R.color.primary_noclick_color));
        titleBar.setRigntOnClickListener(view -> {
            if (GpsUtil.INSTANCE.isOPen(this)) {
                jumpWeighingActivityV2();
            } else {
                openGPS();
            }
        });
        recycleLeft.setLayoutManager(new LinearLayoutManager(this));
        myRecycleLeftAdapter = new MyRecycleLeftAdapter(R.layout.recycle_left_item);
        myRecycleLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                CategoryWasteListResponse.DataBean.ListBean listBean = (CategoryWasteListResponse.DataBean.ListBean) baseQuickAdapter.getData().get(i);
                parentPosition = i;

                // Restores the child highlight when the user returns to the row that owns the
                // chosen child, and clears it anywhere else. For example, picking child 2 under
                // row 1 records parentcuuPosition 1 and childPosition 2. Tapping row 0 then sets
                // -1, and tapping row 1 again sets 2.
                if (i == parentcuuPosition) {
                    myRecycleRightAdapter.setSelectPosition(childPosition);
                } else {
                    myRecycleRightAdapter.setSelectPosition(-1);
                }

                // The right adapter's device mode is chosen by comparing the tapped category's
                // name with two fixed names.
                if (((CategoryWasteListResponse.DataBean.ListBean) baseQuickAdapter.getData().get(i)).getName().equals("大家电") ||
                        ((CategoryWasteListResponse.DataBean.ListBean) baseQuickAdapter.getData().get(i)).getName().equals("电器")) {
                    myRecycleRightAdapter.setDevice(true);
                } else {
                    myRecycleRightAdapter.setDevice(false);
                }

                // Swaps the right pane to this category's children, then moves the left highlight
                // to row i and redraws the left list.
                myRecycleRightAdapter.setNewData(listBean.getChildren());
                myRecycleLeftAdapter.setCurrentPos(i);
                myRecycleLeftAdapter.notifyDataSetChanged();
            }
        });
        recycleLeft.setAdapter(myRecycleLeftAdapter);

        myRecycleRightAdapter = new MyRecycleRightAdapter();
        recycleRight.setLayoutManager(new LinearLayoutManager(context));
        recycleRight.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleRight.setAdapter(myRecycleRightAdapter);

        myRecycleRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CategoryWasteListResponse.DataBean.ListBean.ChildrenBean itemBean = (CategoryWasteListResponse.DataBean.ListBean.ChildrenBean) baseQuickAdapter.getData().get(i);
                category_id = itemBean.getId();
                category_name = itemBean.getName();
                category_Guidance_price = itemBean.getGuidance_price();
                category_Icon = itemBean.getIcon();
                myRecycleRightAdapter.setSelectPosition(i);
                myRecycleRightAdapter.notifyDataSetChanged();
                childPosition = i;
                // Records which left row owns the chosen child, so the left click can later
                // restore the highlight.
                parentcuuPosition = parentPosition;

                // parentPosition is the left row tapped last, or 0 before any left tap, matching
                // the children that onSuccess shows first. Only one of the two names used by the
                // left click is tested here.
                if (((CategoryWasteListResponse.DataBean.ListBean) myRecycleLeftAdapter.getData().get(parentPosition)).getName().equals("电器")) {
                    isDevice = true;
                } else {
                    isDevice = false;
                }
                titleBar.getRightText().setEnabled(true);
                titleBar.getRightText().setTextColor(ContextCompat.getColor(context, R.color.primary_color));
            }
        });
    }

    private void openGPS() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("是否打开GPS定位")
                .setMessage("开启GPS定位,才能连接到蓝牙秤设备")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("打开", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 887 is the value onActivityResult checks to recheck GPS
                        // when the settings screen closes.
                        startActivityForResult(intent, 887);
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 887:
                // The settings screen's result code is not used. GPS state is read again, and if
                // it is still off the user stays on this screen.
                if (GpsUtil.INSTANCE.isOPen(this)) {
                    jumpWeighingActivityV2();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void jumpWeighingActivityV2() {

        Intent intent = new Intent(context, WeighingActivityV2.class);
        // The extras pass the customer, the chosen category and the device flag. Any category
        // field is null if no child was chosen.
        intent.putExtra("status", "0");
        intent.putExtra("customer_id", customer_id);
        intent.putExtra("phone_number", phone_number);
        intent.putExtra("category_id", category_id);
        intent.putExtra("category_name", category_name);
        intent.putExtra("category_Guidance_price", category_Guidance_price);
        intent.putExtra("category_Icon", category_Icon);
        intent.putExtra("isDevices", isDevice);
        startActivity(intent);
        // Finishing removes this picker from the back stack once weighing starts.
        finish();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The empty string is passed as the presenter's only argument. The response arrives in
        // onSuccess or basicFailure.
        categoryWastePresenter.categoryWasteList("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the screen is destroyed before initView has bound
        // the views.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void basicFailure(String prompt) {
        DtLog.showMessage(context, prompt);
    }

    @Override
    public void onSuccess(CategoryWasteListResponse response) {
        // With no data, neither list changes.
        if (response.getData() != null) {
            myRecycleLeftAdapter.setNewData(response.getData().getList());
            List<CategoryWasteListResponse.DataBean.ListBean> categoryList = response.getData().getList();
            // A null or empty category list is caught here. The right list then starts with
            // whatever it held before.
            try {
                myRecycleRightAdapter.setNewData(categoryList.get(0).getChildren());
            } catch (NullPointerException | IndexOutOfBoundsException er) {
            }
        }
    }
}
