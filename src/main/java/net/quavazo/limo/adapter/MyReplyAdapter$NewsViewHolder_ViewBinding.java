/*
 * Binds the views of a row with a picture to the fields of a MyReplyAdapter.NewsViewHolder, and
 * later releases them. The constructor looks up each view by id in source and assigns it to the
 * matching holder field, and unbind nulls the same eleven fields. The target field is the only
 * shared state: it holds the holder while bound and is cleared by unbind, which can run once per
 * binding.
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

public class MyReplyAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private MyReplyAdapter.NewsViewHolder target;

  @UiThread
  public MyReplyAdapter$NewsViewHolder_ViewBinding(MyReplyAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from source or the view
    // has another type. ivPhoto is the one view beyond the no-picture row's ten.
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
    MyReplyAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a repeated unbind fails at the check above instead of
    // nulling the fields again.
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
