/*
 * Sets VerificationCodeActivity's four view fields from the root view by id, and sends clicks on
 * the send-code and close views to the shared onViewClicked(), which switches on the view id.
 * unbind() clears the fields, detaches both listeners, and throws if called a second time.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.IdentifyingCodeUnderlineView;

public class VerificationCodeActivity_ViewBinding<T extends VerificationCodeActivity> implements Unbinder {
  protected T target;

  private View txtSendCodeView;

  private View txtCloseView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    View view;
    // The send-code view is both a field and a click source, so one lookup serves both, and the
    // view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txtSendCode' and method 'onViewClicked'");
    target.txtSendCode = Utils.castView(view, R.id.txt_send_code, "field 'txtSendCode'", TextView.class);
    txtSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails if layout_input_pwd is missing or is not an
    // IdentifyingCodeUnderlineView.
    target.identifyingCodeView = Utils.findRequiredViewAsType(source, R.id.layout_input_pwd, "field 'identifyingCodeView'", IdentifyingCodeUnderlineView.class);
    // Close has no field, so only its listener is set, and the view is kept so unbind() can detach
    // it.
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onViewClicked'");
    txtCloseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.txtPhone = null;
    target.txtSendCode = null;
    target.identifyingCodeView = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind().
    txtSendCodeView.setOnClickListener(null);
    txtSendCodeView = null;
    txtCloseView.setOnClickListener(null);
    txtCloseView = null;

    this.target = null;
  }
}
