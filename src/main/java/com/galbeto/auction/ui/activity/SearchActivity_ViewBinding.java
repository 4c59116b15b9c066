/*
 * Binds SearchActivity's contentLayout field and routes debounced clicks on the cancel view to
 * onViewClicked. unbind clears the field, removes the listener and drops the target, and it throws
 * if called a second time.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can remove its listener; the activity has no field for this view.
     */
    private View viewTvCancell;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
        // The description names only the method, because no activity field receives this view.
        viewTvCancell = Utils.findRequiredView(source, R.id.tv_cancell, "method 'onViewClicked'");
        viewTvCancell.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so the second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;

        viewTvCancell.setOnClickListener(null);
        viewTvCancell = null;

        this.target = null;
    }
}
