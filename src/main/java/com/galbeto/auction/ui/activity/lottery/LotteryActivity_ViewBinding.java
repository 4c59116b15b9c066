/*
 * Fills LotteryActivity's sixteen view fields from a root view and sends taps on the submit,
 * previous, next and records views to the one onViewClicked, which tells them apart by view id.
 * The four clickable views are also kept in fields so that unbind can remove their listeners
 * before it nulls every field and the target.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.CollapsibleTextView;
import com.galbeto.auction.widget.Titlebar;
import com.youth.banner.Banner;

/**
 * An instance may be unbound only once, because unbind clears target and then refuses a second
 * call.
 */
public class LotteryActivity_ViewBinding<T extends LotteryActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the click sources only so that unbind can detach their listeners.
     */
    private View txtSubmitView;
    private View txtLastView;
    private View txtNextView;
    private View seeRecordView;

    @UiThread
    public LotteryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtRecreationBalance = Utils.findRequiredViewAsType(source, R.id.txt_recreation_balance, "field 'txtRecreationBalance'", TextView.class);
        View view;
        // Each clickable view is looked up once and then serves as both the field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        txtSubmitView = view;
        // The debouncing listener ignores a tap that comes too soon after the previous one, which
        // limits opening the confirm screen twice from a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can switch on its id; all four
                // listeners do the same.
                target.onViewClicked(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", com.youth.banner.Banner.class);
        target.txtLotteryName = Utils.findRequiredViewAsType(source, R.id.txt_lottery_name, "field 'txtLotteryName'", TextView.class);
        target.txtMarketPrice = Utils.findRequiredViewAsType(source, R.id.txt_market_price, "field 'txtMarketPrice'", TextView.class);
        target.layoutLotteryAttr = Utils.findRequiredViewAsType(source, R.id.layout_lottery_attr, "field 'layoutLotteryAttr'", LinearLayout.class);
        target.ctxtDesc = Utils.findRequiredViewAsType(source, R.id.ctxt_desc, "field 'ctxtDesc'", CollapsibleTextView.class);
        target.txtLotteryTicketInfo = Utils.findRequiredViewAsType(source, R.id.txt_lottery_ticket_info, "field 'txtLotteryTicketInfo'", TextView.class);
        target.txtLotterySurplusTicketNo = Utils.findRequiredViewAsType(source, R.id.txt_lottery_surplus_ticket_no, "field 'txtLotterySurplusTicketNo'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.layoutLotteryDetails = Utils.findRequiredViewAsType(source, R.id.layout_lottery_details, "field 'layoutLotteryDetails'", LinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
        view = Utils.findRequiredView(source, R.id.txt_last, "field 'txtLast' and method 'onViewClicked'");
        target.txtLast = Utils.castView(view, R.id.txt_last, "field 'txtLast'", TextView.class);
        txtLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
        target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
        txtNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The records view is stored as seeRecordView, while the activity names its field
        // seeLotteryTv.
        view = Utils.findRequiredView(source, R.id.see_lottery_tv, "field 'seeLotteryTv' and method 'onViewClicked'");
        target.seeLotteryTv = Utils.castView(view, R.id.see_lottery_tv, "field 'seeLotteryTv'", TextView.class);
        seeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtRecreationBalance = null;
        target.txtSubmit = null;
        target.layoutBottom = null;
        target.banner = null;
        target.txtLotteryName = null;
        target.txtMarketPrice = null;
        target.layoutLotteryAttr = null;
        target.ctxtDesc = null;
        target.txtLotteryTicketInfo = null;
        target.txtLotterySurplusTicketNo = null;
        target.progressBar = null;
        target.layoutLotteryDetails = null;
        target.titlebar = null;
        target.txtLast = null;
        target.txtNext = null;
        target.seeLotteryTv = null;

        txtSubmitView.setOnClickListener(null);
        txtSubmitView = null;
        txtLastView.setOnClickListener(null);
        txtLastView = null;
        txtNextView.setOnClickListener(null);
        txtNextView = null;
        seeRecordView.setOnClickListener(null);
        seeRecordView = null;

        this.target = null;
    }
}
