/*
 * Binds the contentLayout view of the list layout into PreviewAuctionListActivity and clears it
 * again on unbind(). The lookup is required: if the layout lacks R.id.contentLayout or holds
 * another class there, the constructor throws IllegalStateException. A second unbind() also
 * throws, because target is null by then.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class PreviewAuctionListActivity_ViewBinding<T extends PreviewAuctionListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PreviewAuctionListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against reuse: target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;

        this.target = null;
    }
}
