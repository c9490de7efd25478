/*
 * Connects TopicContent2Activity's view fields to its layout and clears them again. The
 * constructor fills each field by looking up one id under the source view. unbind() nulls the same
 * fields and drops the target, so a second unbind() is rejected.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;

public class TopicContent2Activity_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind(); unbind() uses that to refuse a repeat.
   */
  private TopicContent2Activity target;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public TopicContent2Activity_ViewBinding(TopicContent2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and typed: a missing id or a view of another class throws, so the
   * layout must contain all of them.
   */
  @UiThread
  public TopicContent2Activity_ViewBinding(TopicContent2Activity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.tvQuote = Utils.findRequiredViewAsType(source, R.id.tv_quote, "field 'tvQuote'", TextView.class);
    target.ivCancelQuote = Utils.findRequiredViewAsType(source, R.id.iv_cancel_quote, "field 'ivCancelQuote'", ImageView.class);
    target.rlQuote = Utils.findRequiredViewAsType(source, R.id.rl_quote, "field 'rlQuote'", RelativeLayout.class);
  }

  /**
   * Copies the target to a local, clears the field, then nulls the views, so a second call fails
   * at the null check.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicContent2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.appbar = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvSend = null;
    target.etReply = null;
    target.tvQuote = null;
    target.ivCancelQuote = null;
    target.rlQuote = null;
  }
}
