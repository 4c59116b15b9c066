/*
 * Binds the password inputs, the submit button and the tip text of UserPasswordActivity. Clicks on
 * submit and on the forget link go to the same onViewClicked, which tells them apart by view id.
 * tv_forget has no matching field, so it is looked up only to attach a listener and is kept only
 * in viewTvForget. unbind reverses the work once and throws if it is called again.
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

public class UserPasswordActivity_ViewBinding<T extends UserPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  private View viewTvForget;

  @UiThread
  public UserPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The description names only the method because no field receives this view; the string
    // appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewTvForget = view;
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

    target.btn_submit = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.tv_tip = null;

    // Listeners are detached through the saved view references, because the target's fields have
    // just been set to null.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvForget.setOnClickListener(null);
    viewTvForget = null;

    this.target = null;
  }
}
