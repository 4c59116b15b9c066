/*
 * Binds RecommendBaseFragment's list container and its three counter text views from the inflated
 * root view, and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * required-view helper, which fails if a view is missing or has the wrong type. unbind nulls every
 * bound field and then drops the target reference, so a second unbind call throws instead of
 * running twice.
 */
package com.galbeto.auction.ui.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class RecommendBaseFragment_ViewBinding<T extends RecommendBaseFragment> implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public RecommendBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so the layout must contain all four ids with matching view
        // types.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
        target.txtDiamondTotalPeople = Utils.findRequiredViewAsType(source, R.id.txt_diamond_total_people, "field 'txtDiamondTotalPeople'", TextView.class);
        target.txtPlatinumTotalPeople = Utils.findRequiredViewAsType(source, R.id.txt_platinum_total_people, "field 'txtPlatinumTotalPeople'", TextView.class);
        target.txtTotalConsumption = Utils.findRequiredViewAsType(source, R.id.txt_total_consumption, "field 'txtTotalConsumption'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the target reference is already gone after the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentLayout = null;
        target.txtDiamondTotalPeople = null;
        target.txtPlatinumTotalPeople = null;
        target.txtTotalConsumption = null;

        this.target = null;
    }
}
