/*
 * Binds a search result row holder to its row. The constructor looks up the title, author,
 * discussion count, discussion label and publish time views by id and stores each one, failing if
 * a view is missing or is not a TextView. unbind nulls all five fields and the holder reference,
 * and it throws if called again after that.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class SearchAdapter$TopicNoPicViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.TopicNoPicViewHolder target;

  @UiThread
  public SearchAdapter$TopicNoPicViewHolder_ViewBinding(SearchAdapter.TopicNoPicViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscussCount'", TextView.class);
    target.tvDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_discuss, "field 'tvDiscuss'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.TopicNoPicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvDiscussCount = null;
    target.tvDiscuss = null;
    target.tvPublishTime = null;
  }
}
