/*
 * Binds the tab strip and the pager of WalletActivity from its layout into the activity's fields,
 * and fails at bind time if either id is missing or has another type. unbind nulls both fields and
 * releases the target, and it throws on a second call.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    /**
     * No click listeners are attached, so this binder keeps no views of its own.
     */
    @UiThread
    public WalletActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
