/*
 * Looks up each view of an AuctionChildrenItemAdapter row by its id and stores it in the matching
 * ViewHolder field, then nulls those fields again on unbind. The constructor is marked for the UI
 * thread. Unbind works once only: it clears target, so a second call finds null and throws
 * IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class AuctionChildrenItemAdapter$ViewHolder_ViewBinding<T extends AuctionChildrenItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuctionChildrenItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the row view or the view is not of
    // the given class, and the quoted field name goes into that failure message.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.auctionItemNum = Utils.findRequiredViewAsType(source, R.id.auction_item_num, "field 'auctionItemNum'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.priceStart = Utils.findRequiredViewAsType(source, R.id.price_start, "field 'priceStart'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    // The divider is kept as a plain View, so no class check is made on it.
    target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.auctionItemNum = null;
    target.title = null;
    target.priceStart = null;
    target.joinNum = null;
    target.lineDivider = null;

    // Dropping the holder reference is what makes a repeated unbind throw instead of silently
    // passing.
    this.target = null;
  }
}
