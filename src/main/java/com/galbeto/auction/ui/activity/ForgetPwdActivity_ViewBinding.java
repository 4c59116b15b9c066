/*
 * Connects a ForgetPwdActivity to its inflated layout. The constructor finds five views by id and
 * stores them in the activity's fields. It also routes clicks on the send-code and next views to
 * the activity's onViewClicked. unbind reverses all of this and can run only once.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  private View sendCodeView;

  private View nextView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send-code view is also kept in sendCodeView, so unbind can still detach its listener
    // after the activity field has been nulled.
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both listeners call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCountryCode = null;
    target.etForgetPhone = null;
    target.etCode = null;
    target.txtSendCode = null;
    target.txtNext = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
