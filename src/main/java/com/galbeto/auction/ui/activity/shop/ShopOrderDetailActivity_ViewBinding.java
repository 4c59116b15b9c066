/*
 * Connects ShopOrderDetailActivity's annotated fields to views found in a layout tree and clears
 * them again in unbind. No click handling is bound here; every field is a plain lookup by id.
 * Butter Knife's required lookups throw when an id is missing or the view has the wrong type.
 */
package com.galbeto.auction.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    protected T target;

    @UiThread
    public ShopOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
        target.noTv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'noTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.scorePriceTv = Utils.findRequiredViewAsType(source, R.id.score_price_tv, "field 'scorePriceTv'", TextView.class);
        target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
        target.confirmTimeTv = Utils.findRequiredViewAsType(source, R.id.confirm_time_tv, "field 'confirmTimeTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        target.successTv = Utils.findRequiredViewAsType(source, R.id.success_tv, "field 'successTv'", TextView.class);
        // The deal section is bound like any other field; the activity changes its visibility for
        // completed orders.
        target.dealLl = Utils.findRequiredViewAsType(source, R.id.deal_ll, "field 'dealLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusTv = null;
        target.goodsIv = null;
        target.noTv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.priceTv = null;
        target.scorePriceTv = null;
        target.orderNoTv = null;
        target.confirmTimeTv = null;
        target.payTimeTv = null;
        target.successTv = null;
        target.dealLl = null;

        // Dropping the target releases the binding's reference to the activity.
        this.target = null;
    }
}
