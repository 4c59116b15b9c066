/*
 * Connects the activity's annotated view fields to views in the inflated layout, adds click
 * handlers, and removes both again on unbind. The constructor looks up each required view by id
 * and writes it into the target's field. ButterKnife throws if a view is missing or has the wrong
 * type, and the quoted field description goes into the error message. The three clickable views
 * all call the target's onViewClicked through debouncing listeners. Their references are kept so
 * unbind can detach those listeners. unbind works only once; after that the binding holds no
 * target.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

/**
 * T is SettingOrderActivity or a subclass; its fields are assigned directly, so they must not be
 * private.
 */
public class SettingOrderActivity_ViewBinding<T extends SettingOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View settingAddressView;
    private View submitView;
    private View allIntegralView;

    @UiThread
    public SettingOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that also gets a click listener.
        View view;
        target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
        target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
        target.txtAuctionDesc = Utils.findRequiredViewAsType(source, R.id.txt_auction_desc, "field 'txtAuctionDesc'", TextView.class);
        target.txtAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_auction_time, "field 'txtAuctionTime'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtPayPrice = Utils.findRequiredViewAsType(source, R.id.txt_pay_price, "field 'txtPayPrice'", TextView.class);
        target.txtOvertime = Utils.findRequiredViewAsType(source, R.id.txt_overtime, "field 'txtOvertime'", TextView.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
        target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
        target.txtUsableIntegral = Utils.findRequiredViewAsType(source, R.id.txt_usable_integral, "field 'txtUsableIntegral'", TextView.class);
        target.skbIntegral = Utils.findRequiredViewAsType(source, R.id.skb_integral, "field 'skbIntegral'", SeekBar.class);
        target.rbtnTake = Utils.findRequiredViewAsType(source, R.id.rbtn_take, "field 'rbtnTake'", RadioButton.class);
        target.rbtnExpress = Utils.findRequiredViewAsType(source, R.id.rbtn_express, "field 'rbtnExpress'", RadioButton.class);
        target.txtConsignee = Utils.findRequiredViewAsType(source, R.id.txt_consignee, "field 'txtConsignee'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.chkExpressInsurance = Utils.findRequiredViewAsType(source, R.id.chk_express_insurance, "field 'chkExpressInsurance'", CheckBox.class);
        target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
        target.chkInvoice = Utils.findRequiredViewAsType(source, R.id.chk_invoice, "field 'chkInvoice'", CheckBox.class);
        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        // This view is both a field and a click target, so it is found untyped first, then cast
        // for the field, and the raw view keeps the listener.
        view = Utils.findRequiredView(source, R.id.txt_setting_address, "field 'txtSettingAddress' and method 'onViewClicked'");
        target.txtSettingAddress = Utils.castView(view, R.id.txt_setting_address, "field 'txtSettingAddress'", TextView.class);
        settingAddressView = view;
        // The debouncing listener lets rapid repeated taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rbtnConsign = Utils.findRequiredViewAsType(source, R.id.rbtn_consign, "field 'rbtnConsign'", RadioButton.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
        target.layoutFull = Utils.findRequiredViewAsType(source, R.id.layout_full, "field 'layoutFull'", LinearLayout.class);
        // Submit and all-integral have no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.txt_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_all_integral, "method 'onViewClicked'");
        allIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * May run only once; a second call finds target null and throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to the views.
        target.imgAuction = null;
        target.txtAuctionType = null;
        target.txtAuctionDesc = null;
        target.txtAuctionTime = null;
        target.txtPrice = null;
        target.txtPayPrice = null;
        target.txtOvertime = null;
        target.layoutPay = null;
        target.txtIntegral = null;
        target.txtUsableIntegral = null;
        target.skbIntegral = null;
        target.rbtnTake = null;
        target.rbtnExpress = null;
        target.txtConsignee = null;
        target.txtAddress = null;
        target.chkExpressInsurance = null;
        target.rgPayWay = null;
        target.chkInvoice = null;
        target.txtTotalPrice = null;
        target.txtSettingAddress = null;
        target.rbtnConsign = null;
        target.layoutAddress = null;
        target.layoutFull = null;

        // Detaching the listeners removes their reference to the target from the views.
        settingAddressView.setOnClickListener(null);
        settingAddressView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        allIntegralView.setOnClickListener(null);
        allIntegralView = null;

        // Marks the binding as cleared for the check at the top.
        this.target = null;
    }
}
