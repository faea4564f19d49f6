/*
 * Loads administrative region records from the asset "city.bin" once, into a process-wide
 * singleton. It then answers province, city and district lookups by six-character codes. Codes
 * ending in "0000" are provinces. Cities share the first two characters and have "00" in positions
 * 4–6, and districts share the first four characters. getCitys and getDistricts refill the shared
 * cityList and districtList, whose indexes match the name arrays they return, so a picker can map
 * a chosen name back to its entity. Every entry is kept in originalCityList, keyed by code.
 */
package com.lib.jiabao_w.tool;

import android.content.res.AssetManager;

import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.utils.CityEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class CityCodeManager {
    /**
     * Sorted by the first pinyin letter after loading. Provinces with the same letter keep file
     * order, because Collections.sort is stable.
     */
    private ArrayList<CityEntity> provinceList = new ArrayList<>();
    private ArrayList<CityEntity> cityList = new ArrayList<>();
    private ArrayList<CityEntity> districtList = new ArrayList<>();
    /**
     * Holds every record from the asset, keyed by the first field. A later line with the same code
     * replaces the earlier one.
     */
    private Map<String, CityEntity> originalCityList = new HashMap<>();

    public ArrayList<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityEntity> cityList) {
        this.cityList = cityList;
    }

    public ArrayList<CityEntity> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(ArrayList<CityEntity> districtList) {
        this.districtList = districtList;
    }

    private static CityCodeManager mInstance = null;

    /**
     * Created lazily on the first call, which also parses the whole asset on the calling thread.
     */
    public static CityCodeManager sharedInstance() {
        if (mInstance == null) {
            mInstance = new CityCodeManager();
        }
        return mInstance;
    }

    public Map<String, CityEntity> getOriginalCityList() {
        return originalCityList;
    }

    private CityCodeManager() {
        provinceList = new ArrayList<>();
        initCityDatas();
    }

    public ArrayList<CityEntity> getProvinceList() {
        return provinceList;
    }

    public String[] getProvinces() {
        String[] provinces = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinces[i] = provinceList.get(i).getName();
        }
        return provinces;
    }

    /**
     * For codeId "110000" the prefix is "11". Key "110100" qualifies because positions 4–6 are
     * "00"; "110101" does not, and "110000" itself is excluded. With no match, the list holds
     * codeId's own entry, which is null if the code is unknown. Results follow HashMap iteration
     * order, not sorted order. The call clears and reuses cityList, so an earlier getCityList()
     * reference changes too.
     */
    public String[] getCitys(String codeId) {
        cityList.clear();
        String prefix = codeId.substring(0, 2);
        for (String key : originalCityList.keySet()) {
            String p = key.substring(0, 2);
            String p1 = key.substring(4, 6);
            if (!key.equals(codeId) && p.equals(prefix) && p1.equals("00")) {
                cityList.add(originalCityList.get(key));
            }
        }
        if (cityList.size() <= 0) {
            cityList.add(originalCityList.get(codeId));
        }
        String[] cities = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cities[i] = cityList.get(i).getName();
        }
        return cities;
    }

    public String[] getDistricts(String codeId) {
        districtList.clear();
        // For codeId "110100" every other key starting "1101", such as "110101", is collected.
        // codeId needs at least four characters, and every key at least four, or substring throws.
        String prefix = codeId.substring(0, 4);

        for (String key :
                originalCityList.keySet()) {
            String p = key.substring(0, 4);
            if (!key.equals(codeId) && p.equals(prefix)) {
                districtList.add(originalCityList.get(key));
            }
        }
        if (districtList.size() <= 0) {
            districtList.add(originalCityList.get(codeId));
        }
        String[] districts = new String[districtList.size()];
        for (int i = 0; i < districtList.size(); i++) {
            districts[i] = districtList.get(i).getName();
        }

        return districts;
    }

    Comparator comparator = new Comparator<CityEntity>() {
        @Override
        public int compare(CityEntity lhs, CityEntity rhs) {
            // Only the first pinyin character is compared, so names sharing an initial letter
            // count as equal.
            String a = lhs.getPinYin().substring(0, 1);
            String b = rhs.getPinYin().substring(0, 1);
            int cmp = a.compareTo(b);
            if (cmp == 0) {
                cmp = a.compareTo(b);
            }
            return cmp;
        }
    };

    private void initCityDatas() {
        AssetManager asset = MainApplication.Companion.sharedInstance().getAssets();
        try {
            // Each non-empty line is split on commas and needs at least four fields. A short line
            // or a code under six characters throws; the catch then stops loading and keeps only
            // the lines read so far.
            InputStream input = asset.open("city.bin");
            if (input != null) {
                InputStreamReader isr = new InputStreamReader(input);
                BufferedReader br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.length() < 1) continue;
                    String[] temp = StringHelper.convertStrToArray(line, ",");
                    originalCityList.put(temp[0], new CityEntity(temp[0], temp[1], temp[2], temp[3]));

                    if (temp[0].substring(2, 6).equals("0000")) {
                        provinceList.add(new CityEntity(temp[0], temp[1], temp[2], temp[3]));
                    }
                }
                input.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Sorting sits in finally so provinces are ordered even when loading stops partway.
            if (provinceList != null)
                Collections.sort(provinceList, comparator);
        }
    }

    /**
     * Returns an empty string for an unknown code instead of null.
     */
    public String getName(String codeId) {
        if(originalCityList.get(codeId) == null){
            return "";
        }
        return originalCityList.get(codeId).getName();
    }

}
