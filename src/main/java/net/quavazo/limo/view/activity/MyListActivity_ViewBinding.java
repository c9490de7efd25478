/*
 * Binds MyListActivity's back icon, title, list and refresh layout by id from a root view, and
 * nulls them on unbind. The fields are declared on the abstract base, so every subclass list
 * screen is served by this one binding. Each lookup fails when the id is missing or the view has
 * another type.
 */
package net.quavazo.limo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.quavazo.limo.R;

public class MyListActivity_ViewBinding implements Unbinder {
  private MyListActivity target;

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target) {
    // Uses the decor view as root, so setContentView must come before the bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyListActivity_ViewBinding(MyListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyListActivity target = this.target;
    // A second unbind throws. The target is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.srl = null;
  }
}
