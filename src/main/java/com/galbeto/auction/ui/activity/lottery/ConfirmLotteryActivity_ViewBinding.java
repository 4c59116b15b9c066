/*
 * Fills ConfirmLotteryActivity's view fields from a root view and routes taps on the submit view
 * to its onViewClicked through a debouncing listener; unbind clears the fields and detaches that
 * listener.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

/**
 * Holds the activity and the submit view so that unbind can release both.
 */
public class ConfirmLotteryActivity_ViewBinding<T extends ConfirmLotteryActivity> implements Unbinder {
    protected T target;

    private View txtSubmitView;

    @UiThread
    public ConfirmLotteryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        View view;
        // The submit view is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        txtSubmitView = view;
        // The debouncing listener ignores a tap that comes too soon after the one before, which
        // limits repeated submits from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.imgPrize = Utils.findRequiredViewAsType(source, R.id.img_prize, "field 'imgPrize'", ImageView.class);
        target.txtPrizeDesc = Utils.findRequiredViewAsType(source, R.id.txt_prize_desc, "field 'txtPrizeDesc'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtSurplusTicket = Utils.findRequiredViewAsType(source, R.id.txt_surplus_ticket, "field 'txtSurplusTicket'", TextView.class);
        target.txtPayPrice = Utils.findRequiredViewAsType(source, R.id.txt_pay_price, "field 'txtPayPrice'", TextView.class);
        target.etTicketNo = Utils.findRequiredViewAsType(source, R.id.et_ticket_no, "field 'etTicketNo'", EditText.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtTotalPrice = null;
        target.txtSubmit = null;
        target.layoutBottom = null;
        target.imgPrize = null;
        target.txtPrizeDesc = null;
        target.txtPrice = null;
        target.txtSurplusTicket = null;
        target.txtPayPrice = null;
        target.etTicketNo = null;
        target.layoutPay = null;

        txtSubmitView.setOnClickListener(null);
        txtSubmitView = null;

        this.target = null;
    }
}
