/*
 * Finds the required list view by id in the given root and stores it in the fragment's rcMainHot
 * field. unbind clears that field, and a second call to unbind throws IllegalStateException.
 */
package com.galbeto.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class Tab1Fragment_ViewBinding<T extends Tab1Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Tab1Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the id is absent from the root or the view is not an XRecyclerContentLayout.
    target.rcMainHot = Utils.findRequiredViewAsType(source, R.id.rc_main_hot, "field 'rcMainHot'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcMainHot = null;
  }
}
