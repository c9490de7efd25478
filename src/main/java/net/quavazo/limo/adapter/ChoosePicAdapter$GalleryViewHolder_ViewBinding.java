/*
 * Connects a ChoosePicAdapter.GalleryViewHolder to its layout: the constructor finds the photo
 * ImageView by id in the source view and stores it in ivGallery, and unbind clears that field and
 * the held target so the holder no longer keeps the view.
 */
package net.quavazo.limo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class ChoosePicAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  private ChoosePicAdapter.GalleryViewHolder target;

  @UiThread
  public ChoosePicAdapter$GalleryViewHolder_ViewBinding(ChoosePicAdapter.GalleryViewHolder target,
      View source) {
    this.target = target;

    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePicAdapter.GalleryViewHolder target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGallery = null;
  }
}
