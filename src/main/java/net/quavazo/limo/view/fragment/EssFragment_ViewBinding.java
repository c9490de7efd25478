/*
 * Connects an EssFragment's view fields to views found by id under a given root, and later clears
 * them. The constructor looks up each id and casts it to the field's type; the lookup throws if
 * the view is missing. unbind nulls every field and may succeed only once per instance, since it
 * marks itself spent by dropping the target.
 */
package net.quavazo.limo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.R;

public class EssFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the already-unbound marker.
   */
  private EssFragment target;

  /**
   * Writes the fragment's fields directly, so those fields must stay non-private and in the same
   * package.
   */
  @UiThread
  public EssFragment_ViewBinding(EssFragment target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases this binder's hold on the fragment.
    this.target = null;

    // Nulling the fields lets the old view hierarchy be collected while the fragment instance
    // itself survives, for example across a view rebuild.
    target.tvAccount = null;
    target.ivHeader = null;
    target.llAccount = null;
    target.tvSend = null;
    target.rlSend = null;
    target.appbar = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvLoading = null;
    target.shimmerViewContainer = null;
    target.tvSearch = null;
  }
}
