/*
 * Connects the apply button in ApplyAfterSalesActivity's layout to onViewClicked, and removes that
 * link again in unbind. The lookup is required, so a layout without txt_apply fails when binding.
 * The view is held in a field only so that unbind can detach its listener. Calling unbind a second
 * time throws, because target is already null.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ApplyAfterSalesActivity_ViewBinding<T extends ApplyAfterSalesActivity> implements Unbinder {
  protected T target;

  private View viewTxtApply;

  @UiThread
  public ApplyAfterSalesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_apply, "method 'onViewClicked'");
    viewTxtApply = view;
    // Debouncing keeps a double tap from showing the dialog and submitting the application twice.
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

    viewTxtApply.setOnClickListener(null);
    viewTxtApply = null;

    this.target = null;
  }
}
