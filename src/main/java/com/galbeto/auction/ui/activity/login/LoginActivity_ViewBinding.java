/*
 * Connects LoginActivity to its layout. The constructor looks up thirteen views by id into the
 * activity's fields and attaches click listeners to five views, all of which forward to
 * onViewClicked; unbind nulls those fields and removes the listeners. txtRegister and txtClose are
 * looked up only for their listeners and have no field on the activity. Each clickable view is
 * kept in a field here so that its listener can be removed later.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.DrawableCenterRadioButton;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  protected T target;

  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View viewTxtForgetPwd;

  private View viewTxtLogin;

  private View viewTxtSendCode;

  private View viewTxtRegister;

  private View viewTxtClose;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", FrameLayout.class);
    target.rbtnLogin = Utils.findRequiredViewAsType(source, R.id.rbtn_login, "field 'rbtnLogin'", DrawableCenterRadioButton.class);
    target.rbtnRegister = Utils.findRequiredViewAsType(source, R.id.rbtn_register, "field 'rbtnRegister'", DrawableCenterRadioButton.class);
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'groupLogin'", RadioGroup.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.txtLoginWrong = Utils.findRequiredViewAsType(source, R.id.txt_login_wrong, "field 'txtLoginWrong'", TextView.class);
    // A single lookup supplies both the txtForgetPwd field and the view that gets the listener;
    // txtLogin and txtSendCode follow the same pattern.
    view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "field 'txtForgetPwd' and method 'onViewClicked'");
    target.txtForgetPwd = Utils.castView(view, R.id.txt_forget_pwd, "field 'txtForgetPwd'", TextView.class);
    viewTxtForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onViewClicked'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    viewTxtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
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
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", RelativeLayout.class);
    // The activity has no field for txt_register, so only the listener is attached and the error
    // text names only the method.
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'onViewClicked'");
    viewTxtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onViewClicked'");
    viewTxtClose = view;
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
    // The last step clears target, so a second call finds it null and throws
    // IllegalStateException.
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
    target.etCode = null;
    target.txtSendCode = null;
    target.layoutCode = null;

    // Removing the listeners releases each one's captured reference to the activity.
    viewTxtForgetPwd.setOnClickListener(null);
    viewTxtForgetPwd = null;
    viewTxtLogin.setOnClickListener(null);
    viewTxtLogin = null;
    viewTxtSendCode.setOnClickListener(null);
    viewTxtSendCode = null;
    viewTxtRegister.setOnClickListener(null);
    viewTxtRegister = null;
    viewTxtClose.setOnClickListener(null);
    viewTxtClose = null;

    this.target = null;
  }
}
