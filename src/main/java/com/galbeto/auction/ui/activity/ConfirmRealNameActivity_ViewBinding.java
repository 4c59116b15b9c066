/*
 * Binds the activity's code field and next button from the inflated view tree, and sends debounced
 * button clicks to onViewClicked with the clicked view. unbind reverses each step and can run only
 * once.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ConfirmRealNameActivity_ViewBinding<T extends ConfirmRealNameActivity> implements Unbinder {
  protected T target;

  private View txtNextView;

  @UiThread
  public ConfirmRealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", Button.class);
    // The button is kept here so that unbind can still detach its listener after the activity's
    // field has been nulled.
    txtNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etCode = null;
    target.txtNext = null;

    txtNextView.setOnClickListener(null);
    txtNextView = null;

    this.target = null;
  }
}
