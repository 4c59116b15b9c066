/*
 * Connects an order-details screen's layout to its activity: each view is looked up by resource id
 * and assigned to a field of the activity, and six clickable views get listeners that all forward
 * to the activity's single onViewClicked method. The constructor does all the binding in one pass,
 * and unbind later reverses it. It keeps references to the clickable views so their listeners can
 * be detached. unbind may run only once per binding, because the cleared target reference is what
 * marks the binding as finished.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

/**
 * The type parameter lets the same binding serve OrderDetailsActivity or a subclass of it, while
 * field assignments still resolve against the activity's declared fields.
 */
public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null; a null value here is the only signal that
     * the bindings are already cleared.
     */
    protected T target;
    /**
     * Each of these keeps a clickable view after binding so unbind can remove its listener; the
     * activity's own fields are nulled first and cannot be used for that.
     */
    private View txtPayView;
    private View txtAfterSaleView;
    private View txtOrderDetailsRight1View;
    private View txtOrderDetailsRight2View;
    private View txtLogisticsView;
    private View txtTelephoneView;

    /**
     * Must run on the main thread and after the layout containing every listed id has been
     * inflated into source. If any required id is absent or its view has the wrong class, the
     * lookup throws at once, so the activity never sees a half-bound state.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Reused for each clickable view, which is looked up once and then both cast into a typed
        // field and given a listener.
        View view;
        // The quoted text only names the field in the error message raised when the view is
        // missing or has another type.
        target.layoutWaitPay1 = Utils.findRequiredViewAsType(source, R.id.layout_wait_pay1, "field 'layoutWaitPay1'", RelativeLayout.class);
        target.txtTakeName = Utils.findRequiredViewAsType(source, R.id.txt_take_name, "field 'txtTakeName'", TextView.class);
        target.txtTakePhone = Utils.findRequiredViewAsType(source, R.id.txt_take_phone, "field 'txtTakePhone'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
        target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
        target.txtAuctionDesc = Utils.findRequiredViewAsType(source, R.id.txt_auction_desc, "field 'txtAuctionDesc'", TextView.class);
        target.txtAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_auction_time, "field 'txtAuctionTime'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtExpressFee = Utils.findRequiredViewAsType(source, R.id.txt_express_fee, "field 'txtExpressFee'", TextView.class);
        target.txtOrderNo = Utils.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
        target.txtDealTime = Utils.findRequiredViewAsType(source, R.id.txt_deal_time, "field 'txtDealTime'", TextView.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        // Clickable views take two steps: an untyped lookup so the same View can be stored for
        // unbind, then a cast that checks it is a TextView before it is assigned.
        view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onViewClicked'");
        target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", TextView.class);
        txtPayView = view;
        // The debouncing listener drops further clicks that arrive in quick succession, so a
        // double tap on pay triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener calls the same handler with the clicked view, so onViewClicked
                // must tell the six sources apart, for example by view id.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_after_sale, "field 'txtAfterSale' and method 'onViewClicked'");
        target.txtAfterSale = Utils.castView(view, R.id.txt_after_sale, "field 'txtAfterSale'", TextView.class);
        txtAfterSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_order_details_right1, "field 'txtOrderDetailsRight1' and method 'onViewClicked'");
        target.txtOrderDetailsRight1 = Utils.castView(view, R.id.txt_order_details_right1, "field 'txtOrderDetailsRight1'", TextView.class);
        txtOrderDetailsRight1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_order_details_right2, "field 'txtOrderDetailsRight2' and method 'onViewClicked'");
        target.txtOrderDetailsRight2 = Utils.castView(view, R.id.txt_order_details_right2, "field 'txtOrderDetailsRight2'", TextView.class);
        txtOrderDetailsRight2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Only the view itself is needed here, so no cast is done and the field holds a plain
        // View.
        target.viewWaitPayLog = Utils.findRequiredView(source, R.id.view_wait_pay_log, "field 'viewWaitPayLog'");
        target.txtWaitPayStatus = Utils.findRequiredViewAsType(source, R.id.txt_wait_pay_status, "field 'txtWaitPayStatus'", TextView.class);
        target.txtWaitPayHint = Utils.findRequiredViewAsType(source, R.id.txt_wait_pay_hint, "field 'txtWaitPayHint'", TextView.class);
        target.viewOtherLog = Utils.findRequiredView(source, R.id.view_other_log, "field 'viewOtherLog'");
        target.txtOtherStatus = Utils.findRequiredViewAsType(source, R.id.txt_other_status, "field 'txtOtherStatus'", TextView.class);
        target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
        target.txtConfirmTime = Utils.findRequiredViewAsType(source, R.id.txt_confirm_time, "field 'txtConfirmTime'", TextView.class);
        target.layoutConfirmTime = Utils.findRequiredViewAsType(source, R.id.layout_confirm_time, "field 'layoutConfirmTime'", LinearLayout.class);
        target.txtPayTime = Utils.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
        target.layoutPayTime = Utils.findRequiredViewAsType(source, R.id.layout_pay_time, "field 'layoutPayTime'", LinearLayout.class);
        target.layoutDealTime = Utils.findRequiredViewAsType(source, R.id.layout_deal_time, "field 'layoutDealTime'", LinearLayout.class);
        target.layoutExpressFee = Utils.findRequiredViewAsType(source, R.id.layout_express_fee, "field 'layoutExpressFee'", LinearLayout.class);
        target.txtInvoiceFee = Utils.findRequiredViewAsType(source, R.id.txt_invoice_fee, "field 'txtInvoiceFee'", TextView.class);
        target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", LinearLayout.class);
        target.txtTotalFee = Utils.findRequiredViewAsType(source, R.id.txt_total_fee, "field 'txtTotalFee'", TextView.class);
        target.layoutTotalFee = Utils.findRequiredViewAsType(source, R.id.layout_total_fee, "field 'layoutTotalFee'", LinearLayout.class);
        target.txtDeposit = Utils.findRequiredViewAsType(source, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
        target.txtDepositHint = Utils.findRequiredViewAsType(source, R.id.txt_deposit_hint, "field 'txtDepositHint'", TextView.class);
        target.layoutDeposit = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'layoutDeposit'", LinearLayout.class);
        target.txtIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'txtIntegral'", TextView.class);
        target.layoutIntegral = Utils.findRequiredViewAsType(source, R.id.layout_integral, "field 'layoutIntegral'", LinearLayout.class);
        target.txtNoPayFee = Utils.findRequiredViewAsType(source, R.id.txt_no_pay_fee, "field 'txtNoPayFee'", TextView.class);
        target.layoutNoPayFee = Utils.findRequiredViewAsType(source, R.id.layout_no_pay_fee, "field 'layoutNoPayFee'", LinearLayout.class);
        target.txtPayFee = Utils.findRequiredViewAsType(source, R.id.txt_pay_fee, "field 'txtPayFee'", TextView.class);
        // The logistics view follows the same lookup, cast and listener steps as the pay button,
        // so it is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.txt_logistics, "field 'txtLogistics' and method 'onViewClicked'");
        target.txtLogistics = Utils.castView(view, R.id.txt_logistics, "field 'txtLogistics'", TextView.class);
        txtLogisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.layoutPayFee = Utils.findRequiredViewAsType(source, R.id.layout_pay_fee, "field 'layoutPayFee'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", FrameLayout.class);
        target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
        // The telephone view has no activity field; it is found only to attach a listener, so the
        // activity reaches it only through the view passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.txt_telephone, "method 'onViewClicked'");
        txtTelephoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Subclass overrides must call this method, or the activity fields and listeners below are
     * left in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call fails here before any field is touched, since the target reference was
        // nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling every bound field stops the activity from holding views of a layout that is
        // being torn down; code that reads these fields after unbind gets null.
        target.layoutWaitPay1 = null;
        target.txtTakeName = null;
        target.txtTakePhone = null;
        target.txtAddress = null;
        target.imgAuction = null;
        target.txtAuctionType = null;
        target.txtAuctionDesc = null;
        target.txtAuctionTime = null;
        target.txtPrice = null;
        target.txtExpressFee = null;
        target.txtOrderNo = null;
        target.txtDealTime = null;
        target.layoutBtn = null;
        target.txtPay = null;
        target.txtAfterSale = null;
        target.txtOrderDetailsRight1 = null;
        target.txtOrderDetailsRight2 = null;
        target.viewWaitPayLog = null;
        target.txtWaitPayStatus = null;
        target.txtWaitPayHint = null;
        target.viewOtherLog = null;
        target.txtOtherStatus = null;
        target.layoutOther = null;
        target.txtConfirmTime = null;
        target.layoutConfirmTime = null;
        target.txtPayTime = null;
        target.layoutPayTime = null;
        target.layoutDealTime = null;
        target.layoutExpressFee = null;
        target.txtInvoiceFee = null;
        target.layoutInvoice = null;
        target.txtTotalFee = null;
        target.layoutTotalFee = null;
        target.txtDeposit = null;
        target.txtDepositHint = null;
        target.layoutDeposit = null;
        target.txtIntegral = null;
        target.layoutIntegral = null;
        target.txtNoPayFee = null;
        target.layoutNoPayFee = null;
        target.txtPayFee = null;
        target.txtLogistics = null;
        target.layoutPayFee = null;
        target.layoutBottom = null;
        target.layoutAddress = null;

        // Each listener captures the target, so a view that outlives the binding would otherwise
        // keep the activity reachable; removing the listener breaks that link before the stored
        // view reference is dropped.
        txtPayView.setOnClickListener(null);
        txtPayView = null;
        txtAfterSaleView.setOnClickListener(null);
        txtAfterSaleView = null;
        txtOrderDetailsRight1View.setOnClickListener(null);
        txtOrderDetailsRight1View = null;
        txtOrderDetailsRight2View.setOnClickListener(null);
        txtOrderDetailsRight2View = null;
        txtLogisticsView.setOnClickListener(null);
        txtLogisticsView = null;
        // The telephone listener is detached as well, even though that view was never assigned to
        // the activity.
        txtTelephoneView.setOnClickListener(null);
        txtTelephoneView = null;

        // Cleared last so that the earlier steps can still use target, and so that a repeated call
        // takes the exception path.
        this.target = null;
    }
}
