/*
 * Binds FeedbackActivity's editor and remaining-count label, and routes debounced submit clicks to
 * onViewClicked with the clicked view, which the activity then checks by id. unbind nulls both
 * fields, detaches the listener and clears the target. A second unbind call throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.MultiLineNoteEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The editor is cast to MultiLineNoteEditText, so a layout that uses another view type at this
    // id fails at bind time.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", MultiLineNoteEditText.class);
    target.txtSurplus = Utils.findRequiredViewAsType(source, R.id.txt_surplus, "field 'txtSurplus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onViewClicked'");
    // The submit view is kept only so that unbind can remove its click listener.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.edtContent = null;
    target.txtSurplus = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
