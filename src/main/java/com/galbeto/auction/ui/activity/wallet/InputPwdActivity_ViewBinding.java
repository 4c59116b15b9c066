/*
 * Binds InputPwdActivity's password layout and Next button into its fields and routes clicks on
 * Next and on the forgot-password link to onViewClicked. unbind detaches both listeners and clears
 * the fields, and it may run only once.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ItemPasswordLayout;

public class InputPwdActivity_ViewBinding<T extends InputPwdActivity> implements Unbinder {
  protected T target;

  private View nextView;

  private View forgetWalletPwdView;

  @UiThread
  public InputPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutInputPwd = Utils.findRequiredViewAsType(source, R.id.layout_input_pwd, "field 'layoutInputPwd'", ItemPasswordLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password link has a click handler but no field, so only the view itself is kept,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_forget_wallet_pwd, "method 'onViewClicked'");
    forgetWalletPwdView = view;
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
    // Throws if unbind already ran, because target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutInputPwd = null;
    target.txtNext = null;

    nextView.setOnClickListener(null);
    nextView = null;
    forgetWalletPwdView.setOnClickListener(null);
    forgetWalletPwdView = null;

    this.target = null;
  }
}
