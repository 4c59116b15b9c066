/*
 * Binds the single image view of a SearchAdapter row to its holder's ivMain field and nulls it on
 * unbind. A second unbind throws.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class SearchAdapter$ViewHolder_ViewBinding<T extends SearchAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the row has no iv_main view or if that view is not an ImageView.
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing the field leaves the holder with no view reference.
        target.ivMain = null;

        this.target = null;
    }
}
