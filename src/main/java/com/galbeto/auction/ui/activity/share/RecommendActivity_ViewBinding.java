/*
 * Holds the view binding for RecommendActivity. The constructor finds the content layout and the
 * titlebar by id and stores them in the activity's fields. unbind sets those fields back to null
 * and releases the target, so a second call throws.
 */
package com.galbeto.auction.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, and a missing id or a wrong type throws during binding, naming the
    // field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.titlebar = null;

    this.target = null;
  }
}
