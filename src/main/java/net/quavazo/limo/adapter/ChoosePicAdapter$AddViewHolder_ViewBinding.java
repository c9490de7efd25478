/*
 * Connects a ChoosePicAdapter.AddViewHolder to its layout: the constructor finds the add-picture
 * ImageView by id in the source view and stores it in the holder's ivAdd field, and unbind drops
 * both that field and the held target.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class ChoosePicAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ChoosePicAdapter.AddViewHolder target;

  @UiThread
  public ChoosePicAdapter$AddViewHolder_ViewBinding(ChoosePicAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePicAdapter.AddViewHolder target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
  }
}
