/*
 * The two-argument constructor finds each of the nine views by id in the given root and writes it
 * straight into ClipActivity's fields; the one-argument form uses the window's decor view as that
 * root.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garritro.clipui.ClipScrollView;
import cn.garritro.clipui.ClipSeekBar;

import net.quavazo.limo.R;

/**
 * Binds ClipActivity's fields to views in activity_clip; unbind() releases them and may run only
 * once.
 */
public class ClipActivity_ViewBinding implements Unbinder {
  private ClipActivity target;

  @UiThread
  public ClipActivity_ViewBinding(ClipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipActivity_ViewBinding(ClipActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or of another type; the quoted field name goes into that error.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
    target.csvAxis = Utils.findRequiredViewAsType(source, R.id.csv_axis, "field 'csvAxis'", ClipScrollView.class);
    target.llFrames = Utils.findRequiredViewAsType(source, R.id.ll_frames, "field 'llFrames'", LinearLayout.class);
    target.sbStart = Utils.findRequiredViewAsType(source, R.id.sb_start, "field 'sbStart'", ClipSeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.sbEnd = Utils.findRequiredViewAsType(source, R.id.sb_end, "field 'sbEnd'", ClipSeekBar.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipActivity target = this.target;
    // target is read and cleared first, so only the first unbind() gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the activity stops holding the views.
    target.tvCancel = null;
    target.tvOk = null;
    target.tvPos = null;
    target.csvAxis = null;
    target.llFrames = null;
    target.sbStart = null;
    target.tvStart = null;
    target.sbEnd = null;
    target.tvEnd = null;
  }
}
