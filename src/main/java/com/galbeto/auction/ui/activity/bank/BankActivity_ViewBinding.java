/*
 * Binds BankActivity's list layout, title bar and add text by id, and routes debounced taps on the
 * add text to onViewClicked. Each lookup fails if its view is missing. unbind clears the fields
 * and the listener, and throws if it is called twice.
 */
package com.galbeto.auction.ui.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind removes the listener from the exact view it was set on, even after
   * target.txtAdd has been cleared.
   */
  private View txtAddView;

  @UiThread
  public BankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    View view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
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
    // A binding can be released only once; this.target is set to null at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.titlebar = null;
    target.txtAdd = null;

    txtAddView.setOnClickListener(null);
    txtAddView = null;

    this.target = null;
  }
}
