package com.lib.jiabao_w.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用商店评分工具类
 */

public class EvaluateTool {
    /**
     * Store package names checked in addition to whatever answers the app-market category query,
     * so a store found only by package name still appears if it is installed.
     */
    private static final String MARKET_GO="cn.goapk.market";
    private static final String MARKET_XIAO_MI = "com.xiaomi.market";
    private static final String MARKET_360 = "com.qihoo.appstore";
    private static final String MARKET_BAIDU = "com.baidu.appsearch";
    private static final String MARKET_WANDOUJIA = "com.wandoujia.phoenix2";
    private static final String MARKET_HUAWEI = "com.huawei.appmarket";
    private static final String MARKET_91 = "com.dragon.android.pandaspace";
    private static final String MARKET_ANZHI = "com.hiapk.marketpho";
    private static final String MARKET_YINGYONGHUI = "com.yingyonghui.market";
    private static final String MARKET_GF = "com.mappn.gfan";
    private static final String MARKET_PP = "com.pp.assistant";
    private static final String MARKET_OPPO = "com.oppo.market";
    private static final String MARKET_ZTE = "zte.com.market";
    private static final String MARKET_YULONG = "com.yulong.android.coolmart";
    private static final String MARKET_LENOVO = "com.lenovo.leos.appstore";
    private static final String MARKET_COOL = "com.coolapk.market";
    private static final String MARKET_TENCENT = "tencent.android.qqdownloader";
    private static final String MARKET_VIVO = "com.bbk.appstore";
    private static final String MARKET_TAPTAP = "com.taptap";
    private static final String MARKET_GOOGLE_PLAY="com.android.vending";

    //检测手机中安装了的应用商店
    private static ArrayList<String> getInstallAppMarkets(Context context) {
        // Ends up holding the query results first, in query order, then the fixed-list entries not
        // already found, in the order they are added below.
        ArrayList<String> mInstalledMarketList = new ArrayList<>();
        ArrayList<String> mMarketPackageList = new ArrayList<>();
        mMarketPackageList.add(MARKET_XIAO_MI);
        mMarketPackageList.add(MARKET_360);
        mMarketPackageList.add(MARKET_BAIDU);
        mMarketPackageList.add(MARKET_WANDOUJIA);
        mMarketPackageList.add(MARKET_HUAWEI);
        mMarketPackageList.add(MARKET_91);
        mMarketPackageList.add(MARKET_ANZHI);
        mMarketPackageList.add(MARKET_YINGYONGHUI);
        mMarketPackageList.add(MARKET_GF);
        mMarketPackageList.add(MARKET_PP);
        mMarketPackageList.add(MARKET_OPPO);
        mMarketPackageList.add(MARKET_GO);
        mMarketPackageList.add(MARKET_ZTE);
        mMarketPackageList.add(MARKET_YULONG);
        mMarketPackageList.add(MARKET_LENOVO);
        mMarketPackageList.add(MARKET_COOL);
        mMarketPackageList.add(MARKET_TENCENT);
        mMarketPackageList.add(MARKET_VIVO);
        mMarketPackageList.add(MARKET_TAPTAP);
        mMarketPackageList.add(MARKET_GOOGLE_PLAY);
        // A null context yields an empty list before any package lookup.
        if (context == null) {
            return mInstalledMarketList;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // Asks for launchable activities that declare the app-market category, which is how store
        // apps announce themselves.
        intent.addCategory(Intent.CATEGORY_APP_MARKET);// 获取应用商店注册的category
        PackageManager packageManager = context.getPackageManager();
        // 查询出所有应用商店
        List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
        // When the query finds nothing, an empty list is returned and the fixed list is not
        // checked at all.
        if (infos == null || infos.size() == 0) {
            return mInstalledMarketList;
        }
        // 将得到的所有应用商店放到mInstalledMarketList中
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            // An entry without readable activity info leaves the name empty, and empty names are
            // skipped below.
            String packageName = "";
            try {
                packageName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(packageName)) {
                mInstalledMarketList.add(packageName);
            }
        }
        // 去除集合中已经安装的应用商店
        mMarketPackageList.removeAll(mInstalledMarketList);
        // 将文件中的应用商店包名添加
        mInstalledMarketList.addAll(mMarketPackageList);
        // 去除集合中未安装的市场
        ArrayList<String> installedPackages = new ArrayList<>();
        // Every installed package name is collected so that fixed-list entries survive only when
        // they are present on the device.
        List<PackageInfo> installedPackageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackageInfos.size(); i++) {
            installedPackages.add(installedPackageInfos.get(i).packageName);
        }
        // 去除集合中未安装的市场
        mInstalledMarketList.retainAll(installedPackages);
        return mInstalledMarketList;
    }


    /**
     * Builds one holder per package with its label and icon; a package that can no longer be found
     * is skipped, so the result can be shorter than the input and its indexes can differ from it.
     */
    private static ArrayList<AppInfoBean> getInstallMarketInfo(Context context, ArrayList<String> installMarketList) {
        ArrayList<AppInfoBean> infoList = new ArrayList<>();
        PackageInfo packInfo;
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < installMarketList.size(); i++) {
            try {
                String packageName = installMarketList.get(i);
                packInfo = packageManager.getPackageInfo(packageName, 0);
                ApplicationInfo applicationInfo = packInfo.applicationInfo;
                String appName = applicationInfo.loadLabel(packageManager).toString();
                Drawable appIcon = applicationInfo.loadIcon(packageManager);
                AppInfoBean appInfoBean = new AppInfoBean();
                appInfoBean.setPackageName(packageName);
                appInfoBean.setName(appName);
                appInfoBean.setIcon(appIcon);
                infoList.add(appInfoBean);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return infoList;
    }

    public static void evaluate(final Activity activity){
        ArrayList<String> installAppMarkets = getInstallAppMarkets(activity);
        final ArrayList<AppInfoBean> installMarketInfo = getInstallMarketInfo(activity, installAppMarkets);
        // Labels follow installMarketInfo order, so the dialog position which maps straight back
        // to the same holder; with no stores found the dialog shows only its title.
        String[] itemLabels = new String[installMarketInfo.size()];
        for (int i=0;i<installMarketInfo.size();i++){
            itemLabels[i]=installMarketInfo.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择一个应用商店去评分")
                .setItems(itemLabels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before launching so the dialog closes whether or not the store
                        // opens.
                        dialog.dismiss();
                        launchAppDetail(activity,installMarketInfo.get(which).getPackageName());
                    }
                })
                .show();
    }

    /**
     * Opens the market details page for this app's own package; marketPkg pins the intent to that
     * store, and an empty value leaves the choice of handler to the system.
     */
    private static void launchAppDetail(Activity activity, String marketPkg) {
        // If the chosen store has no activity for this URI, the exception is caught and printed
        // and the user sees nothing.
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }

            // NEW_TASK starts the store activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain holder for one store's package name, label and icon; toString is for logging.
     */
    private static class AppInfoBean {

        private String packageName;
        private String name;
        private Drawable icon;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        @Override
        public String toString() {
            return "AppInfoBean{" +
                    "packageName='" + packageName + '\'' +
                    ", name='" + name + '\'' +
                    ", icon=" + icon +
                    '}';
        }
    }
}
