/*
 * Connects ForgetPwdActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's fields, and sends clicks on the send-code and next views to onViewClicked;
 * unbind undoes all of this. The two clickable views are also kept in fields here, so their
 * listeners can still be removed after the activity's fields are nulled.
 */
package com.galbeto.auction.ui.activity.login;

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

  private View viewTxtSendCode;

  private View viewTxtNext;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // txtCountryCode is only looked up; no listener is attached to it.
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    viewTxtSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", Button.class);
    viewTxtNext = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCountryCode = null;
    target.etForgetPhone = null;
    target.etCode = null;
    target.txtSendCode = null;
    target.txtNext = null;

    viewTxtSendCode.setOnClickListener(null);
    viewTxtSendCode = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;

    this.target = null;
  }
}
