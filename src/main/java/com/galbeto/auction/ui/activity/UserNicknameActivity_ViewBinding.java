/*
 * Binds the nickname input and the submit button of UserNicknameActivity by id and forwards submit
 * clicks to its onViewClicked. unbind clears both fields and detaches the listener. Only the
 * submit view is kept in a private field, because it is the only view whose listener has to be
 * removed.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.EditTextWithDel;

public class UserNicknameActivity_ViewBinding<T extends UserNicknameActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public UserNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.nickname = Utils.findRequiredViewAsType(source, R.id.home_toast_input_edt, "field 'nickname'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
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
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname = null;
    target.btn_submit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
