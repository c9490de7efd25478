/*
 * Connects TopicActivity's view fields to the views in its inflated layout and clears them again.
 * Binding happens in a constructor, which fills each field by looking up one layout id in the
 * source view. unbind() later sets every one of those fields back to null, so the activity no
 * longer holds the views. The binding object keeps its target only between those two steps, which
 * is how a second unbind() is detected.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by the first unbind(), so a
   * null here means the bindings were already cleared.
   */
  private TopicActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it only finds the views once the
   * activity's content view has been set.
   */
  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from the source tree or, for the typed lookups, if the
   * view is of another class. No view is bound optionally.
   */
  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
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
    // viewEmoji, viewPic, ivFav, ivShare and ivDown are fetched as plain View with no type check.
    target.viewEmoji = Utils.findRequiredView(source, R.id.view_emoji, "field 'viewEmoji'");
    target.viewPic = Utils.findRequiredView(source, R.id.view_pic, "field 'viewPic'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'rvEmoji'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.ivFav = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav'");
    target.ivShare = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivDown = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
  }

  /**
   * Reads the target into a local before nulling the field, so a repeated call throws instead of
   * clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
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
    target.viewEmoji = null;
    target.viewPic = null;
    target.frameLayout = null;
    target.rvEmoji = null;
    target.rvPic = null;
    target.ivFav = null;
    target.ivShare = null;
    target.ivDown = null;
  }
}
