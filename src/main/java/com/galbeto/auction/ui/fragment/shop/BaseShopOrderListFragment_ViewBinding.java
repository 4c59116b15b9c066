/*
 * Binds BaseShopOrderListFragment's order list view from the inflated root view and clears it on
 * unbind. The lookup fails if the id is missing or has the wrong type, and a second unbind throws
 * because the target reference is already cleared.
 */
package com.galbeto.auction.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;

public class BaseShopOrderListFragment_ViewBinding<T extends BaseShopOrderListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseShopOrderListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // A required lookup, so the layout must contain the lv id as a PtrRecycleView.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PtrRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a repeated unbind, since the first call has already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv = null;

        this.target = null;
    }
}
