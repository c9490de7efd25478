/*
 * Connects MainActivity's @BindView fields to the views in its layout and later releases them. A
 * constructor finds each required view by id under a root view and stores it, cast to its declared
 * type, in the activity's package-private field. unbind nulls those fields and the stored target,
 * and it may be called only once.
 */
package net.quavazo.limo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * MainActivity的佈局配置實現類
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {//構造方法
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {//構造方法
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name is used in that error message.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);//FrameLayout 佈局
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);//圖標
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);//线性佈局
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);//圖標
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);//線性佈局
    target.llBottomNavi = Utils.findRequiredViewAsType(source, R.id.ll_bottom_navi, "field 'llBottomNavi'", LinearLayout.class);//底部導航欄線性佈局
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);//圖標文字
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);//圖標文字
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);//圖標
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);//圖標文字
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);//線性佈局
    target.ivEssence = Utils.findRequiredViewAsType(source, R.id.iv_essence, "field 'ivEssence'", ImageView.class);//圖標
    target.tvEssence = Utils.findRequiredViewAsType(source, R.id.tv_essence, "field 'tvEssence'", TextView.class);//圖標文字
    target.llEssence = Utils.findRequiredViewAsType(source, R.id.ll_essence, "field 'llEssence'", LinearLayout.class);//圖標佈局
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails with this exception
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so they can be released
    // even if the activity object outlives its layout.
    target.fl = null;
    target.ivHome = null;
    target.llHome = null;
    target.ivVideo = null;
    target.llVideo = null;
    target.llBottomNavi = null;
    target.tvHome = null;
    target.tvVideo = null;
    target.ivNew = null;
    target.tvNew = null;
    target.llNew = null;
    target.ivEssence = null;
    target.tvEssence = null;
    target.llEssence = null;
  }
}
