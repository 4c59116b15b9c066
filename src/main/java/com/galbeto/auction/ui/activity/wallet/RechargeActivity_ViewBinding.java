/*
 * Binds RechargeActivity to its layout. The amount field and the next button are looked up by id
 * and stored in the activity, and clicks on the button go to onViewClicked. unbind clears those
 * fields and the listener, and it throws if called a second time.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;

    private View nextButton;

    @UiThread
    public RechargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
        View view;
        // The next button is found once and serves two roles: it becomes the txtNext field after a
        // checked cast to TextView, and it is the click source kept for unbind.
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
        target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
        nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etRechargeAmount = null;
        target.txtNext = null;

        nextButton.setOnClickListener(null);
        nextButton = null;

        this.target = null;
    }
}
