/*
 * Binds the views of SendVideoActivity's layout to its fields, then clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor searches
 * the given root and fails when a view is missing or has the wrong type. unbind() may run only
 * once; after it, the activity's view fields are null.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import net.quavazo.limo.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(). It is null afterwards, which is how a second unbind() is detected.
   */
  private SendVideoActivity target;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted
    // field name appears in that error.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // viewDivider is kept as a plain View, so only its presence is checked, not its class.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.srcoll = Utils.findRequiredViewAsType(source, R.id.srcoll, "field 'srcoll'", NestedScrollView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call reaches the exception above instead of nulling
    // the fields a second time.
    this.target = null;

    target.tvCancel = null;
    target.tvSend = null;
    target.toolbar = null;
    target.appbar = null;
    target.etTitle = null;
    target.viewDivider = null;
    target.ivVideo = null;
    target.tvTags = null;
    target.srcoll = null;
    target.flowlayout = null;
  }
}
