/*
 * Looks up each view of the topic header row by its resource id inside the source view and stores
 * it in the matching field of a TopicContentAdapter.WebHeaderViewHolder, then sets those fields
 * back to null on unbind. The constructor has to run first. A second unbind throws, because the
 * first one drops the held target.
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

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.R;

public class TopicContentAdapter$WebHeaderViewHolder_ViewBinding implements Unbinder {
  private TopicContentAdapter.WebHeaderViewHolder target;

  @UiThread
  public TopicContentAdapter$WebHeaderViewHolder_ViewBinding(
      TopicContentAdapter.WebHeaderViewHolder target, View source) {
    this.target = target;

    // If an id is missing, or its view has a different class, findRequiredViewAsType fails with an
    // error that names the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The field is named llRich, but it is bound to R.id.ll_rich_text_split, so a search by either
    // name finds only one side of the pair.
    target.llRich = Utils.findRequiredViewAsType(source, R.id.ll_rich_text_split, "field 'llRich'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvQuoteThis = Utils.findRequiredViewAsType(source, R.id.tv_quote_this, "field 'tvQuoteThis'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read and nulled first, so a repeated unbind hits the null check and throws.
    TopicContentAdapter.WebHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.ivMore = null;
    target.llRich = null;
    target.llVideo = null;
    target.tvTime = null;
    target.tvMore = null;
    target.tvQuoteThis = null;
    target.tvStar = null;
  }
}
