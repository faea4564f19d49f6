/*
 * First step of registration: checks the name and the ID number with IDCardUtil and requires a
 * region chosen from a three-level picker before starting ReviewUploadActivity. Tapping the region
 * field asks CompatViewModel for the service areas. Each value the LiveData delivers makes the
 * observer rebuild the province, city and district lists and open the picker. The choice from the
 * picker is stored in region as a Bundle and shown in tvRegion.
 */
package com.lib.jiabao_w.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.com.zenvifen.httpclient.network.model.AddressData;
import cn.com.zenvifen.httpclient.network.model.City;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.tool.ToastTools;
import com.lib.jiabao_w.utils.IDCardUtil;
import com.lib.jiabao_w.viewmodels.CompatViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration as a recycler, first step: name, ID card number and the service region; the ID card
 * photos follow in ReviewUploadActivity (extras "user_name", "id_card", "region").
 */
public class ReviewV2Activity extends MutualBaseActivity {

    private EditText etUserName;
    private EditText etIdCard;
    private TextView tvRegion;

    private CompatViewModel viewModel;
    /**
     * These three fields are parallel lists: cities.get(i) holds the cities of provinces.get(i),
     * and districts.get(i).get(j) holds the districts of that city, which is the shape setPicker
     * takes.
     */
    private final ArrayList<String> provinces = new ArrayList<>();
    private final ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();
    /**
     * Null until a region is chosen, and next refuses to go on while it is null.
     */
    private Bundle region;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_review_v2);
        etUserName = findViewById(R.id.et_user_name);
        etIdCard = findViewById(R.id.et_id_card);
        tvRegion = findViewById(R.id.tv_region);
        viewModel = new ViewModelProvider(this).get(CompatViewModel.class);
        // All three lists are cleared first, so a repeated delivery replaces the data instead of
        // appending to it.
        viewModel.getAddressData().observe(this, addressResponse -> {
            provinces.clear();
            cities.clear();
            districts.clear();
            List<AddressData> data = addressResponse.getAddressData();
            for (AddressData province : data) {
                provinces.add(province.getName());
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                for (City city : province.getCity()) {
                    cityNames.add(city.getName());
                    // A null area list becomes an empty list, so the district lists stay aligned
                    // with cityNames by index.
                    areas.add(city.getArea() == null ? new ArrayList<>() : new ArrayList<>(city.getArea()));
                }
                cities.add(cityNames);
                districts.add(areas);
            }
            showRegionPicker();
        });
        // Each tap requests the areas again; the picker is opened by the observer, not here.
        tvRegion.setOnClickListener(v -> viewModel.getServiceArea());
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
    }

    private void showRegionPicker() {
        // The options are indexes into the three lists: (0, 1, 2) gives provinces[0], cities[0][1]
        // and districts[0][1][2]. Empty levels give "" instead of an index lookup, so a province
        // with no cities yields only the province name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String province = provinces.isEmpty() ? "" : provinces.get(options1);
            String city = cities.isEmpty() || cities.get(options1).isEmpty() ? "" : cities.get(options1).get(options2);
            String district = districts.isEmpty() || districts.get(options1).isEmpty()
                    || districts.get(options1).get(options2).isEmpty() ? "" : districts.get(options1).get(options2).get(options3);
            region = new Bundle();
            region.putString("province", province);
            region.putString("city", city);
            region.putString("district", district);
            // The parts are shown joined with no separator.
            tvRegion.setText(province + city + district);
        }).setTitleText("请选择区域").build();
        pvOptions.setPicker(provinces, cities, districts);
        pvOptions.show();
    }

    private void next() {
        String userName = etUserName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(userName) || !IDCardUtil.checkName(userName)) {
            ToastTools.showToast("请输入正确的姓名");
            return;
        }
        try {
            if (!IDCardUtil.checkIdCardNum(idCard)) {
                ToastTools.showToast("请输入正确的身份证号");
                return;
            }
        } catch (ParseException e) {
            ToastTools.showToast("请输入正确的身份证号");
            return;
        }
        if (region == null) {
            ToastTools.showToast("请选择所在区域");
            return;
        }
        Intent intent = new Intent(this, ReviewUploadActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("id_card", idCard);
        // The region Bundle uses the keys province, city and district, the same keys
        // ReviewActivity builds.
        intent.putExtra("region", region);
        startActivity(intent);
    }
}
