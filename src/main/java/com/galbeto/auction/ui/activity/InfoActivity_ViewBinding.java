/*
 * Attaches the contentLayout view to an InfoActivity and detaches it again. The constructor finds
 * R.id.contentLayout in the source view and casts it, and the lookup throws if it is absent.
 * unbind clears the field and the target, and a second unbind throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
