/*
 * Binds the two views that BidListActivity marks with @BindView and releases them again: the
 * constructor looks each id up under source and assigns the activity field, and unbind sets those
 * fields back to null.
 */
package com.galbeto.auction.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class BidListActivity_ViewBinding<T extends BidListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BidListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has a different type; the quoted
    // field name appears in that error.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.titlebar = null;

    this.target = null;
  }
}
