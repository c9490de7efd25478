/*
 * Looks up each view of a reply row by its resource id inside the source view and stores it in the
 * matching field of a TopicContentAdapter.TopicContentViewHolder, then sets those fields back to
 * null on unbind. The constructor has to run first. unbind works only once, because it drops the
 * held target.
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

import richtext.RichText;

public class TopicContentAdapter$TopicContentViewHolder_ViewBinding implements Unbinder {
  private TopicContentAdapter.TopicContentViewHolder target;

  /**
   * Utils.findRequiredViewAsType fails with an error that names the quoted field if the id is
   * missing from the layout or the view has a different class, so a broken layout fails at bind
   * time rather than later.
   */
  @UiThread
  public TopicContentAdapter$TopicContentViewHolder_ViewBinding(
      TopicContentAdapter.TopicContentViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", RichText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.tvQuoteThis = Utils.findRequiredViewAsType(source, R.id.tv_quote_this, "field 'tvQuoteThis'", TextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.llItemview = Utils.findRequiredViewAsType(source, R.id.ll_itemview, "field 'llItemview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is nulled before the fields are cleared, so a
    // second unbind call throws instead of quietly repeating the work.
    TopicContentAdapter.TopicContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickname = null;
    target.tvTitle = null;
    target.tvTopic = null;
    target.tvTime = null;
    target.ivMore = null;
    target.llVideo = null;
    target.tvQuoteThis = null;
    target.tvStar = null;
    target.llItemview = null;
  }
}
