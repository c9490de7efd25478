/*
 * Assigns ModifyTipFragment's two text views from its inflated layout and nulls them on unbind. A
 * second unbind throws, since the first one clears the target.
 */
package net.quavazo.limo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.quavazo.limo.R;

public class ModifyTipFragment_ViewBinding implements Unbinder {
  private ModifyTipFragment target;

  @UiThread
  public ModifyTipFragment_ViewBinding(ModifyTipFragment target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or the view is not a TextView.
    target.tvModifyName = Utils.findRequiredViewAsType(source, R.id.tv_modify_name, "field 'tvModifyName'", TextView.class);
    target.tvModifyPhoto = Utils.findRequiredViewAsType(source, R.id.tv_modify_photo, "field 'tvModifyPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModifyName = null;
    target.tvModifyPhoto = null;
  }
}
