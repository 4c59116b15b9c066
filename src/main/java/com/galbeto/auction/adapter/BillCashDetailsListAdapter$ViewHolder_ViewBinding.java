/*
 * Binds the six TextView fields of a BillCashDetailsListAdapter row holder to the views with
 * matching ids inside the row view, and clears them again. The constructor looks up each view in
 * source and stores it on the target holder. unbind nulls those fields and the stored target, so a
 * second unbind call throws IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class BillCashDetailsListAdapter$ViewHolder_ViewBinding<T extends BillCashDetailsListAdapter.ViewHolder>
  implements Unbinder {
  protected T target;

  @UiThread public BillCashDetailsListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup fails at once if the id is missing from the inflated layout or the view has
    // another type; the quoted field name goes into that error message.
    target.txtDetailsType =
        Utils.findRequiredViewAsType(source, R.id.txt_details_type, "field 'txtDetailsType'",
        TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txtBalance'", TextView.class);
    target.txtDetailsTime =
        Utils.findRequiredViewAsType(source, R.id.txt_details_time, "field 'txtDetailsTime'",
        TextView.class);
    target.txtDetailsAmount =
        Utils.findRequiredViewAsType(source, R.id.txt_details_amount, "field 'txtDetailsAmount'",
        TextView.class);
    target.txtDetailsBalance =
        Utils.findRequiredViewAsType(source, R.id.txt_details_balance, "field 'txtDetailsBalance'",
        TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.txtDetailsType = null;
    target.txtBalance = null;
    target.txtDetailsTime = null;
    target.txtDetailsAmount = null;
    target.txtDetailsBalance = null;
    target.txtMore = null;
    // Dropping the target here is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
