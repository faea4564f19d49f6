/*
 * ButterKnife binding for BindVillageActivity that fills the activity's eight @BindView fields.
 * Each view is looked up by id, either in the window's decor view or in a root view the caller
 * supplies. unbind sets the same fields back to null and drops its reference to the activity. It
 * can run only once, and a second call throws. The fields are plain package-private ones, so this
 * binding writes them directly.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;

public class BindVillageActivity_ViewBinding implements Unbinder {
  private BindVillageActivity target;

  public BindVillageActivity_ViewBinding(BindVillageActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindVillageActivity_ViewBinding(BindVillageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, so the layout
    // must contain all eight ids.
    target.etVillageName = Utils.findRequiredViewAsType(source, R.id.et_village_name, "field 'etVillageName'", EditText.class);
    target.rvSearchVillage = Utils.findRequiredViewAsType(source, R.id.rv_search_village, "field 'rvSearchVillage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvAllVillage = Utils.findRequiredViewAsType(source, R.id.tv_all_village, "field 'tvAllVillage'", TextView.class);
    target.emptyViewIv = Utils.findRequiredViewAsType(source, R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
    target.emptyViewMsg = Utils.findRequiredViewAsType(source, R.id.empty_view_msg, "field 'emptyViewMsg'", TextView.class);
    target.emptyViewNormal = Utils.findRequiredViewAsType(source, R.id.empty_view_normal, "field 'emptyViewNormal'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindVillageActivity target = this.target;
    // A repeated unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, handlers that run late, such as basicFailure touching refreshLayout, see null
    // fields.
    target.etVillageName = null;
    target.rvSearchVillage = null;
    target.refreshLayout = null;
    target.tvAllVillage = null;
    target.emptyViewIv = null;
    target.emptyViewMsg = null;
    target.emptyViewNormal = null;
    target.search = null;
  }
}
