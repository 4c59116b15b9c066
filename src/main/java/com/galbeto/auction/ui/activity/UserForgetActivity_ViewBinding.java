/*
 * Wires views from an inflated layout into fields of a UserForgetActivity, sends clicks on the
 * send text and the next button to its onViewClicked, and undoes all of it in unbind. The
 * constructor finds each view by id and casts it to the field's type. It also keeps the two
 * clickable views in private fields so that unbind can detach their listeners later. unbind can
 * run only once, because it nulls target at the end and a second call hits the guard and throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class UserForgetActivity_ViewBinding<T extends UserForgetActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  private View viewFirstTvSend;

  private View viewFirstBtnNext;

  @UiThread
  public UserForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description string if the layout has no view with this id,
    // so a renamed layout id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ll_first_tv_send, "field 'll_first_tv_send' and method 'onViewClicked'");
    target.ll_first_tv_send = Utils.castView(view, R.id.ll_first_tv_send, "field 'll_first_tv_send'", TextView.class);
    viewFirstTvSend = view;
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

    viewFirstTvSend.setOnClickListener(null);
    viewFirstTvSend = null;
    viewFirstBtnNext.setOnClickListener(null);
    viewFirstBtnNext = null;

    this.target = null;
  }
}
