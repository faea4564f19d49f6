/*
 * Starts navigation to an address: onClick saves the context, address, coordinates, anchor view
 * and callback in static fields, then shows a full-screen picker if either navigation app package
 * is installed, else opens a web geocoder page for the address in a browser. Picker taps go
 * through PopWindowClickListener: tv_baidu_map deep-links with the saved coordinates, tv_gaode_map
 * only runs the callback, and tv_cancel closes. The methods read the static fields, so onClick
 * must run first; cancellationBinding clears them after a launch, a web open or a cancel.
 */
package com.lib.jiabao_w.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.jiabao_w.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航工具：已安装高德或百度地图时弹出选择框，否则在浏览器中打开百度网页地图
 */
public class MapCoordinateConvert {

    /**
     * Static state shared by every method and set by onClick; a second onClick overwrites the
     * first request's values.
     */
    private static Context mContext;
    private static String mAddress_detail;
    private static String mLongitude;
    private static String mLatitude;
    private static View mTitleBar;
    static PopupWindow popupWindow;
    private static CallBackListener callbackListener;

    /**
     * The holder class creates the instance on first call; every member is static, so the instance
     * is not needed to use them.
     */
    public static MapCoordinateConvert getInstance() {
        return MapCoordinateConvertHelper.mapCoordinateConvert;
    }

    /**
     * 检查应用是否安装
     */
    public static boolean isInstallByread(String packageName) {
        // Reads mContext, so onClick must have run; each call scans the full installed-package
        // list.
        PackageManager packageManager = mContext.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                packageList.add(packageInfoList.get(i).packageName);
            }
        }
        return packageList.contains(packageName);
    }

    public static void onClick(Context context, View titleBar, String address_detail, String longitude
            , String latitude, CallBackListener callBackListener) {
        mContext = context;
        mAddress_detail = address_detail;
        mLongitude = longitude;
        mLatitude = latitude;
        mTitleBar = titleBar;
        callbackListener = callBackListener;
        // The second package check is skipped when the first one matches.
        if (isInstallByread("com.autonavi.minimap") || isInstallByread("com.baidu.BaiduMap")) {
            openPopUpwindow();
        } else {
            showWebMap();
        }
    }

    /**
     * 取消绑定
     */
    private static void cancellationBinding() {
        // callbackListener and popupWindow are left as they are.
        mContext = null;
        mAddress_detail = null;
        mLongitude = null;
        mLatitude = null;
        mTitleBar = null;
    }

    /**
     * 在浏览器中按地址显示百度网页地图
     */
    private static void showWebMap() {
        // The address is percent-encoded so spaces and non-ASCII text survive in the query.
        String url = "http://api.map.baidu.com/geocoder?address=" + Uri.encode(mAddress_detail) + "&output=html&src=jiabaotu";
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        mContext.startActivity(intent);
        cancellationBinding();
    }

    /**
     * 选择高德地图时交给调用方处理
     */
    private static void geoCoding() {
        // Does not clear the saved fields, so mContext stays set for a later openGaode call.
        callbackListener.onCallback();
    }

    /**
     * 打开百度地图
     */
    private static void openBaidu() {
        try {
            if (MapCoordinateConvert.isInstallByread("com.baidu.BaiduMap")) {
                Intent intent = new Intent();
                // Latitude comes before longitude in the location parameter.
                intent.setData(Uri.parse("baidumap://map/navi?location="
                        + mLatitude + "," + mLongitude));
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                cancellationBinding();
            } else {
                // With the app missing, the popup stays open and the saved fields are kept.
                Toast.makeText(mContext, "没有安装百度地图客户端，请先下载该地图应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开高德地图
     */
    public static void openGaode(String longitude, String latitude) {
        // Takes coordinates as arguments but still needs mContext from onClick; if it is null, the
        // exception is caught by this try and only printed.
        try {
            if (MapCoordinateConvert.isInstallByread("com.autonavi.minimap")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("androidamap://navi?sourceApplication=家宝兔用户端&lat="
                        + latitude + "&lon=" + longitude + "&dev=0&t=2"));
                mContext.startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                cancellationBinding();
            } else {
                Toast.makeText(mContext, "没有安装高德地图客户端，请先下载该地图应用", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开popupWindow
     */
    public static void openPopUpwindow() {
        // Each call builds a new popup and replaces the popupWindow reference.
        View mapView = LayoutInflater.from(mContext).inflate(R.layout.choose_map_view, null);
        TextView tvGaode = mapView.findViewById(R.id.tv_gaode_map);
        tvGaode.setOnClickListener(new PopWindowClickListener());
        TextView tvCancel = mapView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new PopWindowClickListener());
        TextView tvBaidu = mapView.findViewById(R.id.tv_baidu_map);
        tvBaidu.setOnClickListener(new PopWindowClickListener());
        // Fills the parent size with a fully transparent background and is shown at the bottom of
        // the window holding mTitleBar.
        popupWindow = new PopupWindow(mapView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setContentView(mapView);
        popupWindow.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取地图坐标参数
     */
    public interface CallBackListener {
        void onCallback();
    }

    private static class MapCoordinateConvertHelper {
        private static MapCoordinateConvert mapCoordinateConvert = new MapCoordinateConvert();
    }

    /**
     * One instance per popup item; the clicked view id decides the action.
     */
    public static class PopWindowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_baidu_map) {
                openBaidu();
            } else if (id == R.id.tv_gaode_map) {
                geoCoding();
            } else if (id == R.id.tv_cancel) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                cancellationBinding();
            }
        }
    }
}
