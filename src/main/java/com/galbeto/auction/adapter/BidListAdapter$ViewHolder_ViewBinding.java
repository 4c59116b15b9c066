/*
 * Looks up the bidder name, bid time and bid price TextViews of a BidListAdapter row by id and
 * stores them in the holder. unbind nulls them and then the target, so a second unbind throws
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

public class BidListAdapter$ViewHolder_ViewBinding<T extends BidListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BidListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails if the id is absent or the view is not a TextView, naming the field in the message.
    target.tv_bid_name = Utils.findRequiredViewAsType(source, R.id.tv_bid_name, "field 'tv_bid_name'", TextView.class);
    target.tv_bid_time = Utils.findRequiredViewAsType(source, R.id.tv_bid_time, "field 'tv_bid_time'", TextView.class);
    target.tv_bid_price = Utils.findRequiredViewAsType(source, R.id.tv_bid_price, "field 'tv_bid_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_bid_name = null;
    target.tv_bid_time = null;
    target.tv_bid_price = null;

    this.target = null;
  }
}
