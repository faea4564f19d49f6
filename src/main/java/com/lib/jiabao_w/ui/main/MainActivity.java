/*
 * Shows a two-page pager, recycling orders on page 0 and the recycler's home on page 1, under a
 * tab strip whose titles come from TITLES, plus a side drawer. ButterKnife binds the views in
 * initView after setContentView. onResume refreshes the drawer's avatar, name, phone and role from
 * saved preferences each time the screen comes back. Drawer entries and the two top icons start
 * other screens; the change_bus entry switches to MainActivityV2 and finishes this one.
 */
package com.lib.jiabao_w.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.jiabao_w.R;
import com.lib.jiabao_w.base.activity.MutualBaseActivity;
import com.lib.jiabao_w.modules.qrcode.QrCodeActivity;
import com.lib.jiabao_w.ui.asset.MyMoneybagActivity;
import com.lib.jiabao_w.ui.main.house.RecyclingHouseFragment;
import com.lib.jiabao_w.ui.main.recycling.RecyclingFragment;
import com.lib.jiabao_w.ui.main.sell.SortingPriceActivity;
import com.lib.jiabao_w.ui.mine.SettingActivity;
import com.lib.jiabao_w.ui.mine.UserInfoActivity;
import com.obrinia.common.util.SpEditor;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * The older main screen: recycling orders and the recycler's home on two tabs, and a side drawer
 * with the user and the wallet, scan withdrawal, messages, settings and service phone entries.
 */
public class MainActivity extends MutualBaseActivity {

    /**
     * Its length sets both the page count and the tab count, so a new title also needs a matching
     * branch in getItem.
     */
    private static final String[] TITLES = {"回收", "回收之家"};

    @BindView(R.id.img_user_pic)
    SimpleDraweeView imgUserPic;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_sideslip_menu)
    ImageView tvSideslipMenu;
    @BindView(R.id.img_home_nav_sorting)
    ImageView imgHomeNavSorting;
    @BindView(R.id.img_home_nav_qrcode)
    ImageView imgHomeNavQrcode;
    @BindView(R.id.img_green)
    ImageView imgGreen;
    @BindView(R.id.rl_my_greenprice)
    RelativeLayout rlMyGreenprice;
    @BindView(R.id.img_recycling_person)
    ImageView imgRecyclingPerson;
    @BindView(R.id.rl_recycling_person)
    RelativeLayout rlRecyclingPerson;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.rl_card_withdraw)
    RelativeLayout rlCardWithdraw;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.rl_msg_center)
    RelativeLayout rlMsgCenter;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;
    @BindView(R.id.tv_recycling_type)
    TextView tvRecyclingType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to follow setContentView, since binding looks up the views in the layout just set;
        // the unbinder goes into the base class field.
        unbinder = ButterKnife.bind(this);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the other page stays merely started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the home fragment.
                return position == 0 ? new RecyclingFragment() : new RecyclingHouseFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextColor(Color.parseColor("#999999"));
                // The clip color shows through the part of the title covered by the selection, so
                // the text changes color as the pager scrolls.
                titleView.setClipColor(ContextCompat.getColor(context, R.color.primary_color));
                // Tapping a title moves the pager; ViewPagerHelper.bind below moves the strip when
                // the pager is swiped.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20 dp width set next instead of
                // following each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setColors(ContextCompat.getColor(context, R.color.primary_color));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Called after setNavigator so the strip follows the pager's scroll offsets and page
        // selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, not initView, so changes made on the user info or settings screens
        // show up on return.
        SpEditor spEditor = SpEditor.getInstance(this);
        String avatar = spEditor.loadStringInfo("AVATAR");
        // An empty avatar leaves the view's current image unchanged.
        if (!TextUtils.isEmpty(avatar)) {
            imgUserPic.setImageURI(Uri.parse(avatar));
        }
        tvUserName.setText(spEditor.loadStringInfo("NAME"));
        tvUserPhone.setText(spEditor.loadStringInfo("PHONE"));
        tvRecyclingType.setText(roleName(spEditor.loadStringInfo("RECYCLING_ROLE")));
    }

    private String roleName(String role) {
        // Maps the saved role code to its label; for example "3" gives 分拣中心, and any unlisted code
        // such as "1" falls through to 社会回收人员.
        switch (role) {
            case "2":
                return "回收管家";
            case "3":
                return "分拣中心";
            case "4":
                return "大件清运人员";
            case "5":
                return "店铺回收人员";
            case "6":
                return "大件搬运人员";
            default:
                return "社会回收人员";
        }
    }

    @OnClick({R.id.tv_sideslip_menu, R.id.rl_my_greenprice, R.id.rl_recycling_person, R.id.rl_card_withdraw, R.id.rl_msg_center,
            R.id.rl_setting, R.id.ll_home, R.id.img_scan_qr, R.id.change_bus, R.id.ll_service_phone})
    public void OnClickView(View view) {
        switch (view.getId()) {
            // Returns instead of breaking, so the drawer just opened is not closed by the call
            // after the switch.
            case R.id.tv_sideslip_menu:
                drawerLayout.openDrawer(GravityCompat.START);
                return;
            case R.id.rl_my_greenprice:
                startActivity(new Intent(this, MyMoneybagActivity.class));
                break;
            case R.id.rl_recycling_person:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.rl_card_withdraw:
                // Scanning a recycler's code with scanCode 1 leads to the bank card withdrawal.
                startActivity(new Intent(this, ScanCodeActivity.class).putExtra("scanCode", 1));
                break;
            case R.id.rl_msg_center:
                startActivity(new Intent(this, MessageCenterActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.img_scan_qr:
                startActivity(new Intent(this, ScanCodeActivity.class));
                break;
            case R.id.change_bus:
                // Finishing here means the back key from the new screen does not return to this
                // one.
                startActivity(new Intent(this, MainActivityV2.class));
                finish();
                break;
            case R.id.ll_service_phone:
                // Opens the dialer with the number shown in the drawer; ACTION_DIAL needs no call
                // permission and only prefills the number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvServicePhone.getText())));
                break;
            default:
                break;
        }
        // Reached by every id except the menu button, including ids that have no case, so each
        // drawer action closes the drawer afterwards.
        drawerLayout.closeDrawers();
    }

    @OnClick({R.id.img_home_nav_sorting, R.id.img_home_nav_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_nav_sorting:
                startActivity(new Intent(this, SortingPriceActivity.class));
                break;
            case R.id.img_home_nav_qrcode:
                QrCodeActivity.Companion.actionStart(this);
                break;
            default:
                break;
        }
    }
}
