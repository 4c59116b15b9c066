/*
 * Connects the nine view fields of MyShouhouAdapter.ViewHolder to views found by id in source, and
 * later disconnects them. Construction and unbind must come in that order, each once: unbind reads
 * target and throws IllegalStateException if it is already null, then nulls every field before
 * dropping the holder.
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

public class MyShouhouAdapter$ViewHolder_ViewBinding<T extends MyShouhouAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyShouhouAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if source lacks the id, or the view is not of the requested class,
    // Butterknife's Utils throws with the quoted field name, so the layout must hold all nine ids.
    target.picIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'picIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.goodsDesTv = Utils.findRequiredViewAsType(source, R.id.goods_des_tv, "field 'goodsDesTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.checkShouhouTv = Utils.findRequiredViewAsType(source, R.id.check_shouhou_tv, "field 'checkShouhouTv'", TextView.class);
    target.cancleShouhouTv = Utils.findRequiredViewAsType(source, R.id.cancle_shouhou_tv, "field 'cancleShouhouTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picIv = null;
    target.nameTv = null;
    target.goodsNameTv = null;
    target.goodsDesTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.checkShouhouTv = null;
    target.cancleShouhouTv = null;
    target.statusTv = null;

    // Cleared last so that the null check above can detect a repeated unbind.
    this.target = null;
  }
}
