/*
 * Binds an add-photo row holder to its row view: the constructor looks up iv_add as an ImageView
 * and stores it in the holder, and unbind clears it again.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class PhotoAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.AddViewHolder target;

  @UiThread
  public PhotoAdapter$AddViewHolder_ViewBinding(PhotoAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.AddViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
  }
}
