/*
 * Ties an IdentificationActivity to its views. The constructor looks up both buttons in source,
 * stores them in the activity's fields, and sends their clicks to onViewClicked. unbind reverses
 * all of this. The constructor has to run before the fields are used, and unbind may be called
 * only once.
 */
package com.galbeto.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class IdentificationActivity_ViewBinding<T extends IdentificationActivity> implements Unbinder {
  protected T target;

  /**
   * This is kept apart from target.gerenBtn because unbind nulls that field first and still needs
   * the view afterwards to remove its listener.
   */
  private View gerenBtnView;

  private View qiyeBtnView;

  @UiThread
  public IdentificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.geren_btn, "field 'gerenBtn' and method 'onViewClicked'");
    target.gerenBtn = Utils.castView(view, R.id.geren_btn, "field 'gerenBtn'", TextView.class);
    gerenBtnView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap does not launch the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiye_btn, "field 'qiyeBtn' and method 'onViewClicked'");
    target.qiyeBtn = Utils.castView(view, R.id.qiye_btn, "field 'qiyeBtn'", TextView.class);
    qiyeBtnView = view;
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
    // Reads target into a local and checks it. A second unbind then fails with
    // IllegalStateException instead of a NullPointerException further down.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gerenBtn = null;
    target.qiyeBtn = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds
    // target.
    gerenBtnView.setOnClickListener(null);
    gerenBtnView = null;
    qiyeBtnView.setOnClickListener(null);
    qiyeBtnView = null;

    this.target = null;
  }
}
