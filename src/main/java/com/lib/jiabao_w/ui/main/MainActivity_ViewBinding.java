/*
 * Binds MainActivity's header, drawer, pager and menu views from a root view into the activity's
 * fields, and wires click listeners on twelve views. Two of them, the sorting and QR-code nav
 * images, call target.onViewClicked; the other ten call target.OnClickView, so each handler must
 * tell views apart by the view it receives. Views that get a listener are also held in private
 * fields so that unbind can detach them. unbind clears every field and listener and may run only
 * once.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.jiabao_w.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * These fields hold the listened-to views separately from the activity's fields, because unbind
   * nulls the activity fields before it removes the listeners.
   */
  private View tvSideslipMenuView;

  private View imgHomeNavSortingView;

  private View imgHomeNavQrcodeView;

  private View rlMyGreenpriceView;

  private View rlRecyclingPersonView;

  private View rlCardWithdrawView;

  private View rlMsgCenterView;

  private View rlSettingView;

  private View llHomeView;

  private View imgScanQrView;

  /**
   * clickView is the change_bus view, bound only for its click. Like ll_home, img_scan_qr and
   * ll_service_phone, it has no field on the activity.
   */
  private View clickView;

  private View llServicePhoneView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so this works only once the activity has set its
    // content; any required id that is not found makes the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Plain field bindings find the view and check its class in one step. A wrong type fails here,
    // with the quoted field name in the message.
    target.imgUserPic = Utils.findRequiredViewAsType(source, R.id.img_user_pic, "field 'imgUserPic'", SimpleDraweeView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // drawerLayout and mIndicator are looked up the same way. MagicIndicator comes from an
    // external indicator library, so the layout must use that class for the type check to pass.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // tvSideslipMenu is typed as ImageView and sends its clicks to OnClickView, not onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_sideslip_menu, "field 'tvSideslipMenu' and method 'OnClickView'");
    target.tvSideslipMenu = Utils.castView(view, R.id.tv_sideslip_menu, "field 'tvSideslipMenu'", ImageView.class);
    tvSideslipMenuView = view;
    // Each listener captures the final target, which is why unbind later removes it; a burst of
    // clicks delivered together calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // Only this view and the QR-code image use onViewClicked. Moving a view to the other handler
    // means changing which method its listener calls.
    view = Utils.findRequiredView(source, R.id.img_home_nav_sorting, "field 'imgHomeNavSorting' and method 'onViewClicked'");
    target.imgHomeNavSorting = Utils.castView(view, R.id.img_home_nav_sorting, "field 'imgHomeNavSorting'", ImageView.class);
    imgHomeNavSortingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_nav_qrcode, "field 'imgHomeNavQrcode' and method 'onViewClicked'");
    target.imgHomeNavQrcode = Utils.castView(view, R.id.img_home_nav_qrcode, "field 'imgHomeNavQrcode'", ImageView.class);
    imgHomeNavQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgGreen is bound for display only; the click listener below goes on rl_my_greenprice, not
    // on this image.
    target.imgGreen = Utils.findRequiredViewAsType(source, R.id.img_green, "field 'imgGreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_greenprice, "field 'rlMyGreenprice' and method 'OnClickView'");
    target.rlMyGreenprice = Utils.castView(view, R.id.rl_my_greenprice, "field 'rlMyGreenprice'", RelativeLayout.class);
    rlMyGreenpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The same display-only pattern repeats for imgRecyclingPerson, imgCard and imgMsg, each
    // followed by a clickable RelativeLayout.
    target.imgRecyclingPerson = Utils.findRequiredViewAsType(source, R.id.img_recycling_person, "field 'imgRecyclingPerson'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recycling_person, "field 'rlRecyclingPerson' and method 'OnClickView'");
    target.rlRecyclingPerson = Utils.castView(view, R.id.rl_recycling_person, "field 'rlRecyclingPerson'", RelativeLayout.class);
    rlRecyclingPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card_withdraw, "field 'rlCardWithdraw' and method 'OnClickView'");
    target.rlCardWithdraw = Utils.castView(view, R.id.rl_card_withdraw, "field 'rlCardWithdraw'", RelativeLayout.class);
    rlCardWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_msg_center, "field 'rlMsgCenter' and method 'OnClickView'");
    target.rlMsgCenter = Utils.castView(view, R.id.rl_msg_center, "field 'rlMsgCenter'", RelativeLayout.class);
    rlMsgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
    target.imgSetting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'OnClickView'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvRecyclingType = Utils.findRequiredViewAsType(source, R.id.tv_recycling_type, "field 'tvRecyclingType'", TextView.class);
    // From here on, views are bound for clicks only. Nothing is written to the activity, and
    // unbind only needs to clear their listeners.
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'OnClickView'");
    llHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan_qr, "method 'OnClickView'");
    imgScanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bus, "method 'OnClickView'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_phone, "method 'OnClickView'");
    llServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before nulling it, so the rest of the method can clear fields
    // while the instance already counts as unbound.
    MainActivity target = this.target;
    // Throws IllegalStateException on a second call rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-two activity fields set in the constructor, including the eight that also
    // have listeners.
    target.imgUserPic = null;
    target.tvUserPhone = null;
    target.tvUserName = null;
    target.drawerLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.tvSideslipMenu = null;
    target.imgHomeNavSorting = null;
    target.imgHomeNavQrcode = null;
    target.imgGreen = null;
    target.rlMyGreenprice = null;
    target.imgRecyclingPerson = null;
    target.rlRecyclingPerson = null;
    target.imgCard = null;
    target.rlCardWithdraw = null;
    target.imgMsg = null;
    target.rlMsgCenter = null;
    target.imgService = null;
    target.imgSetting = null;
    target.rlSetting = null;
    target.tvServicePhone = null;
    target.tvRecyclingType = null;

    // Then removes all twelve listeners and drops the stored views, releasing each listener's
    // reference to the activity.
    tvSideslipMenuView.setOnClickListener(null);
    tvSideslipMenuView = null;
    imgHomeNavSortingView.setOnClickListener(null);
    imgHomeNavSortingView = null;
    imgHomeNavQrcodeView.setOnClickListener(null);
    imgHomeNavQrcodeView = null;
    rlMyGreenpriceView.setOnClickListener(null);
    rlMyGreenpriceView = null;
    rlRecyclingPersonView.setOnClickListener(null);
    rlRecyclingPersonView = null;
    rlCardWithdrawView.setOnClickListener(null);
    rlCardWithdrawView = null;
    rlMsgCenterView.setOnClickListener(null);
    rlMsgCenterView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    imgScanQrView.setOnClickListener(null);
    imgScanQrView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    llServicePhoneView.setOnClickListener(null);
    llServicePhoneView = null;
  }
}
