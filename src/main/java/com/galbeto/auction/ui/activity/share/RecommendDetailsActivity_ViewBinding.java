/*
 * Holds the view binding for RecommendDetailsActivity. It finds the required content layout by id
 * and assigns it into the activity's field. unbind clears that field and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class RecommendDetailsActivity_ViewBinding<T extends RecommendDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the layout has no view with this id or the view is not an
    // XRecyclerContentLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
