/*
 * Fills the eleven view fields of MyTopicAdapter.NewsViewHolder, including the ImageView ivPhoto,
 * from an inflated row and clears them on unbind(). The constructor resolves each field by
 * resource id inside source and casts it to the field's type. unbind() takes the holder, nulls the
 * stored reference, then nulls each field.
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

public class MyTopicAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private MyTopicAdapter.NewsViewHolder target;

  @UiThread
  public MyTopicAdapter$NewsViewHolder_ViewBinding(MyTopicAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Unlike the no-picture binding, this one requires iv_photo, so it only works on a layout that
    // contains that ImageView; a missing or wrongly typed view makes the lookup fail with the
    // quoted field name.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvNickname2 = Utils.findRequiredViewAsType(source, R.id.tv_nickname2, "field 'tvNickname2'", TextView.class);
    target.tvReply2 = Utils.findRequiredViewAsType(source, R.id.tv_reply2, "field 'tvReply2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.llDetails2 = Utils.findRequiredViewAsType(source, R.id.ll_details2, "field 'llDetails2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicAdapter.NewsViewHolder target = this.target;
    // A null target means unbind() already ran, so a second call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
