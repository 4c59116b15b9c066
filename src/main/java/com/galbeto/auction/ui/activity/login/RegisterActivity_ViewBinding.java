/*
 * Binds every annotated view of RegisterActivity by id and attaches ButterKnife debouncing click
 * listeners. These forward the forget-password, login, send-code, next, agreement and close views
 * to onViewClicked. The constructor must run against the inflated layout before initData uses the
 * fields, since each lookup is required and fails on a missing id or a wrong type. unbind nulls
 * each field, detaches the six listeners and clears target, so it may run only once.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.DrawableCenterRadioButton;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These view references exist only so that unbind can remove each clickable view's listener.
   */
  private View forgetPwdView;

  private View loginView;

  private View sendCodeView;

  private View nextView;

  private View agreementView;

  private View closeView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup reports the quoted field name in its error, which identifies the binding
    // whose id is missing.
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", FrameLayout.class);
    target.rbtnLogin = Utils.findRequiredViewAsType(source, R.id.rbtn_login, "field 'rbtnLogin'", DrawableCenterRadioButton.class);
    target.rbtnRegister = Utils.findRequiredViewAsType(source, R.id.rbtn_register, "field 'rbtnRegister'", DrawableCenterRadioButton.class);
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'groupLogin'", RadioGroup.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.txtLoginWrong = Utils.findRequiredViewAsType(source, R.id.txt_login_wrong, "field 'txtLoginWrong'", TextView.class);
    // Clickable fields are looked up once with findRequiredView and then cast, so one lookup
    // serves the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd' and method 'onViewClicked'");
    target.txtForgetPwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'", TextView.class);
    forgetPwdView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the current click has
    // been handled and the main loop has moved on, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onViewClicked'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // txtSendCode is both a click target here and the view that initData hands to SendCodeTimer.
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRegisterWrong = Utils.findRequiredViewAsType(source, R.id.txt_register_wrong, "field 'txtRegisterWrong'", TextView.class);
    // txtNext is the register panel's submit button, and afterTextChanged toggles whether it is
    // enabled.
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'layoutRegister'", LinearLayout.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    // txt_close has no field in the activity, so only its view is kept, for unbind to detach.
    closeView = Utils.findRequiredView(source,R.id.txt_close,"method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.rbtnLogin = null;
    target.rbtnRegister = null;
    target.groupLogin = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.txtLoginWrong = null;
    target.txtForgetPwd = null;
    target.txtLogin = null;
    target.layoutLogin = null;
    target.txtCountryCode = null;
    target.etRegisterPhone = null;
    target.etUserName = null;
    target.etCode = null;
    target.txtSendCode = null;
    target.txtRegisterWrong = null;
    target.txtNext = null;
    target.txtAgreement = null;
    target.layoutRegister = null;
    target.etRegisterPwd = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // target is cleared last, which is what marks the binding as released for the check at the top
    // of unbind.
    this.target = null;
  }
}
