/*
 * Binds AddressActivity's content layout and add button to views found in the given tree, and
 * sends add-button taps to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and it can only run once; a second call throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's txtAdd field has been nulled.
   */
  private View txtAddView;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type, so the layout must contain
    // both views.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    txtAddView = view;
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
    target.txtAdd = null;

    txtAddView.setOnClickListener(null);
    txtAddView = null;

    this.target = null;
  }
}
