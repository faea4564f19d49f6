/*
 * Runs the weighing form for one recycling category. In order mode (status "0") it submits an
 * order line, and in any other mode a warehouse entry. It reads the category, mode and customer
 * extras from the launching Intent and relabels the form for counted pieces or kilograms. It keeps
 * a live total as the confirmed weight and unit price are typed. The add button builds a Bundle
 * for UserRecyclingPresenter, whose replies come back through the UserRecyclingListener callbacks
 * to either record the returned serial and open the order details, or show the message and close.
 * A "refresh_bind" LiveDataBus event asks the presenter for the device binding, answered in
 * bindDetail.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zenvifen.httpclient.network.model.DefaultResponse;
import cn.com.zenvifen.httpclient.network.model.DeviceResponse;
import cn.com.zenvifen.httpclient.network.model.SimpleResponse;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.bluetooth.BlueToothInterface;
import com.lib.jiabao_w.listener.UserRecyclingListener;
import com.lib.jiabao_w.presenter.UserRecyclingPresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.widget.TitleBar;
import com.lib.jiabao_w.widget.dialog.MyAlertDialog;
import com.obrinia.common.util.SpEditor;

import java.text.DecimalFormat;

/**
 * 称重
 */
public class WeighingActivityV2 extends MutualBaseActivity implements UserRecyclingListener {

