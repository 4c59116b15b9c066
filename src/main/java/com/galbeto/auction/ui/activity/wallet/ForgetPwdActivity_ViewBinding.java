/*
 * Wires ForgetPwdActivity's views. The constructor looks up each required view in the source
 * hierarchy, stores it in the activity's fields, and routes clicks on the send, next and telephone
 * views to onViewClicked. The three clickable views are also kept here so unbind can detach their
 * listeners before it nulls every field. After that the binder can't be used again.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener; the same goes for the two fields
   * below.
   */
  private View sendCodeView;

  private View nextView;

  private View telephoneView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the quoted field,
    // when the id is absent or the view has another type.
    target.txtWrong = Utils.findRequiredViewAsType(source, R.id.txt_wrong, "field 'txtWrong'", TextView.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txt_country_code, "field 'txtCountryCode'", TextView.class);
    target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap on send
    // does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_telephone, "field 'txtTelephone' and method 'onViewClicked'");
    target.txtTelephone = Utils.castView(view, R.id.txt_telephone, "field 'txtTelephone'", TextView.class);
    telephoneView = view;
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
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtWrong = null;
    target.txtCountryCode = null;
    target.etForgetPhone = null;
    target.txtSendCode = null;
    target.etCode = null;
    target.txtNext = null;
    target.txtTelephone = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;

    this.target = null;
  }
}
