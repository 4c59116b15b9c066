/*
 * Connects the name and price text views of an OrderDetailsExtraFeeAdapter.ViewHolder to its row
 * view, and nulls them again on unbind. A missing id or wrong view type fails at the required
 * lookup.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class OrderDetailsExtraFeeAdapter$ViewHolder_ViewBinding<T extends OrderDetailsExtraFeeAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsExtraFeeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The first call clears target, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtName = null;
    target.txtPrice = null;

    this.target = null;
  }
}
