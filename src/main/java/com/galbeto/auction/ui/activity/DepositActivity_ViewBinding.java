/*
 * Binds the six views that DepositActivity declares with @BindView, and routes debounced clicks on
 * the txt_next view to the no-argument onViewClicked. unbind nulls those fields, detaches the
 * click listener and clears the target. A second unbind call throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class DepositActivity_ViewBinding<T extends DepositActivity> implements Unbinder {
  protected T target;

  private View payView;

  @UiThread
  public DepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has a different view type. The
    // message names the field that failed.
    target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    target.rbtnAccountpay = Utils.findRequiredViewAsType(source, R.id.rbtn_accountpay, "field 'rbtnAccountpay'", RadioButton.class);
    target.rbtnUnionpay = Utils.findRequiredViewAsType(source, R.id.rbtn_unionpay, "field 'rbtnUnionpay'", RadioButton.class);
    target.rbtnAlipay = Utils.findRequiredViewAsType(source, R.id.rbtn_alipay, "field 'rbtnAlipay'", RadioButton.class);
    target.rbtnWechat = Utils.findRequiredViewAsType(source, R.id.rbtn_wechat, "field 'rbtnWechat'", RadioButton.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    View view;
    // This view is needed only for its click, not as an activity field, so the description names
    // just the method. payView keeps a reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.txt_next, "method 'onViewClicked'");
    payView = view;
    // DebouncingOnClickListener ignores clicks that repeat before it re-enables, so a quick double
    // tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txtDeposit = null;
    target.rbtnAccountpay = null;
    target.rbtnUnionpay = null;
    target.rbtnAlipay = null;
    target.rbtnWechat = null;
    target.rgPayWay = null;

    // The listener is removed from the view itself, because the activity holds no field for this
    // view.
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
