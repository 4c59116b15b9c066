/*
 * Connects ShopOrderActivity's annotated fields to views found in a layout tree and forwards taps
 * on the address and submit views to its onViewClick. The constructor looks up each view by id,
 * and Butter Knife's required lookups throw when a view is missing or of the wrong type. unbind
 * clears the fields and listeners and may run only once.
 */
package com.galbeto.auction.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ShopOrderActivity_ViewBinding<T extends ShopOrderActivity> implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    protected T target;

    /**
     * The address and submit views are kept so unbind can remove their click listeners.
     */
    private View setAddressView;

    private View submitView;

    @UiThread
    public ShopOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.goodsIv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goodsIv'", ImageView.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
        target.goodsPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_price_tv, "field 'goodsPriceTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.set_address_tv, "field 'setAddressTv' and method 'onViewClick'");
        target.setAddressTv = Utils.castView(view, R.id.set_address_tv, "field 'setAddressTv'", TextView.class);
        setAddressView = view;
        // Repeat taps in quick succession are filtered before onViewClick receives the view, which
        // it routes by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClick'");
        target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
        submitView = view;
        // Submit shares the same debounced routing, which keeps a fast double tap from sending the
        // order twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.goodsNoTv = Utils.findRequiredViewAsType(source, R.id.goods_no_tv, "field 'goodsNoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsIv = null;
        target.goodsNameTv = null;
        target.goodsPriceTv = null;
        target.addressTv = null;
        target.setAddressTv = null;
        target.totalPriceTv = null;
        target.submitTv = null;
        target.goodsNoTv = null;

        // Removing the listeners stops the views from keeping the activity reachable.
        setAddressView.setOnClickListener(null);
        setAddressView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
