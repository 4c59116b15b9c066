/*
 * Binds SettingActivity's cache-size and version labels and six tappable rows from the given view.
 * Every row forwards to the same onViewClicked(View), which tells the rows apart by id. A new row
 * therefore needs a lookup and listener here and a case there. unbind nulls both labels, detaches
 * all six listeners and clears the target; a second call throws.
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

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each tappable row is held in its own field only so unbind can remove its listener.
   */
  private View questionView;

  private View aboutView;

  private View feedbackView;

  private View cleanView;

  private View logoutView;

  private View versionsView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or has the wrong type, naming the field or method
    // in the message; the first failure aborts the rest.
    target.txtCleanSize = Utils.findRequiredViewAsType(source, R.id.txt_clean_size, "field 'txtCleanSize'", TextView.class);
    target.txtVersions = Utils.findRequiredViewAsType(source, R.id.txt_versions, "field 'txtVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_question, "method 'onViewClicked'");
    questionView = view;
    // Debouncing ignores further taps that arrive before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_clean, "method 'onViewClicked'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_versions, "method 'onViewClicked'");
    versionsView = view;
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
    // Throws if bindings were already cleared, so unbind may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCleanSize = null;
    target.txtVersions = null;

    // Listeners are removed before the references are dropped, so a detached row no longer calls
    // back into the activity.
    questionView.setOnClickListener(null);
    questionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    versionsView.setOnClickListener(null);
    versionsView = null;

    this.target = null;
  }
}
