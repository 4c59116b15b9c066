/*
 * Binds WalletDetailActivity's contentLayout field when constructed and nulls it again in unbind.
 * findRequiredViewAsType throws if the layout lacks the view or the view has another type. A
 * second unbind throws because target was already cleared.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class WalletDetailActivity_ViewBinding<T extends WalletDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WalletDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
