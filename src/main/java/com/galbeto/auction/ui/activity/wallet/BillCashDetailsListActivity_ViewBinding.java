/*
 * Finds the required XRecyclerView for BillCashDetailsListActivity's contentLayout field, and
 * clears that field on unbind.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class BillCashDetailsListActivity_ViewBinding<T extends BillCashDetailsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BillCashDetailsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; this throw makes a second unbind fail instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
