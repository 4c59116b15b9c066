/*
 * Connects the nine views of a PreviewAuctionAdapter.ViewHolder, which are the title, main and
 * overlay images, the price texts, item layout, status text and state icon. The constructor
 * assigns each field by id with a required, type-checked lookup, so a layout missing any id fails
 * when the holder is built. unbind nulls every field and then the held target, and that order lets
 * a repeat call be detected.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class PreviewAuctionAdapter$ViewHolder_ViewBinding<T extends PreviewAuctionAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * target is kept so that unbind can later reach the same holder and clear the fields assigned
   * here.
   */
  @UiThread
  public PreviewAuctionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field's description so that a failed lookup can name the field it was
    // filling.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.tv_price_now = Utils.findRequiredViewAsType(source, R.id.tv_price_now, "field 'tv_price_now'", TextView.class);
    target.tv_price_deal = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tv_price_deal'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.tv_notify_auction = Utils.findRequiredViewAsType(source, R.id.tv_notify_auction, "field 'tv_notify_auction'", TextView.class);
    target.iv_auction_state = Utils.findRequiredViewAsType(source, R.id.iv_auction_state, "field 'iv_auction_state'", ImageView.class);
    target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared below, any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ivMain = null;
    target.iv_over = null;
    target.tv_price_now = null;
    target.tv_price_deal = null;
    target.ll_item = null;
    target.tv_notify_auction = null;
    target.iv_auction_state = null;
    target.tv_price_name = null;

    // Clearing the target last is what turns the null check above into a guard against repeat
    // unbinds.
    this.target = null;
  }
}
