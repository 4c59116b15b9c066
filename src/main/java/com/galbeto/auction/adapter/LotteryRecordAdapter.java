/*
 * Shows a user's lottery records in a RecyclerView, one row per item in the base adapter's data
 * list. bindData fills each row from its item: a product image, the period number, the name and
 * the participant count. It adds an action that depends on the order status, then either the drawn
 * result or the ticket sales progress, depending on the lottery status. Taps on the row and on the
 * my-numbers label go to the base adapter's item click listener with codes 0 and 1, while the
 * order status actions start other activities directly. The constructor's context must be a
 * LotteryRecordActivity for the order status 4 action to work.
 */
package com.galbeto.auction.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import java.util.List;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.LotteryRecordResults;
import com.galbeto.auction.ui.activity.lottery.LotteryRecordActivity;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.ViewInjector;

public class LotteryRecordAdapter extends BaseRecyclerAdapter<LotteryRecordResults.DataBean.LottoItemsBean, LotteryRecordAdapter.ViewHolder> {

    public LotteryRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lottery;
    }

    public void bindData(ViewHolder holder, final int position) {
        final LotteryRecordResults.DataBean.LottoItemsBean item = data.get(position);
        // Only the first image URL is used, fitted to the pixel sizes of the x165 and y146
        // dimensions. When there are no URLs, the default icon is set explicitly so a recycled row
        // does not keep the previous item's picture.
        if (item.getImgUrl() != null && item.getImgUrl().size() > 0) {
            int w = (int) context.getResources().getDimension(R.dimen.x165);
            int h = (int) context.getResources().getDimension(R.dimen.y146);
            ImageLoader2.getInstance()
                    .loadImage(holder.ivMain, AppUtils.fitImageUrl(item.getImgUrl().get(0), w, h),
                            new ImageOptions.Defaults(-1,
                                    R.mipmap.ico_default));
        } else {
            holder.ivMain.setImageResource(R.mipmap.ico_default);
        }
        holder.txtNo.setText(String.format(getString(R.string.txt_lottery_period), item.getLottoId()));
        holder.txtTitle.setText(item.getName());

        holder.txtLotteryPeople.setText(String.format(getString(R.string.txt_lottery_people), item.getLottoUsers()));
        // Every case sets the visibility of both statusTv and othersTv, so a recycled row never
        // keeps the label state of an earlier item. When othersTv is hidden it keeps its old
        // listener, but a hidden view receives no taps.
        switch(item.getOrderStatus()){
            default:
                holder.statusTv.setVisibility(View.GONE);
                holder.othersTv.setVisibility(View.GONE);
                break;
            // Order status 4 turns othersTv into a delivery action.
            case 4:
                holder.statusTv.setVisibility(View.GONE);
                holder.othersTv.setVisibility(View.VISIBLE);
                holder.othersTv.setText("宝贝配送");
                holder.othersTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LotteryRecordActivity) context).setPendingToken(item.getLottoToken());
                        AddressActivity.startWithType((Activity) context, 1);
                    }
                });
                break;
            // Order status 5 shows only the status label.
            case 5:
                holder.statusTv.setVisibility(View.VISIBLE);
                holder.othersTv.setVisibility(View.GONE);
                break;
            // Order status 6 turns othersTv into an action that opens the logistics screen for
            // this item's order number.
            case 6:
                holder.statusTv.setVisibility(View.GONE);
                holder.othersTv.setVisibility(View.VISIBLE);
                holder.othersTv.setText("物流查询");
                holder.othersTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogisticsActivity.start((Activity) context,item.getOrderNo());
                    }
                });
                break;
        }
        // Status 3 shows the winner and the winning number in place of the ticket section. Every
        // other status shows tickets left, the price per ticket and a progress bar of tickets
        // sold.
        if (item.getStatus() == 3) {
            holder.layoutTicket.setVisibility(View.GONE);
            holder.layoutLotteryNo.setVisibility(View.VISIBLE);
            holder.layoutAwardee.setVisibility(View.VISIBLE);

            holder.txtAwardee.setText(item.getLuckUser());
            holder.txtLotteryLuckNo.setText(item.getLuckNum());
        } else {
            holder.layoutAwardee.setVisibility(View.GONE);
            holder.layoutLotteryNo.setVisibility(View.GONE);
            holder.layoutTicket.setVisibility(View.VISIBLE);
            holder.txtLotterySurplusTicketNo.setText(String.format(getString(R.string.txt_lottery_surplus_ticket_no), item.getSurplusNum()));
            holder.txtPrice.setText(String.format(getString(R.string.txt_lottery_price_ticket), item.getPrice()));
            holder.progressBar.setMax(item.getNum());
            // Progress counts sold tickets: with num 100 and surplusNum 30, the bar shows 70 of
            // 100.
            holder.progressBar.setProgress(item.getNum() - item.getSurplusNum());
        }

        // The total and the user's own ticket count are set for every status.
        holder.txtAmount.setText(String.format(getString(R.string.txt_lottery_amount), item.getNum()));
        holder.txtMyTicketAmount.setText(String.format(getString(R.string.txt_my_ticket_amount), item.getUserNum()));

        // Code 1 marks a tap on the my-numbers label and code 0 a tap anywhere else on the row, so
        // the listener can tell them apart. Both receive the position and item of this bind.
        holder.txtMyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, item, 1, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, item, 0, holder);
            }
        });

    }

    /**
     * Appends records to the list through the base adapter's addData.
     */
    public void addItems(List<LotteryRecordResults.DataBean.LottoItemsBean> items) {
        addData(items);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.txt_no)
        TextView txtNo;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.txt_lottery_time)
        TextView txtLotteryTime;
        @BindView(R.id.txt_lottery_people)
        TextView txtLotteryPeople;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_lottery_surplus_ticket_no)
        TextView txtLotterySurplusTicketNo;
        @BindView(R.id.layout_ticket)
        LinearLayout layoutTicket;
        @BindView(R.id.txt_awardee)
        TextView txtAwardee;
        @BindView(R.id.layout_awardee)
        LinearLayout layoutAwardee;
        @BindView(R.id.txt_lottery_luck_no)
        TextView txtLotteryLuckNo;
        @BindView(R.id.layout_lottery_no)
        LinearLayout layoutLotteryNo;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_my_ticket_amount)
        TextView txtMyTicketAmount;
        @BindView(R.id.txt_check_my_no)
        TextView txtMyNo;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.others_tv)
        TextView othersTv;
        @BindView(R.id.status_tv)
        TextView statusTv;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
