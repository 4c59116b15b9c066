/*
 * Fills the view fields of an EntrustAdapter.ViewHolder from a row view and clears them again
 * later. The constructor looks up each of the ten ids in source and casts the view to its field's
 * widget type. unbind then sets the same ten fields to null and drops the target reference, so it
 * can succeed only once per instance.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class EntrustAdapter$ViewHolder_ViewBinding<T extends EntrustAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  @UiThread
  public EntrustAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view is not of the given type. The item layout must therefore contain all ten ids
    // with matching widget types.
    target.txtAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_auction_no, "field 'txtAuctionNo'", TextView.class);
    target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.txtEntrustPrice = Utils.findRequiredViewAsType(source, R.id.txt_entrust_price, "field 'txtEntrustPrice'", TextView.class);
    target.txtEntrustTime = Utils.findRequiredViewAsType(source, R.id.txt_entrust_time, "field 'txtEntrustTime'", TextView.class);
    target.txtPeopleCounting = Utils.findRequiredViewAsType(source, R.id.txt_people_counting, "field 'txtPeopleCounting'", TextView.class);
    target.txtAuctionName = Utils.findRequiredViewAsType(source, R.id.txt_auction_name, "field 'txtAuctionName'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'layoutView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this throw, because the first call set target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAuctionNo = null;
    target.txtAuctionType = null;
    target.ivMain = null;
    target.txtEntrustPrice = null;
    target.txtEntrustTime = null;
    target.txtPeopleCounting = null;
    target.txtAuctionName = null;
    target.txtStartTime = null;
    target.btnDelete = null;
    target.layoutView = null;

    this.target = null;
  }
}
