/*
 * Connects AuctionItemsActivity's annotated fields to views in its layout and forwards search-box
 * clicks to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener; it must be called at most once, because a second call finds no target and throws.
 */
package com.galbeto.auction.ui.activity.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class AuctionItemsActivity_ViewBinding<T extends AuctionItemsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the search view.
     */
    private View txtSeach;

    @UiThread
    public AuctionItemsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
        // The click listener is set on the view looked up here, and it calls the target's
        // onViewClicked.
        View view = Utils.findRequiredView(source, R.id.txt_seach, "field 'txtSeach' and method 'onViewClicked'");
        target.txtSeach = Utils.castView(view, R.id.txt_seach, "field 'txtSeach'", TextView.class);
        txtSeach = view;
        // The debouncing listener passes a click to onViewClicked only after checking that clicks
        // are enabled, so rapid double taps trigger it once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;
        target.txtSeach = null;
        target.titlebar = null;

        // Removing the listener drops its reference to the target before the fields are released.
        txtSeach.setOnClickListener(null);
        txtSeach = null;

        this.target = null;
    }
}
