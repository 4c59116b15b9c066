/*
 * Binds OrderBaseFragment's contentLayout to the view with that id, where findRequiredViewAsType
 * fails if the view is missing or of another type, and releases the field on unbind.
 */
package com.galbeto.auction.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class OrderBaseFragment_ViewBinding<T extends OrderBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
