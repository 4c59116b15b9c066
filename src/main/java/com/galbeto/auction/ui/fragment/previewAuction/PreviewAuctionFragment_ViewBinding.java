/*
 * Assigns the view with id contentLayout, which must be an XRecyclerView, to the fragment's
 * contentLayout field at construction, and sets that field back to null on unbind.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class PreviewAuctionFragment_ViewBinding<T extends PreviewAuctionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PreviewAuctionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such view or the view isn't an XRecyclerView.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
