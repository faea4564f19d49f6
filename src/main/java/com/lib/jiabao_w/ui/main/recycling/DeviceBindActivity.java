/*
 * Lets the user bind a device, whose number arrives as an intent extra, to a location: a province,
 * city and district chosen from a three-level picker, then a block picked in BindVillageActivity.
 * A background thread parses the bundled province JSON into three parallel lists that the picker
 * reads, and the volatile isLoaded flag, set after the lists are filled, keeps the picker closed
 * until then. Submitting sends the device number and the chosen block id to the presenter, whose
 * success callback broadcasts a refresh and closes the screen.
 */
package com.lib.jiabao_w.ui.main.recycling;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.zenvifen.repository.Injection;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.listener.BindVillageListener;
import com.lib.jiabao_w.presenter.BindVillagePresenter;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.ui.bean.AddressBean;
import com.lib.jiabao_w.ui.main.BindVillageActivity;
import com.lib.jiabao_w.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceBindActivity extends MutualBaseActivity implements BindVillageListener {

    BindVillagePresenter presenter;
    @BindView(R.id.et_region)
    EditText etRegion;
    @BindView(R.id.et_position)
    EditText etPosition;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;

    private String device_number;
    Unbinder unbinder;

    /**
     * Parallel picker data: index i is a province, options2Items.get(i) holds its city names, and
     * options3Items.get(i).get(j) holds the districts of city j. The loader thread fills these
     * lists, and the UI reads them only once isLoaded is set.
     */
    private List<AddressBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private volatile boolean isLoaded = false;
    /**
     * Set from BindVillageActivity's result and cleared when a new region is chosen; this is the
     * id sent on submit.
     */
    private String block_id;
    private String block_name;
    /**
     * Province, city and district of the last picker choice, passed to BindVillageActivity under
     * the key region.
     */
    Bundle region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);
        unbinder = ButterKnife.bind(this);
        // Parsing runs off the main thread; region clicks are refused with a toast until it sets
        // isLoaded.
        new Thread(new AddressInitRunnable()).start();

        Bundle bundle = getIntent().getExtras();
        // Requires a device_number extra; without extras or that key, the null value makes
        // toString throw and the activity fails to start.
        device_number = bundle.get("device_number").toString();
        tvDeviceNum.setText(device_number);
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        this.presenter = new BindVillagePresenter(this, Injection.provideUserRepository(this));
    }

    @OnClick({R.id.btn_submit, R.id.et_region, R.id.ll_select_region, R.id.et_position, R.id.ll_select_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submit requires both text fields to be filled; the position field is filled only
                // from BindVillageActivity's result, which also sets block_id.
                if (etPosition.getText().toString().isEmpty() || etRegion.getText().toString().isEmpty()){
                    ToastTools.showToast("请选择区域和点位");
                    return;
                }
                presenter.bindBlock(device_number, block_id);
                break;
            case R.id.et_region:
            case R.id.ll_select_region:
                if (!isLoaded) {
                    ToastTools.showToast("请等待数据加载");
                    return;
                }
                // Choosing a region again clears the old position and block id, so a block from a
                // previous region cannot be submitted.
                etRegion.setText("");
                etPosition.setText("");
                block_id = null;
                showPickerView();
                break;
            case R.id.et_position:
            case R.id.ll_select_position:
                // The position picker needs a region first because the chosen region bundle is
                // sent with the request.
                if (etRegion.getText().toString().isEmpty()) {
                    ToastTools.showToast("请先选择区域");
                    return;
                }
                etPosition.setText("");
                Intent intent = new Intent(context, BindVillageActivity.class);
                intent.putExtra("region",region);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent,1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the position field empty, since it was
        // cleared before launching.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if          (null != data) {
                block_id = data.getStringExtra("block_id");
                block_name = data.getStringExtra("block_name");
                etPosition.setText(block_name);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void showPickerView() {
        // 1.条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(DeviceBindActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province;
                String city;
                String district;
                //返回的分别是三个级别的选中位置
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                } else {
                    province = "";

                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2);
                } else {
                    city = "";
                }
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    district = options3Items.get(options1).get(options2).get(options3);
                } else {
                    district = "";
                }
                // Example: picks 0, 1, 2 give options1Items[0]'s name, options2Items[0][1] and
                // options3Items[0][1][2], joined with no separator as the field text.
                String tx = province + city + district;
                region = new Bundle();
                region.putString("province", province);
                region.putString("city", city);
                region.putString("district", district);
                etRegion.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(3)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The three lists are handed over whole; the picker indexes them with the selected
        // positions it passes to onOptionsSelect.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private class AddressInitRunnable implements Runnable {

        @Override
        public void run() {
            //解析省市区的JSON数据
            GetJsonDataUtil util = new GetJsonDataUtil();
            String json = util.getJson(context, "province.json");

            ArrayList<AddressBean> items = parseData(json);

            // options1Items is replaced by the parsed list, while the city and district lists are
            // appended to, one entry per province in the same order.
            options1Items = items;

            for (int i = 0; i < items.size(); i++) {
                ArrayList<String> list = new ArrayList<>();
                ArrayList<ArrayList<String>> cityArea = new ArrayList<>();

                for (int j = 0; j < items.get(i).getCityList().size(); j++) {
                    list.add(items.get(i).getCityList().get(j).getName());
                    // 添加区域数据
                    ArrayList<String> strings = new ArrayList<>(items.get(i).getCityList().get(j).getArea());
                    cityArea.add(strings);
                }
                options2Items.add(list);
                options3Items.add(cityArea);
            }

            // Written last so the main thread, reading this volatile flag, sees the fully built
            // lists once it is true.
            isLoaded = true;
        }
    }

    @Override
    public void bindBlockSuccess() {
        // Posts true on the refresh_bind channel for observers elsewhere, then closes this screen.
        LiveDataBus.get().with("refresh_bind").setValue(true);
        ToastTools.showToast("绑定成功");
        finish();
    }

    @Override
    public void basicFailure(String prompt) {
        ToastTools.showToast(prompt);
    }

    public ArrayList<AddressBean> parseData(String result) {
        ArrayList<AddressBean> data = new ArrayList<>();
        try {
            // Malformed JSON, or an element that is not an object (optJSONObject returns null and
            // toString then throws), ends parsing in the catch; the beans added so far are
            // returned, possibly none.
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data1 = array.optJSONObject(i);
                AddressBean bean = gson.fromJson(data1.toString(), AddressBean.class);
                data.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
