/*
 * Connects a ShopVipAdapter.ViewHolder to its image and container views. The constructor assigns
 * each view, found by id in source, to the holder's package-private field. unbind resets both
 * fields and target to null, and because target is then null, a repeated unbind throws
 * IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ShopVipAdapter$ViewHolder_ViewBinding<T extends ShopVipAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShopVipAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if iv_main or ll_item is missing or has another type, naming the field in
    // its message.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.ll_item = null;

    this.target = null;
  }
}
