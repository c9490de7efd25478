/*
 * Binds the views of a news row holder that has a picture to the holder's fields and later
 * releases them. The constructor looks up fourteen views in the row by resource id and stores each
 * one in the holder. These are the photo and play images plus the same title, nickname, reply,
 * view, time and details views used by the no-picture row. unbind clears the stored holder
 * reference and then nulls every field, and it may run only once per binding.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class NewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, which is how a repeated unbind is detected.
   */
  private NewsAdapter.NewsViewHolder target;

  @UiThread
  public NewsAdapter$NewsViewHolder_ViewBinding(NewsAdapter.NewsViewHolder target, View source) {
    this.target = target;

    // Both image views are required here, so this binding only fits the layout with a picture.
    // findRequiredViewAsType fails on a missing id or a view of another class.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
    target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tv_view2, "field 'tvView2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.llDetails2 = Utils.findRequiredViewAsType(source, R.id.ll_details2, "field 'llDetails2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields are nulled, so a second call finds null and
    // throws IllegalStateException.
    NewsAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.ivPhoto = null;
    target.ivPlay = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvReply = null;
    target.tvView = null;
    target.tvTime = null;
    target.llDetails = null;
    target.llContent = null;
    target.tvNickname2 = null;
    target.tvReply2 = null;
    target.tvView2 = null;
    target.tvTime2 = null;
    target.llDetails2 = null;
  }
}
