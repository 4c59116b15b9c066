/*
 * Connects the five views of one PreviewTodayAdapter row to its holder's fields and releases them
 * again. The constructor looks up each field's view by resource id inside the row's root view.
 * unbind clears those same fields, so the two lists must stay in step, and a field added to only
 * one of them is either never bound or never released.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class PreviewTodayAdapter$ViewHolder_ViewBinding<T extends PreviewTodayAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. It becomes null once unbind has run, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public PreviewTodayAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing view, or a view of another type, makes the lookup throw with the quoted field
        // name in its message, so a layout that loses an id fails as soon as the row is bound.
        target.auctionNum = Utils.findRequiredViewAsType(source, R.id.auction_num, "field 'auctionNum'", TextView.class);
        target.auctionType = Utils.findRequiredViewAsType(source, R.id.auction_type, "field 'auctionType'", TextView.class);
        target.auctionDeposit = Utils.findRequiredViewAsType(source, R.id.auction_deposit, "field 'auctionDeposit'", TextView.class);
        target.tvAuctionTimeSell = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_sell, "field 'tvAuctionTimeSell'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the row's views.
        target.auctionNum = null;
        target.auctionType = null;
        target.auctionDeposit = null;
        target.tvAuctionTimeSell = null;
        target.list = null;

        // Clearing the reference makes any later unbind throw instead of running twice.
        this.target = null;
    }
}
