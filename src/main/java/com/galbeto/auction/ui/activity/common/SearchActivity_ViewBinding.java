/*
 * Binds SearchActivity's contentLayout field and routes clicks on tv_cancell to its onViewClicked
 * method through a debouncing listener. unbind clears the field, detaches the listener and marks
 * the binding as cleared. A second call to unbind throws.
 */
package com.galbeto.auction.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * This is the only reference to the cancel view, because the activity has no field for it;
   * unbind uses it to remove the listener, which captures the target.
   */
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    // Lookup fails with an exception if the layout lacks tv_cancell.
    view = Utils.findRequiredView(source, R.id.tv_cancell, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    this.target = null;
  }
}
