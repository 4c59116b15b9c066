/*
 * Binds the seven view fields of a ShouhouDetailActivity to views found by id in a source view,
 * and sets them all to null on unbind. Each lookup fails with an exception if the id is missing or
 * the view has another type, so the layout must contain all seven views.
 */
package com.galbeto.auction.ui.activity.my.shouhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ShouhouDetailActivity_ViewBinding<T extends ShouhouDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouhouDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order. If a view is missing, the constructor stops there and the fields
    // already assigned stay set.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.resonTv = Utils.findRequiredViewAsType(source, R.id.reson_tv, "field 'resonTv'", TextView.class);
    target.picLv = Utils.findRequiredViewAsType(source, R.id.pic_lv, "field 'picLv'", RecyclerView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.upload_tv, "field 'uploadTv'", TextView.class);
    target.backmsgTv = Utils.findRequiredViewAsType(source, R.id.backmsg_tv, "field 'backmsgTv'", TextView.class);
    target.checkTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'checkTv'", TextView.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding after the target was cleared throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusTv = null;
    target.resonTv = null;
    target.picLv = null;
    target.uploadTv = null;
    target.backmsgTv = null;
    target.checkTv = null;
    target.feedbackLl = null;

    // Dropping the reference marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
