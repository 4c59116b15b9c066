/*
 * Finds the single txtNo view of MylotteryTicketAdapter.ViewHolder by id in source and clears it
 * on unbind; a missing id makes construction throw, and a second unbind throws because target is
 * already null.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class MylotteryTicketAdapter$ViewHolder_ViewBinding<T extends MylotteryTicketAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MylotteryTicketAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNo = null;

    this.target = null;
  }
}
