/*
 * Finds the four views named by ImageDetailFragment's fields and assigns them, then nulls them
 * again on unbind. Each lookup throws if its id is missing or the view has another type. Calling
 * unbind twice throws, because the target reference is cleared on the first call.
 */
package net.quavazo.limo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import me.panpf.sketch.SketchImageView;

import net.quavazo.limo.R;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  @UiThread
  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    target.ivSk = Utils.findRequiredViewAsType(source, R.id.iv_sk, "field 'ivSk'", SketchImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.bgaPb = Utils.findRequiredViewAsType(source, R.id.bga_pb, "field 'bgaPb'", BGAProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that a second unbind fails at the check above.
    this.target = null;

    target.ivSk = null;
    target.pbLoading = null;
    target.tvPercent = null;
    target.bgaPb = null;
  }
}
