/*
 * Connects UserActivity's view fields to its layout and releases them. The constructor looks up
 * each id under the source view and assigns the result to the matching field. unbind() nulls the
 * same twelve fields and drops the target reference, so the activity stops holding its views and a
 * repeated unbind() throws.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.quavazo.limo.R;

public class UserActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private UserActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must come first.
   */
  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and checked against the given class. A missing id or a wrong view type
   * throws, so the activity cannot start with a partial header.
   */
  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    target.tvLocWeather = Utils.findRequiredViewAsType(source, R.id.tv_loc_weather, "field 'tvLocWeather'", TextView.class);
    target.ivSpaceHeader = Utils.findRequiredViewAsType(source, R.id.iv_space_header, "field 'ivSpaceHeader'", CircleImageView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPpHp = Utils.findRequiredViewAsType(source, R.id.tv_pp_hp, "field 'tvPpHp'", TextView.class);
    target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    target.llStarsFollowers = Utils.findRequiredViewAsType(source, R.id.ll_stars_followers, "field 'llStarsFollowers'", LinearLayout.class);
    target.tvBlueVip = Utils.findRequiredViewAsType(source, R.id.tv_blue_vip, "field 'tvBlueVip'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocWeather = null;
    target.ivSpaceHeader = null;
    target.ivCamera = null;
    target.tvUsername = null;
    target.tvPpHp = null;
    target.tvStars = null;
    target.tvFollowers = null;
    target.llStarsFollowers = null;
    target.tvBlueVip = null;
    target.appbar = null;
    target.rv = null;
    target.srl = null;
  }
}
