/*
 * Binds the nine views of UserPhoneActivity's two-section layout and forwards clicks from both
 * send links and both next buttons to its onViewClicked. Each view that gets a click listener is
 * also kept in its own private field, so unbind can detach the listener after the activity's
 * fields are nulled. The spinner, the section containers and the code inputs are bound as fields
 * only. unbind works once; a second call finds target null and throws.
 */
package com.galbeto.auction.ui.activity;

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

public class UserPhoneActivity_ViewBinding<T extends UserPhoneActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind, which makes it the marker for whether the bindings are still
   * live.
   */
  protected T target;

  private View viewFirstTvSend;

  private View viewFirstBtnNext;

  private View viewSecondTvSend;

  private View viewSecondBtnNext;

  @UiThread
  public UserPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description if the bound layout lacks the id, so every
    // listed view must exist in it.
    view = Utils.findRequiredView(source, R.id.ll_first_tv_send, "field 'll_first_tv_send' and method 'onViewClicked'");
    target.ll_first_tv_send = Utils.castView(view, R.id.ll_first_tv_send, "field 'll_first_tv_send'", TextView.class);
    viewFirstTvSend = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread re-enables
    // it, which keeps a double tap from running onViewClicked twice and restarting the countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_first_btn_next, "field 'll_first_btn_next' and method 'onViewClicked'");
    target.ll_first_btn_next = Utils.castView(view, R.id.ll_first_btn_next, "field 'll_first_btn_next'", Button.class);
    viewFirstBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_first_et_code = Utils.findRequiredViewAsType(source, R.id.ll_first_et_code, "field 'll_first_et_code'", EditText.class);
    target.ll_first = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'll_first'", LinearLayout.class);
    // The spinner is bound only as a field; its adapter is set later, in initData.
    target.ll_second_spinner = Utils.findRequiredViewAsType(source, R.id.ll_second_spinner, "field 'll_second_spinner'", Spinner.class);
    target.ll_second = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'll_second'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_second_tv_send, "field 'll_second_tv_send' and method 'onViewClicked'");
    target.ll_second_tv_send = Utils.castView(view, R.id.ll_second_tv_send, "field 'll_second_tv_send'", TextView.class);
    viewSecondTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_second_et_code = Utils.findRequiredViewAsType(source, R.id.ll_second_et_code, "field 'll_second_et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_second_btn_next, "field 'll_second_btn_next' and method 'onViewClicked'");
    target.ll_second_btn_next = Utils.castView(view, R.id.ll_second_btn_next, "field 'll_second_btn_next'", Button.class);
    viewSecondBtnNext = view;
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

    target.ll_first_tv_send = null;
    target.ll_first_btn_next = null;
    target.ll_first_et_code = null;
    target.ll_first = null;
    target.ll_second_spinner = null;
    target.ll_second = null;
    target.ll_second_tv_send = null;
    target.ll_second_et_code = null;
    target.ll_second_btn_next = null;

    // All four listeners are cleared through the saved views rather than through the target's
    // fields, which were just set to null.
    viewFirstTvSend.setOnClickListener(null);
    viewFirstTvSend = null;
    viewFirstBtnNext.setOnClickListener(null);
    viewFirstBtnNext = null;
    viewSecondTvSend.setOnClickListener(null);
    viewSecondTvSend = null;
    viewSecondBtnNext.setOnClickListener(null);
    viewSecondBtnNext = null;

    this.target = null;
  }
}
