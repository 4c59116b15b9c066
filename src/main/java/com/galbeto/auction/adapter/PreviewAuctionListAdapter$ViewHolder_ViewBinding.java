/*
 * Connects the nine views of a PreviewAuctionListAdapter.ViewHolder, including the collapsible
 * description, the deposit button and its layout, and the main clickable layout. The constructor
 * assigns each field from the row view by id with a required, type-checked lookup. unbind nulls
 * all nine and then the target, so a second call throws.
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
import com.galbeto.auction.widget.CollapsibleTextView;

public class PreviewAuctionListAdapter$ViewHolder_ViewBinding<T extends PreviewAuctionListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PreviewAuctionListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required, so a row layout missing any of these ids fails while the
    // holder is being built rather than later at bind time.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
    target.auctionType = Utils.findRequiredViewAsType(source, R.id.auctionType, "field 'auctionType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    // tvAuctionDesc is typed as CollapsibleTextView, so the view at that id must be of that class
    // or the lookup fails.
    target.tvAuctionDesc = Utils.findRequiredViewAsType(source, R.id.tv_auctionDesc, "field 'tvAuctionDesc'", CollapsibleTextView.class);
    target.btnProtectMoney = Utils.findRequiredViewAsType(source, R.id.btn_protect_money, "field 'btnProtectMoney'", Button.class);
    target.rlProtectMoney = Utils.findRequiredViewAsType(source, R.id.rl_protect_money, "field 'rlProtectMoney'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds the target already cleared and throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.tvAuctionNo = null;
    target.auctionType = null;
    target.tvStartTime = null;
    target.tvHeat = null;
    target.tvAuctionDesc = null;
    target.btnProtectMoney = null;
    target.rlProtectMoney = null;
    target.layoutMain = null;

    // Clearing the target last is what lets the check above detect a second unbind.
    this.target = null;
  }
}
