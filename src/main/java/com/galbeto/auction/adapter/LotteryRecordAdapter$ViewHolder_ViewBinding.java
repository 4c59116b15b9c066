/*
 * Connects a LotteryRecordAdapter.ViewHolder to the views of one lottery row. The constructor
 * finds nineteen child views by id and stores them in the holder's fields. unbind clears each of
 * them and the stored target. Construction must happen first, and unbind may run only once,
 * because a second call finds the target already null and throws.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class LotteryRecordAdapter$ViewHolder_ViewBinding<T extends LotteryRecordAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are being filled; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public LotteryRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the row has no view with that id or the
    // view is of another type. Every one of these ids must therefore exist in the row layout with
    // the expected view class.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.txtNo = Utils.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.txtLotteryTime = Utils.findRequiredViewAsType(source, R.id.txt_lottery_time, "field 'txtLotteryTime'", TextView.class);
    target.txtLotteryPeople = Utils.findRequiredViewAsType(source, R.id.txt_lottery_people, "field 'txtLotteryPeople'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtLotterySurplusTicketNo = Utils.findRequiredViewAsType(source, R.id.txt_lottery_surplus_ticket_no, "field 'txtLotterySurplusTicketNo'", TextView.class);
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", LinearLayout.class);
    target.txtAwardee = Utils.findRequiredViewAsType(source, R.id.txt_awardee, "field 'txtAwardee'", TextView.class);
    target.layoutAwardee = Utils.findRequiredViewAsType(source, R.id.layout_awardee, "field 'layoutAwardee'", LinearLayout.class);
    target.txtLotteryLuckNo = Utils.findRequiredViewAsType(source, R.id.txt_lottery_luck_no, "field 'txtLotteryLuckNo'", TextView.class);
    target.layoutLotteryNo = Utils.findRequiredViewAsType(source, R.id.layout_lottery_no, "field 'layoutLotteryNo'", LinearLayout.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtMyTicketAmount = Utils.findRequiredViewAsType(source, R.id.txt_my_ticket_amount, "field 'txtMyTicketAmount'", TextView.class);
    // The field txtMyNo is bound to the view whose id is txt_check_my_no; the field name and the
    // id name differ here.
    target.txtMyNo = Utils.findRequiredViewAsType(source, R.id.txt_check_my_no, "field 'txtMyNo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.othersTv = Utils.findRequiredViewAsType(source, R.id.others_tv, "field 'othersTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, so a holder that was already released is not cleared a second
    // time without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting every field to null drops the holder's references to this row's views once the
    // binding is released.
    target.ivMain = null;
    target.txtNo = null;
    target.txtTitle = null;
    target.llTitle = null;
    target.txtLotteryTime = null;
    target.txtLotteryPeople = null;
    target.txtPrice = null;
    target.txtLotterySurplusTicketNo = null;
    target.layoutTicket = null;
    target.txtAwardee = null;
    target.layoutAwardee = null;
    target.txtLotteryLuckNo = null;
    target.layoutLotteryNo = null;
    target.txtAmount = null;
    target.txtMyTicketAmount = null;
    target.txtMyNo = null;
    target.progressBar = null;
    target.othersTv = null;
    target.statusTv = null;

    this.target = null;
  }
}
