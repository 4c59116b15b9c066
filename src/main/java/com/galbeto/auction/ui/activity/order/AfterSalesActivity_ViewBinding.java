/*
 * Connects the next button in AfterSalesActivity's layout to its onViewClicked method, and
 * disconnects it again later. The constructor looks the view up in source, which fails at once if
 * the id is missing. It keeps the view so that unbind can clear its listener. unbind may run only
 * once, because it nulls target and a second call throws.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class AfterSalesActivity_ViewBinding<T extends AfterSalesActivity> implements Unbinder {
  protected T target;

  private View viewTxtNext;

  @UiThread
  public AfterSalesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onViewClicked'");
    viewTxtNext = view;
    // The debouncing listener drops clicks that arrive before the previous one has settled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;

    this.target = null;
  }
}
