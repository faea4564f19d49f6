package com.lib.jiabao_w.ui.bean;

import cn.com.zenvifen.httpclient.network.model.City;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province of assets/province.json: {"name": "...", "city": [{"name": "...", "area": ["..."]}]}.
 * The picker shows its name.
 */
public class AddressBean implements IPickerViewData {

    private String name;

    @SerializedName("city")
    private List<City> cityList;

    public List<City> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
