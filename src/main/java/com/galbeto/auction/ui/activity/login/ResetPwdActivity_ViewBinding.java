/*
 * Points ResetPwdActivity's three view fields at the views with matching ids under the given root,
 * and sends clicks on the reset button to onViewClicked(). unbind() undoes this and can run only
 * once.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  private View txtResetView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etRegisterPwd1 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd1, "field 'etRegisterPwd1'", EditText.class);
    target.etRegisterPwd2 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd2, "field 'etRegisterPwd2'", EditText.class);
    View view;
    // A single lookup feeds both the field and the click listener, and the view is kept so
    // unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onViewClicked'");
    target.txtReset = Utils.castView(view, R.id.txt_reset, "field 'txtReset'", Button.class);
    txtResetView = view;
    // The debouncing listener filters out repeated taps in quick succession before it calls
    // onViewClicked().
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
    // A second unbind() throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterPwd1 = null;
    target.etRegisterPwd2 = null;
    target.txtReset = null;

    txtResetView.setOnClickListener(null);
    txtResetView = null;

    this.target = null;
  }
}
