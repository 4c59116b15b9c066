/*
 * Looks up each view of an order row by id and type in the given source view, stores it in the
 * matching field of an OrderAdapter.ViewHolder, and clears those fields again on unbind. The
 * constructor fills all nineteen fields and keeps the holder in target. unbind nulls the same
 * nineteen fields and then target, so each binding is created once and unbound at most once.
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

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled. It becomes null after unbind, and unbind uses that to detect
   * a second call.
   */
  protected T target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which throws with the quoted field
   * description if source lacks the id or the view is not of the given class. The row layout must
   * therefore contain every one of these ids with these view types.
   */
  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
    target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
    target.txtAuctionDesc = Utils.findRequiredViewAsType(source, R.id.txt_auction_desc, "field 'txtAuctionDesc'", TextView.class);
    target.txtAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_auction_time, "field 'txtAuctionTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtWaitDelivery = Utils.findRequiredViewAsType(source, R.id.txt_wait_delivery, "field 'txtWaitDelivery'", TextView.class);
    target.layoutDeliveryTake = Utils.findRequiredViewAsType(source, R.id.layout_delivery_take, "field 'layoutDeliveryTake'", LinearLayout.class);
    target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPay'", TextView.class);
    target.txtResetOrder = Utils.findRequiredViewAsType(source, R.id.txt_reset_order, "field 'txtResetOrder'", TextView.class);
    target.txtCheckContract = Utils.findRequiredViewAsType(source, R.id.txt_check_contract, "field 'txtCheckContract'", TextView.class);
    target.txtCheckContract1 = Utils.findRequiredViewAsType(source, R.id.txt_check_contract1, "field 'txtCheckContract1'", TextView.class);
    target.txtLookupLogistics = Utils.findRequiredViewAsType(source, R.id.txt_lookup_logistics, "field 'txtLookupLogistics'", TextView.class);
    target.txtAfterSales = Utils.findRequiredViewAsType(source, R.id.txt_after_sales, "field 'txtAfterSales'", TextView.class);
    target.txtOrderRight1 = Utils.findRequiredViewAsType(source, R.id.txt_order_right1, "field 'txtOrderRight1'", TextView.class);
    target.txtOrderRight2 = Utils.findRequiredViewAsType(source, R.id.txt_order_right2, "field 'txtOrderRight2'", TextView.class);
    target.layoutDetails = Utils.findRequiredViewAsType(source, R.id.layout_details, "field 'layoutDetails'", LinearLayout.class);
    target.layoutWaitTake = Utils.findRequiredViewAsType(source, R.id.layout_wait_take, "field 'layoutWaitTake'", LinearLayout.class);
  }

  /**
   * Drops the holder's references to its views so they are no longer reachable through it. A
   * second call finds target already null and throws IllegalStateException instead of doing the
   * work twice.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAuction = null;
    target.txtAuctionType = null;
    target.txtAuctionDesc = null;
    target.txtAuctionTime = null;
    target.txtPrice = null;
    target.txtWaitDelivery = null;
    target.layoutDeliveryTake = null;
    target.txtDeposit = null;
    target.layoutPay = null;
    target.txtPay = null;
    target.txtResetOrder = null;
    target.txtCheckContract = null;
    target.txtCheckContract1 = null;
    target.txtLookupLogistics = null;
    target.txtAfterSales = null;
    target.txtOrderRight1 = null;
    target.txtOrderRight2 = null;
    target.layoutDetails = null;
    target.layoutWaitTake = null;

    // Nulling target last marks this binding as cleared, which is what the check at the top of
    // unbind tests.
    this.target = null;
  }
}
