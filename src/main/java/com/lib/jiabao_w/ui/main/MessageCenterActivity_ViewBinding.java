/*
 * Connects each view field of a MessageCenterActivity to its view in the layout using ButterKnife,
 * and clears those fields again when unbind is called. It holds the activity in target from
 * construction until the first unbind, so unbind can succeed only once per binding.
 */
package com.lib.jiabao_w.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lib.jiabao_w.R;
import com.lib.jiabao_w.widget.TitleBar;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * With no root view given, the window's decor view is used as the search root, so the activity's
   * content view must already be set.
   */
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has the wrong type; the quoted field
    // name goes into that error message. The title bar is looked up by a literal resource id
    // rather than an R constant.
    target.titleBar = Utils.findRequiredViewAsType(source, 2131363945, "field 'titleBar'", TitleBar.class);
    target.recyclerviewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerview_message, "field 'recyclerviewMessage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyViewIv = Utils.findRequiredViewAsType(source, R.id.empty_view_iv, "field 'emptyViewIv'", ImageView.class);
    target.emptyViewMsg = Utils.findRequiredViewAsType(source, R.id.empty_view_msg, "field 'emptyViewMsg'", TextView.class);
    target.emptyViewNormal = Utils.findRequiredViewAsType(source, R.id.empty_view_normal, "field 'emptyViewNormal'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means that a repeated call fails at the
    // check above.
    this.target = null;

    target.titleBar = null;
    target.recyclerviewMessage = null;
    target.refreshLayout = null;
    target.emptyViewIv = null;
    target.emptyViewMsg = null;
    target.emptyViewNormal = null;
    target.ll_empty = null;
  }
}