    @BindView(R.id.tv_device_weight)
    TextView tvDeviceWeight;
    @BindView(R.id.et_confirm_weight)
    EditText etConfirmWeight;
    @BindView(R.id.et_waste_price)
    EditText etWastePrice;
    @BindView(R.id.tv_total_weight)
    TextView tvTotalWeight;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_waste_name)
    TextView tvWasteName;
    @BindView(R.id.btn_waste_add)
    Button btnWasteAdd;
    @BindView(R.id.img_confirm_weight)
    ImageView imgConfirmWeight;
    @BindView(R.id.ll_confirm_weight)
    LinearLayout llConfirmWeight;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.device_unit)
    TextView device_unit;
    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.confirm_name)
    TextView confirm_name;
    @BindView(R.id.confirm_unit)
    TextView confirm_unit;
    @BindView(R.id.unit_price)
    TextView unit_price;
    @BindView(R.id.tv_note)
    TextView tv_note;

    @BindView(R.id.total_unit)
    TextView total_unit;

    UserRecyclingPresenter presenter;
    private MyAlertDialog tipsDialog;

    private BluetoothDevice mDevice;
    private String customer_id, category_id, category_name;
    private String category_Guidance_price, phone_number;
    private boolean isDevices;

    /**
     * Only the exact string "0" selects order mode; initViewFromStatus and onViewClicked both
     * treat every other value as warehouse mode.
     */
    private String status;//0:开单，1：入仓

    /**
     * 蓝牙
     */
    private BlueToothInterface bluetoothHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weighingv2);
        unbinder = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // The extras must contain "status", or this line throws NullPointerException; toString
        // lets the extra be a String or a boxed number.
        status = bundle.get("status").toString();

        // Needs the views bound above and the status just read.
        initViewFromStatus();

        initBlue();

        // Each field gets its own watcher instance, but both recompute the total from both fields,
        // so editing either one refreshes it.
        etConfirmWeight.addTextChangedListener(new MyTextWatcher());
        etWastePrice.addTextChangedListener(new MyTextWatcher());

        /**
         * 观察 刷新设备绑定
         */
        LiveDataBus.get().with("refresh_bind", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null event value or a missing device or presenter throws NullPointerException
                // here, which is caught and printed rather than ending the activity.
                try {
                    if (aBoolean) {
                        // The reply arrives in bindDetail.
                        presenter.bindDetail(mDevice.getAddress());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initViewFromStatus() {
        // The category extras are read in both modes; the customer and phone extras are read only
        // in order mode below.
        category_name = getIntent().getStringExtra("category_name");
        category_Guidance_price = getIntent().getStringExtra("category_Guidance_price");
        category_id = getIntent().getStringExtra("category_id");

        if(status.equals("0"))
        {
            customer_id = getIntent().getStringExtra("customer_id");
            phone_number = getIntent().getStringExtra("phone_number");
            titleBar.setRightText("订单详情");
            titleBar.setRigntTextViewColor(getResources().getColor(R.color.primary_color));
            titleBar.setRigntOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String waste_serials = SpEditor.getInstance(context).loadStringInfo("WASTE_SERIALS");
                    // WASTE_SERIALS is the comma list that addWasteSuccess appends to, so it is
                    // empty until at least one line has been added successfully.
                    if(waste_serials.isEmpty())
                    {
                        ToastTools.showToast("请先添加订单");
                    }else{
                        Intent intent = new Intent(context, RecyclingDetailActivity.class);

                        intent.putExtra("customer_id",customer_id);
                        intent.putExtra("phone_number",phone_number);
                        startActivity(intent);
                        // Finishing means the detail screen replaces this one instead of stacking
                        // on top of it.
                        finish();
                    }


                }
            });
        }


        isDevices = getIntent().getBooleanExtra("isDevices",false);
        // Only the label texts differ between the two modes; the arithmetic in addWaste,
        // addWareHouse and MyTextWatcher is the same for pieces and kilograms.
        if (isDevices)
        {
            device_name.setText("电器数量:");
            device_unit.setText("件");

            confirm_name.setText("确认物品件数:");
            confirm_unit.setText("件");
            unit_price.setText("元/件");
            tv_note.setText(getResources().getString(R.string.device_note));


            total_unit.setText("件，参考总价");
        }else{
            device_name.setText("电子秤重量:");
            device_unit.setText("公斤");

            confirm_name.setText("确认物品重量:");
            confirm_unit.setText("公斤");
            unit_price.setText("元/公斤");
            tv_note.setText(getResources().getString(R.string.weighing_note));
            total_unit.setText("公斤，参考总价");
        }

        tvWasteName.setText(category_name);
        // The watchers are attached in onCreate only after this method returns, so this prefill
        // does not compute a total.
        etWastePrice.setText(category_Guidance_price);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bluetoothHelper != null) {
            bluetoothHelper.close();
        }
    }


    @Override
    protected void initVariables() {
        super.initVariables();


        presenter = new UserRecyclingPresenter(this);
    }

    @OnClick({R.id.btn_waste_add, R.id.ll_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_weight:
                // Toggles the confirm-weight panel and swaps the arrow icon to match its new
                // state.
                if (llConfirmWeight.getVisibility() == View.GONE) {
                    llConfirmWeight.setVisibility(View.VISIBLE);
                    imgConfirmWeight.setImageResource(R.mipmap.ic_direction_down);
                } else {
                    llConfirmWeight.setVisibility(View.GONE);
                    imgConfirmWeight.setImageResource(R.mipmap.ic_direction_right);
                }
                break;
            case R.id.btn_waste_add:
                if (status.equals("0")) {
                    addWaste();
                } else {
                    addWareHouse();
                }

                break;

        }
    }

    /**
     * 入仓
     */
    private void addWareHouse() {
        // Float.parseFloat throws NumberFormatException on empty or non-numeric text, so the price
        // and the device reading must both hold numbers here.
        float price = Float.parseFloat(etWastePrice.getText().toString());
        // The submission is refused only when both the price and the device reading are at most 0;
        // a price of 0 with a reading of 2.5 still goes through.
        if (price <= 0.f && Float.parseFloat(tvDeviceWeight.getText().toString()) <= 0.f) {
            ToastTools.showToast("重量不能都为0");
            return;
        }

        float weight = Float.parseFloat(tvDeviceWeight.getText().toString());

        // A non-empty confirmed weight overrides the device reading: with a device reading of 3.2
        // and a confirmed "3", the weight is 3.0 and is sent as "3.0".
        if (!etConfirmWeight.getText().toString().isEmpty()) {
            weight = Float.parseFloat(etConfirmWeight.getText().toString());

        }

        Bundle bundle = new Bundle();
        bundle.putString("category_id", category_id);
        // The sorting and recycling ids come from SpEditor storage, not from the Intent.
        bundle.putString("sorting_id", SpEditor.getInstance(MainApplication.mContext).loadStringInfo("SORTING_ID"));
        bundle.putString("recycling_id", SpEditor.getInstance(MainApplication.mContext).loadStringInfo("ID"));
        bundle.putString("weight", weight + "");
        presenter.addWareHouse(bundle);
    }

    /**
     * 开单
     */
    private void addWaste() {

        float price = Float.parseFloat(etWastePrice.getText().toString());
        if (price <= 0.f && Float.parseFloat(tvDeviceWeight.getText().toString()) <= 0.f) {
            ToastTools.showToast("重量不能都为0");
            return;
        }

        // These repeat the parses from the check above, so the same empty-text rule applies.
        float device_weight = Float.parseFloat(tvDeviceWeight.getText().toString());
        float unit_price = Float.parseFloat(etWastePrice.getText().toString());

        float weight = device_weight;

        if (!etConfirmWeight.getText().toString().isEmpty()) {
            weight = Float.parseFloat(etConfirmWeight.getText().toString());

        }

        //当前回收物总价
        float waste_price = weight * unit_price;


        Bundle bundle = new Bundle();
        bundle.putString("customer_id", customer_id);
        // The category id is sent under the key second_id.
        bundle.putString("second_id", category_id);
        bundle.putString("weight", weight + "");
        bundle.putString("unit_price", unit_price + "");
        bundle.putString("price", waste_price + "");


        presenter.submitWaste(bundle);
    }


    @Override
    public void addWasteSuccess(DefaultResponse response) {
        String waste_serials = SpEditor.getInstance(this).loadStringInfo("WASTE_SERIALS");
        // Each serial is appended with a trailing comma, so after two adds the stored value reads
        // like "S1,S2,".
        waste_serials = waste_serials + response.getData().getSerial() + ",";
        SpEditor.getInstance(this).saveStringInfo("WASTE_SERIALS", waste_serials);

        Intent intent = new Intent(context, RecyclingDetailActivity.class);
        intent.putExtra("customer_id",customer_id);
        intent.putExtra("phone_number",phone_number);
        startActivity(intent);

        finish();
    }

    @Override
    public void addWareHouse(SimpleResponse response) {
        ToastTools.showToast(response.getMsg());
        finish();
    }

    @Override
    public void bindDetail(DeviceResponse response) {
        //设备未绑定时跳转绑定页面，否则保存设备信息
        if (response.getData() == null) {
            Intent intent = new Intent(context, DeviceBindActivity.class);
            intent.putExtra("device_number", mDevice.getAddress());
            startActivity(intent);
        } else {
            // Saves the bound device's number and block under the keys device_number and block.
            SpEditor.getInstance(context).saveStringInfo("device_number", response.getData().getDevice_num());
            SpEditor.getInstance(context).saveStringInfo("block", response.getData().getBlock());
        }
    }

    @Override
    public void basicFailure(String errorStr) {
        ToastTools.showToast(errorStr);
    }

    private void initBlue() {
    }

    /**
     * Recomputes the displayed weight and total on every edit. It keeps the last parsed weight and
     * price in its own fields.
     */
    private class MyTextWatcher implements TextWatcher {
        float weight = 0.f;
        float price = 0.f;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // When either field is empty, nothing is recomputed, and the previous totals stay on
            // screen.
            if (etConfirmWeight.getText().toString().isEmpty() || etWastePrice.getText().toString().isEmpty()) {

            } else {
                if (!etConfirmWeight.getText().toString().isEmpty()) {
                    // A lone "." is rewritten to "0." with the cursor at index 2, the end of the
                    // text. That setText call re-enters this watcher, which parses "0." as 0.0.
                    if (etConfirmWeight.getText().toString().trim().equals(".")) {
                        tvTotalWeight.setText("0.");
                        etConfirmWeight.setText("0.");
                        etConfirmWeight.setSelection(2);
                    } else {
                        weight = Float.parseFloat(etConfirmWeight.getText().toString());
                        tvTotalWeight.setText(weight + "");
                    }
                }

                if (!etWastePrice.getText().toString().isEmpty()) {
                    price = Float.parseFloat(etWastePrice.getText().toString());
                }

                // The "0" pattern rounds to a whole number using DecimalFormat's default HALF_EVEN
                // mode: 2.5 × 3 = 7.5 shows "8", and 2.5 × 1 = 2.5 shows "2".
                DecimalFormat df = new DecimalFormat("0");
                String total = df.format(weight * price);

                tvTotalPrice.setText(total);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
