/*
 * Connects the activity's three view fields and its apply button to the inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type, and routes button clicks to onViewClicked. Unbinding works only once per
 * binding.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ApplyAfterSales2Activity_ViewBinding<T extends ApplyAfterSales2Activity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View viewTxtApply;

    @UiThread
    public ApplyAfterSales2Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.picLv = Utils.findRequiredViewAsType(source, R.id.pic_lv, "field 'picLv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_apply, "method 'onViewClicked'");
        viewTxtApply = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap on
        // apply reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tipTv = null;
        target.contentEt = null;
        target.picLv = null;

        // Removing the listener stops later clicks from calling into an activity whose fields are
        // already null.
        viewTxtApply.setOnClickListener(null);
        viewTxtApply = null;

        this.target = null;
    }
}
