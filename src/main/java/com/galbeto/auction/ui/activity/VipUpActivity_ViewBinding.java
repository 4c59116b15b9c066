/*
 * Binds the VIP upgrade screen's views into a VipUpActivity and routes taps on the add text to its
 * onViewClicked. The constructor looks up each view by id and fails at once if one is missing.
 * unbind clears the same fields and the listener, and can run only once per binding.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class VipUpActivity_ViewBinding<T extends VipUpActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind detaches the click listener from the same view it was attached to, even
   * after target.txtAdd has been cleared.
   */
  private View txtAddView;

  @UiThread
  public VipUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtVip = Utils.findRequiredViewAsType(source, R.id.txt_vip, "field 'txtVip'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    txtAddView = view;
    // Taps that arrive while the debounce is still locked from an earlier tap are dropped before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_radiobutton = Utils.findRequiredViewAsType(source, R.id.lv_radiobutton, "field 'lv_radiobutton'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtVip = null;
    target.txtAdd = null;
    target.lv_radiobutton = null;

    txtAddView.setOnClickListener(null);
    txtAddView = null;

    this.target = null;
  }
}
