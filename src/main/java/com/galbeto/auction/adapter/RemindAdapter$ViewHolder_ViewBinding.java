/*
 * Wires the eight views of a RemindAdapter row into its holder's fields and nulls them again on
 * unbind. Each lookup goes through the row's root view and requires the view to exist with the
 * declared type. unbind throws if it runs twice, because the first run drops the target reference.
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

public class RemindAdapter$ViewHolder_ViewBinding<T extends RemindAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder under binding. It is cleared by unbind, and a null value marks the bindings as
     * already released.
     */
    protected T target;

    @UiThread
    public RemindAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names appear only in the exception message thrown when an id is missing
        // or a view has the wrong type.
        target.txtAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_auction_no, "field 'txtAuctionNo'", TextView.class);
        target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
        target.txtStartPrice = Utils.findRequiredViewAsType(source, R.id.txt_start_price, "field 'txtStartPrice'", TextView.class);
        target.txtNewPrice = Utils.findRequiredViewAsType(source, R.id.txt_new_price, "field 'txtNewPrice'", TextView.class);
        target.txtPeopleCounting = Utils.findRequiredViewAsType(source, R.id.txt_people_counting, "field 'txtPeopleCounting'", TextView.class);
        target.txtAuctionName = Utils.findRequiredViewAsType(source, R.id.txt_auction_name, "field 'txtAuctionName'", TextView.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the row's views be released even while the holder
        // object remains reachable.
        target.txtAuctionNo = null;
        target.txtAuctionType = null;
        target.ivMain = null;
        target.txtStartPrice = null;
        target.txtNewPrice = null;
        target.txtPeopleCounting = null;
        target.txtAuctionName = null;
        target.txtStartTime = null;

        // After this, any further unbind call throws.
        this.target = null;
    }
}
