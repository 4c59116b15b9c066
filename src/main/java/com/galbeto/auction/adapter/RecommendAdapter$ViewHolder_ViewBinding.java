/*
 * Wires the seven views of one RecommendAdapter row into its holder's fields and clears them on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * plus the _ViewBinding suffix, so renaming either side breaks the lookup. Every lookup requires
 * its view to be present in the row layout.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class RecommendAdapter$ViewHolder_ViewBinding<T extends RecommendAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. It is null after unbind, so a second unbind throws.
     */
    protected T target;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        target.txtIncome = Utils.findRequiredViewAsType(source, R.id.txt_income, "field 'txtIncome'", TextView.class);
        target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
        // v_detail1 is fetched as a plain View because the adapter only toggles its visibility.
        // The other fields are checked against their declared widget type.
        target.v_detail1 = Utils.findRequiredView(source, R.id.v_detail1, "field 'v_detail1'");
        target.ll_item_title = Utils.findRequiredViewAsType(source, R.id.ll_item_title, "field 'll_item_title'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field set in the constructor is cleared here, so the holder keeps no view
        // references after unbind.
        target.txtName = null;
        target.txtTime = null;
        target.txtId = null;
        target.txtIncome = null;
        target.ll_item_layout = null;
        target.v_detail1 = null;
        target.ll_item_title = null;

        // Dropping the target turns any further unbind into an IllegalStateException.
        this.target = null;
    }
}
