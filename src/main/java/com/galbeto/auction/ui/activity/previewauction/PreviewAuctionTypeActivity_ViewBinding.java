/*
 * Binds the rv_preview_auction_type recycler view into PreviewAuctionTypeActivity and clears it
 * again on unbind(). The lookup is required: if that id is missing or holds another class, the
 * constructor throws IllegalStateException. A second unbind() also throws, because target is
 * already null.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class PreviewAuctionTypeActivity_ViewBinding<T extends PreviewAuctionTypeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PreviewAuctionTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.rvPreviewAuctionType = Utils.findRequiredViewAsType(source, R.id.rv_preview_auction_type, "field 'rvPreviewAuctionType'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The binding is single-use: target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvPreviewAuctionType = null;

        this.target = null;
    }
}
