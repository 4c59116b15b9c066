/*
 * Fills ShopOrderListActivity's tab strip and pager fields with views found by id in the inflated
 * source, and clears them again on unbind.
 */
package com.galbeto.auction.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

/**
 * Binds the view fields of ShopOrderListActivity. No click handlers are wired, so unbind only
 * clears fields.
 */
public class ShopOrderListActivity_ViewBinding<T extends ShopOrderListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShopOrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when the view is missing or of another
        // type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
