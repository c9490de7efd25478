/*
 * Looks up each of the 23 views that UserInfoActivity marks with @BindView and stores them in the
 * activity's fields, then sets them all to null on unbind. ButterKnife.bind in the activity finds
 * this class by its name, so the class name, field names and ids must stay in step with the
 * activity.
 */
package net.quavazo.limo.view.activity;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the whole window through the decor view, so any view inflated by setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the quoted field if the id is missing or the view
    // is of another type; the quoted text is used only in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMobile = Utils.findRequiredViewAsType(source, R.id.iv_mobile, "field 'ivMobile'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTitleDynamic = Utils.findRequiredViewAsType(source, R.id.tv_title_dynamic, "field 'tvTitleDynamic'", TextView.class);
    target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    target.tvTitleFollow = Utils.findRequiredViewAsType(source, R.id.tv_title_follow, "field 'tvTitleFollow'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvTitleFans = Utils.findRequiredViewAsType(source, R.id.tv_title_fans, "field 'tvTitleFans'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rlTopic'", LinearLayout.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    target.tvReplyNum = Utils.findRequiredViewAsType(source, R.id.tv_reply_num, "field 'tvReplyNum'", TextView.class);
    target.rlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rlReply'", LinearLayout.class);
    target.llFav2 = Utils.findRequiredViewAsType(source, R.id.ll_fav2, "field 'llFav2'", LinearLayout.class);
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.tv_fav_num, "field 'tvFavNum'", TextView.class);
    target.rlFav = Utils.findRequiredViewAsType(source, R.id.rl_fav, "field 'rlFav'", LinearLayout.class);
    target.llFeed = Utils.findRequiredViewAsType(source, R.id.ll_feed, "field 'llFeed'", LinearLayout.class);
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    // llExit is bound like the others, even though the activity declares it after its methods.
    target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder stops referring to the activity.
    this.target = null;

    // Setting every field to null drops the activity's references to its views, so none of them
    // stays reachable through these fields.
    target.ivBack = null;
    target.ivMobile = null;
    target.ivWechat = null;
    target.ivHeader = null;
    target.tvUsername = null;
    target.tvTitleDynamic = null;
    target.tvDynamic = null;
    target.tvTitleFollow = null;
    target.tvFollow = null;
    target.tvTitleFans = null;
    target.tvFans = null;
    target.llTopic = null;
    target.tvTopicNum = null;
    target.rlTopic = null;
    target.llReply = null;
    target.tvReplyNum = null;
    target.rlReply = null;
    target.llFav2 = null;
    target.tvFavNum = null;
    target.rlFav = null;
    target.llFeed = null;
    target.llModify = null;
    target.llExit = null;
  }
}
