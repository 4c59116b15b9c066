/*
 * Binds the fragment's contentLayout field for the view-binding library. The constructor looks it
 * up in the source view as a required XRecyclerContentLayout, and unbind nulls both that field and
 * the target.
 */
package com.galbeto.auction.ui.fragment.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class LotteryRecordBaseFragment_ViewBinding<T extends LotteryRecordBaseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LotteryRecordBaseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;

    this.target = null;
  }
}
