/*
 * Fills the five view fields of a HotAdapter.ViewHolder from a row view and clears them again. The
 * constructor looks up each id in source and checks its type, failing with the quoted field name
 * if a view is missing or of the wrong type. unbind nulls the same fields and then the target, so
 * a second unbind throws.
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

public class HotAdapter$ViewHolder_ViewBinding<T extends HotAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgHot = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'imgHot'", ImageView.class);
    target.txtHotType = Utils.findRequiredViewAsType(source, R.id.txt_hot_type, "field 'txtHotType'", TextView.class);
    target.txtHotAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_hot_auction_time, "field 'txtHotAuctionTime'", TextView.class);
    target.txtHotAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_hot_auction_no, "field 'txtHotAuctionNo'", TextView.class);
    target.txtHotAuctonType = Utils.findRequiredViewAsType(source, R.id.txt_hot_aucton_type, "field 'txtHotAuctonType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHot = null;
    target.txtHotType = null;
    target.txtHotAuctionTime = null;
    target.txtHotAuctionNo = null;
    target.txtHotAuctonType = null;

    this.target = null;
  }
}
