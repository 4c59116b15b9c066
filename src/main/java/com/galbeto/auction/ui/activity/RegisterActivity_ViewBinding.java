/*
 * Connects RegisterActivity's view fields and its onViewClicked handler to the views of its
 * layout. The constructor looks up each required id and assigns the view to its field. For the six
 * clickable views it also installs a click listener that forwards to onViewClicked and keeps the
 * view in a private field. unbind nulls the activity's fields, detaches those six listeners
 * through the private copies, and then refuses any second call.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.DrawableCenterRadioButton;

/*
* Auto generated file.
* <p>
*/

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These private references let unbind remove click listeners after the activity's own fields
   * have been set to null.
   */
  private View forgetPwdView;

  private View loginView;

  private View sendCodeView;

  private View nextView;

  private View agreementView;

  private View closeView;

  /**
   * The source tree must contain every id below, since each lookup is a required one that fails
   * when the view is missing.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: fetched as a plain View, cast into the field, then given
    // its listener.
    View view;
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", RelativeLayout.class);
    target.rbtnLogin = Utils.findRequiredViewAsType(source, R.id.rbtn_login, "field 'rbtnLogin'", DrawableCenterRadioButton.class);
    target.rbtnRegister = Utils.findRequiredViewAsType(source, R.id.rbtn_register, "field 'rbtnRegister'", DrawableCenterRadioButton.class);
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'groupLogin'", RadioGroup.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.txtLoginWrong = Utils.findRequiredViewAsType(source, R.id.txt_login_wrong, "field 'txtLoginWrong'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this id.
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd' and method 'onViewClicked'");
    target.txtForgetPwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'", TextView.class);
    forgetPwdView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onViewClicked'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtRegisterWrong = Utils.findRequiredViewAsType(source, R.id.txt_register_wrong, "field 'txtRegisterWrong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_agreement, "field 'txtAgreement' and method 'onViewClicked'");
    target.txtAgreement = Utils.castView(view, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutRegister = Utils.findRequiredViewAsType(source, R.id.layout_register, "field 'layoutRegister'", LinearLayout.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    // The close button has no field in the activity and is bound only for its click, so it is kept
    // solely in closeView.
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once: it throws if the target is already cleared, and afterwards both
   * the activity's fields and the stored views are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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

    // Detaching the listeners releases the anonymous listeners that hold the activity as target.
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

    this.target = null;
  }
}
