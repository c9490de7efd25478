/*
 * Fills a photo row holder's image and delete fields from its row view; on unbind it clears both
 * fields and drops the holder reference, allowing one unbind per binding.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class PhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotoAdapter.PhotoViewHolder target;

  @UiThread
  public PhotoAdapter$PhotoViewHolder_ViewBinding(PhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    // The delete control is stored as a plain View, so no type is checked for it, while iv_photo
    // must be an ImageView.
    target.ivDelete = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
