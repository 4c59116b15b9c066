/*
 * Binds the ticket list of a MyLotteryTicketActivity to the view with id rv_myticket in a source
 * view, and sets the field back to null on unbind.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class MyLotteryTicketActivity_ViewBinding<T extends MyLotteryTicketActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLotteryTicketActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMyticket = Utils.findRequiredViewAsType(source, R.id.rv_myticket, "field 'rvMyticket'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call leaves the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyticket = null;

    this.target = null;
  }
}
