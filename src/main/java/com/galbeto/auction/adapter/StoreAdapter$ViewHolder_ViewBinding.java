/*
 * Connects the eight view fields of a StoreAdapter.ViewHolder to the views with matching ids
 * inside a row, and later detaches them. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind nulls every field and then drops the target, so a binding
 * can be cleared only once.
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

public class StoreAdapter$ViewHolder_ViewBinding<T extends StoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // the view found there has another type; a failure leaves later fields unset.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'tvStoreCount'", TextView.class);
    target.tvLefttime = Utils.findRequiredViewAsType(source, R.id.tv_lefttime, "field 'tvLefttime'", TextView.class);
    target.tvStorePay = Utils.findRequiredViewAsType(source, R.id.tv_store_pay, "field 'tvStorePay'", TextView.class);
    target.txtDelOrder = Utils.findRequiredViewAsType(source, R.id.txt_del_order, "field 'txtDelOrder'", TextView.class);
    target.txtTake = Utils.findRequiredViewAsType(source, R.id.txt_take, "field 'txtTake'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind arrives here with target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.tvTitle = null;
    target.tvStoreCount = null;
    target.tvLefttime = null;
    target.tvStorePay = null;
    target.txtDelOrder = null;
    target.txtTake = null;
    target.tvStartTime = null;

    this.target = null;
  }
}
