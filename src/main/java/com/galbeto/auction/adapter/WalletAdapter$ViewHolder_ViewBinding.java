/*
 * Connects the four text fields of a WalletAdapter.ViewHolder to the views with matching ids in a
 * row, and clears them in unbind. Each lookup fails with an exception naming the field when its id
 * is missing. After unbind the target is null, so calling unbind again throws
 * IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class WalletAdapter$ViewHolder_ViewBinding<T extends WalletAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are set in the order listed, so a failed lookup leaves the ones after it unset.
    target.txtDetailsType = Utils.findRequiredViewAsType(source, R.id.txt_details_type, "field 'txtDetailsType'", TextView.class);
    target.txtDetailsTime = Utils.findRequiredViewAsType(source, R.id.txt_details_time, "field 'txtDetailsTime'", TextView.class);
    target.txtDetailsAmount = Utils.findRequiredViewAsType(source, R.id.txt_details_amount, "field 'txtDetailsAmount'", TextView.class);
    target.txtDetailsBalance = Utils.findRequiredViewAsType(source, R.id.txt_details_balance, "field 'txtDetailsBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtDetailsType = null;
    target.txtDetailsTime = null;
    target.txtDetailsAmount = null;
    target.txtDetailsBalance = null;

    this.target = null;
  }
}
