/*
 * Looks up the eight views of a preview row by id and type in the source view, stores them in a
 * PreviewAllAdapter.ViewHolder, and clears them again on unbind. The constructor keeps the holder
 * in target. unbind nulls the fields and then target, and throws IllegalStateException if it is
 * called a second time.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class PreviewAllAdapter$ViewHolder_ViewBinding<T extends PreviewAllAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each id must exist in source with the given view class, or findRequiredViewAsType throws and
   * names the field from the quoted description.
   */
  @UiThread
  public PreviewAllAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
    target.auctionType = Utils.findRequiredViewAsType(source, R.id.auctionType, "field 'auctionType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvAuctionDesc = Utils.findRequiredViewAsType(source, R.id.tv_auctionDesc, "field 'tvAuctionDesc'", TextView.class);
    target.btnProtectMoney = Utils.findRequiredViewAsType(source, R.id.btn_protect_money, "field 'btnProtectMoney'", Button.class);
    target.rlProtectMoney = Utils.findRequiredViewAsType(source, R.id.rl_protect_money, "field 'rlProtectMoney'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.tvAuctionNo = null;
    target.auctionType = null;
    target.tvStartTime = null;
    target.tvHeat = null;
    target.tvAuctionDesc = null;
    target.btnProtectMoney = null;
    target.rlProtectMoney = null;

    // target is nulled last, so the check at the top of unbind catches a repeated call.
    this.target = null;
  }
}
