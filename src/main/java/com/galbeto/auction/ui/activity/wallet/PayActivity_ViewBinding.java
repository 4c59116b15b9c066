/*
 * Connects a PayActivity instance to its inflated layout. The constructor finds each required view
 * by id, stores it in the activity's fields and routes clicks on the next button to onViewClicked,
 * and unbind reverses that work. The binder keeps its own references to the target and to the
 * clicked view so that unbind can detach the listener later. Construction must come before unbind,
 * and unbind may run only once.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener; the next button is never stored in a
     * field of the activity.
     */
    private View nextButton;

    @UiThread
    public PayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field when the id is missing from the
        // layout or the view has a different class, so a layout edit that drops or retypes a view
        // fails here at bind time rather than as a null later.
        target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.txt_payment_amount, "field 'txtPaymentAmount'", TextView.class);
        target.txtPayCash = Utils.findRequiredViewAsType(source, R.id.txt_pay_cash, "field 'txtPayCash'", TextView.class);
        target.rbtnAccountpay = Utils.findRequiredViewAsType(source, R.id.rbtn_accountpay, "field 'rbtnAccountpay'", RadioButton.class);
        target.rbtnUnionpay = Utils.findRequiredViewAsType(source, R.id.rbtn_unionpay, "field 'rbtnUnionpay'", RadioButton.class);
        target.rbtnAlipay = Utils.findRequiredViewAsType(source, R.id.rbtn_alipay, "field 'rbtnAlipay'", RadioButton.class);
        target.rbtnWechat = Utils.findRequiredViewAsType(source, R.id.rbtn_wechat, "field 'rbtnWechat'", RadioButton.class);
        target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
        target.rbtnIntegral = Utils.findRequiredViewAsType(source, R.id.rbtn_integral, "field 'rbtnIntegral'", RadioButton.class);
        target.rgOtherPayWay = Utils.findRequiredViewAsType(source, R.id.rg_other_pay_way, "field 'rgOtherPayWay'", RadioGroup.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
        // These three are bound as plain View, so any view type in the layout is accepted for
        // them.
        target.viewWechat = Utils.findRequiredView(source, R.id.view_wechat, "field 'viewWechat'");
        target.viewUnion = Utils.findRequiredView(source, R.id.view_union, "field 'viewUnion'");
        target.viewAli = Utils.findRequiredView(source, R.id.view_ali, "field 'viewAli'");
        target.layoutRcreation = Utils.findRequiredViewAsType(source, R.id.layout_recreation, "field 'layoutRcreation'", LinearLayout.class);
        target.txtRecreation = Utils.findRequiredViewAsType(source, R.id.txt_recreation, "field 'txtRecreation'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_next, "method 'onViewClicked'");
        nextButton = view;
        // The debouncing listener drops rapid repeated clicks, so a quick double tap triggers
        // onViewClicked once.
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
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtPaymentAmount = null;
        target.txtPayCash = null;
        target.rbtnAccountpay = null;
        target.rbtnUnionpay = null;
        target.rbtnAlipay = null;
        target.rbtnWechat = null;
        target.rgPayWay = null;
        target.rbtnIntegral = null;
        target.rgOtherPayWay = null;
        target.tv_type = null;
        target.titlebar = null;
        target.viewWechat = null;
        target.viewUnion = null;
        target.viewAli = null;
        target.layoutRcreation = null;
        target.txtRecreation = null;

        // Clearing the listener drops the anonymous class's captured reference to the activity, so
        // the button no longer keeps it reachable.
        nextButton.setOnClickListener(null);
        nextButton = null;

        this.target = null;
    }
}
