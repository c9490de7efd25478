/*
 * Binds a reply row holder to its row. The constructor finds the title, avatar, nickname, more
 * icon, content WebView and time views by id and stores each one with its expected type, failing
 * if a view is missing or has another type. unbind clears all six fields and the holder reference,
 * and it throws if called twice.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.R;

public class TopicContent2Adapter$TopicContentViewHolder_ViewBinding implements Unbinder {
  private TopicContent2Adapter.TopicContentViewHolder target;

  @UiThread
  public TopicContent2Adapter$TopicContentViewHolder_ViewBinding(
      TopicContent2Adapter.TopicContentViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The content view must be com.tencent.smtt.sdk.WebView rather than the platform
    // android.webkit.WebView.
    target.forumContext = Utils.findRequiredViewAsType(source, R.id.forum_context, "field 'forumContext'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContent2Adapter.TopicContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.ivMore = null;
    target.forumContext = null;
    target.tvTime = null;
  }
}
