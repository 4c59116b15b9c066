/*
 * Binds the views of a UserPhoneActivity layout to the activity's fields and sends clicks on four
 * of them to its onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * required view by id under source and casts it to the field's type. For each of the four
 * clickable views it also keeps the raw View in a private field, so that unbind can remove the
 * listener later. unbind works once per binding: it nulls target at the end, so a second call
 * throws.
 */
package com.galbeto.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.UserPhoneActivity;

/**
 * The generic bound lets the same binding serve UserPhoneActivity or any subclass, because every
 * field it assigns is declared on UserPhoneActivity.
 */
public class UserPhoneActivity_ViewBinding<T extends UserPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * This and the three fields below are used only by unbind, which clears each view's click
   * listener before dropping the reference.
   */
  private View llFirstTvSendView;

  private View llFirstBtnNextView;

  private View llSecondTvSendView;

  private View llSecondBtnNextView;

  @UiThread
  public UserPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source; the description string names
    // both the field and the click method so that error says what was being bound.
    view = Utils.findRequiredView(source, R.id.ll_first_tv_send, "field 'll_first_tv_send' and method 'onViewClicked'");
    target.ll_first_tv_send = Utils.castView(view, R.id.ll_first_tv_send, "field 'll_first_tv_send'", TextView.class);
    llFirstTvSendView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_btn_next, "field 'll_first_btn_next' and method 'onViewClicked'");
    target.ll_first_btn_next = Utils.castView(view, R.id.ll_first_btn_next, "field 'll_first_btn_next'", Button.class);
    llFirstBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have no click handler are found and cast in one call, and no private reference is
    // kept for them.
    target.ll_first_et_code = Utils.findRequiredViewAsType(source, R.id.ll_first_et_code, "field 'll_first_et_code'", EditText.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    target.ll_second_spinner = Utils.findRequiredViewAsType(source, R.id.ll_second_spinner, "field 'll_second_spinner'", Spinner.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_second_tv_send, "field 'll_second_tv_send' and method 'onViewClicked'");
    target.ll_second_tv_send = Utils.castView(view, R.id.ll_second_tv_send, "field 'll_second_tv_send'", TextView.class);
    llSecondTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_second_et_code = Utils.findRequiredViewAsType(source, R.id.ll_second_et_code, "field 'll_second_et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_second_btn_next, "field 'll_second_btn_next' and method 'onViewClicked'");
    target.ll_second_btn_next = Utils.castView(view, R.id.ll_second_btn_next, "field 'll_second_btn_next'", Button.class);
    llSecondBtnNextView = view;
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
    // A null target means unbind has already run; throwing here stops a second call from reaching
    // the listener fields, which are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_first_tv_send = null;
    target.ll_first_btn_next = null;
    target.ll_first_et_code = null;
    target.ll_first = null;
    target.ll_second_spinner = null;
    target.ll_second = null;
    target.ll_second_tv_send = null;
    target.ll_second_et_code = null;
    target.ll_second_btn_next = null;

    // Removing the listeners lets go of the anonymous listeners, which hold target, so the views
    // no longer keep the activity reachable.
    llFirstTvSendView.setOnClickListener(null);
    llFirstTvSendView = null;
    llFirstBtnNextView.setOnClickListener(null);
    llFirstBtnNextView = null;
    llSecondTvSendView.setOnClickListener(null);
    llSecondTvSendView = null;
    llSecondBtnNextView.setOnClickListener(null);
    llSecondBtnNextView = null;

    this.target = null;
  }
}
