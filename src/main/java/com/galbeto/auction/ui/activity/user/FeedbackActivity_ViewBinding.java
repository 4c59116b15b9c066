/*
 * Connects FeedbackActivity to its layout: the constructor looks up the note field, the counter
 * and the submit button in the given view, and unbind drops those references again. Every lookup
 * is required, so a missing id or a wrong view type throws, with the quoted field or method name
 * in the message.
 */
package com.galbeto.auction.ui.activity.user;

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

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", MultiLineNoteEditText.class);
    target.txtSurplus = Utils.findRequiredViewAsType(source, R.id.txt_surplus, "field 'txtSurplus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener ignores further taps that arrive before the current one has been
    // handled.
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

    target.edtContent = null;
    target.txtSurplus = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
