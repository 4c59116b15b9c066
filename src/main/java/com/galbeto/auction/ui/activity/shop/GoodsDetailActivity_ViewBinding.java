/*
 * Connects GoodsDetailActivity's annotated fields to views found in a layout tree and forwards
 * taps on the buy and help views to its onViewClicked. The constructor looks up every view by id;
 * Butter Knife's required lookups throw if a view is missing or of the wrong type. unbind reverses
 * all of this and may be called only once.
 */
package com.galbeto.auction.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    protected T target;

    /**
     * The buy and help views are kept so unbind can remove the click listeners it set.
     */
    private View buyView;

    private View helpView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
        target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auctionName, "field 'tvAuctionName'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.vCanpingxiangqing = Utils.findRequiredView(source, R.id.v_canpingxiangqing, "field 'vCanpingxiangqing'");
        target.propertyLl = Utils.findRequiredViewAsType(source, R.id.property_ll, "field 'propertyLl'", LinearLayout.class);
        target.introduceTv = Utils.findRequiredViewAsType(source, R.id.introduce_tv, "field 'introduceTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onViewClicked'");
        target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
        buyView = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click, with the
        // tapped view, to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_tv, "field 'helpTv' and method 'onViewClicked'");
        target.helpTv = Utils.castView(view, R.id.help_tv, "field 'helpTv'", TextView.class);
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.tvAuctionNo = null;
        target.tvAuctionName = null;
        target.priceTv = null;
        target.vCanpingxiangqing = null;
        target.propertyLl = null;
        target.introduceTv = null;
        target.buyTv = null;
        target.helpTv = null;

        // Clearing the listeners stops the views from holding a reference back to the activity.
        buyView.setOnClickListener(null);
        buyView = null;
        helpView.setOnClickListener(null);
        helpView = null;

        this.target = null;
    }
}
