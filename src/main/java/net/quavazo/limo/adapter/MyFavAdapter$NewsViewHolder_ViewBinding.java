/*
 * Connects a MyFavAdapter.NewsViewHolder to a news row with a picture: the constructor finds the
 * photo ImageView and the title, nickname, reply, time and container views by id in the source
 * view and stores each in the holder's field of the same name, and unbind clears the target and
 * every one of those fields.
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

public class MyFavAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private MyFavAdapter.NewsViewHolder target;

  @UiThread
  public MyFavAdapter$NewsViewHolder_ViewBinding(MyFavAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a view of another class,
    // naming the field in the message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The views with the suffix 2 form a second details row alongside the first.
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.llDetails2 = Utils.findRequiredViewAsType(source, R.id.ll_details2, "field 'llDetails2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvReply = null;
    target.tvTime = null;
    target.llDetails = null;
    target.llContent = null;
    target.tvNickname2 = null;
    target.tvReply2 = null;
    target.tvTime2 = null;
    target.llDetails2 = null;
  }
}
