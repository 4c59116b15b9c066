/*
 * Binds the content layout that LiveListActivity marks with @BindView and releases it in unbind.
 */
package com.galbeto.auction.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rv_live is missing from the layout or is not an XRecyclerContentLayout.
    target.rcLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rcLive'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rcLive = null;

    this.target = null;
  }
}
