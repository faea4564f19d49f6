/*
 * Hosts the four main pages from MainFragmentAdapter in a pager that keeps all of them in memory,
 * and keeps the bottom radio buttons in step with the page shown. Clicks and two LiveDataBus
 * events jump to pages using the adapter's tab constants. Once location permission is granted, it
 * starts a LocationService stored on MainApplication. Each fix is cached, copied into the app-wide
 * coordinates, and posted on both LiveDataBus "locationService" and EventBus, tagged with the
 * current page. The cached fix is posted again whenever the page changes.
 */
package com.lib.jiabao_w.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.calnevik.modulebase.bus.LiveDataBus;
import com.lib.jiabao_w.MainApplication;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity;
import com.lib.jiabao_w.service.LocationService;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The main screen: four pages from MainFragmentAdapter switched by the bottom buttons, and the
 * location that the order pages wait for, posted on "locationService" with the page shown.
 */
public class MainActivityV2 extends MutualBaseActivity {

    /**
     * A position and the page that was showing when it was posted.
     */
    public static class Location {
        /**
         * Coordinates are kept as the decimal strings produced by String.valueOf.
         */
        public String latitude;
        public String longitude;
        public String province;
        public String city;
        /**
         * Receives the district from the fix.
         */
        public String country;
        /**
         * Index of the pager page that was current when the value was posted, so a listener can
         * check whether its own page is the one showing.
         */
        public int viewPager;
    }

    private static final int REQUEST_LOCATION = 101;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bga_recycling)
    RadioButton bgaRecycling;
    @BindView(R.id.bga_sell)
    RadioButton bgaSell;
    @BindView(R.id.bga_dist)
    RadioButton bgaDist;
    @BindView(R.id.bga_home)
    RadioButton bgaHome;
    @BindView(R.id.spot)
    TextView spot;
    @BindView(R.id.cl_sell)
    ConstraintLayout clSell;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.iv_home_code)
    TextView iv_home_code;

    private MainFragmentAdapter adapter;
    /**
     * Last good fix; null until the first one arrives and replaced by each later one.
     */
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_v2);
        unbinder = ButterKnife.bind(this);
        // The "state" extra is handed to the adapter, and is -1 when the caller gives none.
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), getIntent().getIntExtra("state", -1));
        // Keeping TAB_COUNT - 1 pages off screen holds every page alive, so switching pages never
        // rebuilds one and loses its state.
        viewPager.setOffscreenPageLimit(adapter.TAB_COUNT - 1);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkButton(position);
                // Re-posts the cached location so the newly shown page gets one tagged with its
                // own index without waiting for a new fix.
                postLocation();
            }
        });
        // Checks the home button at start; the pager's current item is not moved here.
        checkButton(adapter.TAB_HOME);
        // Other screens switch pages by posting on "jump_order" or "jump_sell_order"; observing
        // with this activity as owner stops delivery once it is destroyed.
        LiveDataBus.get().with("jump_order").observe(this, jump -> viewPager.setCurrentItem(adapter.TAB_ORDERS));
        LiveDataBus.get().with("jump_sell_order").observe(this, jump -> viewPager.setCurrentItem(adapter.TAB_SELL));
        getPersimmions();
    }

    @OnClick({R.id.bga_recycling, R.id.bga_sell, R.id.bga_dist, R.id.bga_home, R.id.cl_sell, R.id.iv_home_code, R.id.id_order, R.id.mine_center})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Several ids lead to the same page: bga_sell and id_order both open TAB_ORDERS, bga_dist
        // and cl_sell both open TAB_SELL, and bga_home and mine_center both open TAB_MINE.
        if (id == R.id.bga_recycling) {
            viewPager.setCurrentItem(adapter.TAB_HOME);
        } else if (id == R.id.bga_sell || id == R.id.id_order) {
            viewPager.setCurrentItem(adapter.TAB_ORDERS);
        } else if (id == R.id.bga_home || id == R.id.mine_center) {
            viewPager.setCurrentItem(adapter.TAB_MINE);
        } else if (id == R.id.bga_dist || id == R.id.cl_sell) {
            viewPager.setCurrentItem(adapter.TAB_SELL);
        } else if (id == R.id.iv_home_code) {
            QrCodeActivity.Companion.actionStart(this);
        }
    }

    private void checkButton(int position) {
        // The array order maps page index to button: 0 recycling, 1 sell, 2 home, 3 dist.
        RadioButton[] buttons = {bgaRecycling, bgaSell, bgaHome, bgaDist};
        buttons[position].setChecked(true);
    }

    /**
     * Asks for the location permission when it is missing; locating starts once it is granted.
     */
    public void getPersimmions() {
        // If permission is already held, locating starts right away; otherwise
        // onRequestPermissionsResult starts it once the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked; a denial leaves locating off and shows
        // no message.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        }
    }

    private void startLocation() {
        // Stored in the static MainApplication field so other code can reach the same service;
        // onDestroy stops it.
        MainApplication.locationService = new LocationService(getApplicationContext());
        MainApplication.locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Null fixes and server errors are dropped, so a failed reading never replaces the
                // cached location.
                if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) return;
                Location fix = new Location();
                fix.latitude = String.valueOf(bdLocation.getLatitude());
                fix.longitude = String.valueOf(bdLocation.getLongitude());
                fix.province = bdLocation.getProvince();
                fix.city = bdLocation.getCity();
                fix.country = bdLocation.getDistrict();
                location = fix;
                // Sets the app-wide coordinates that the address search reads to bound its results
                // around the user.
                MainApplication.Companion.sharedInstance().setMLatitude(bdLocation.getLatitude());
                MainApplication.Companion.sharedInstance().setMLongitude(bdLocation.getLongitude());
                postLocation();
            }
        });
        MainApplication.locationService.start();
    }

    private void postLocation() {
        // Nothing is posted before the first fix.
        if (location == null) return;
        // The same Location object is updated and posted again, so a receiver that kept an earlier
        // value sees its viewPager change as well.
        location.viewPager = viewPager.getCurrentItem();
        LiveDataBus.get().with("locationService", Location.class).postValue(location);
        // Posted on both buses so listeners of either kind receive it.
        EventBus.getDefault().post(location);
    }

    @Override
    protected void onDestroy() {
        // The service exists only if permission was granted and locating was started.
        if (MainApplication.locationService != null) {
            MainApplication.locationService.stop();
        }
        super.onDestroy();
    }
}
