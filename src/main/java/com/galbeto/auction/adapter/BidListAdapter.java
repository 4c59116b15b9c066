/*
 * Shows bid records as RecyclerView rows, optionally limited to the first maxCount entries through
 * getItemCount. bindData writes bidder name, formatted bid time and price for the given position.
 * auctionEnded is only stored and returned by its accessors.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

public class BidListAdapter extends BaseRecyclerAdapter<PaidRecordResults.DataBean.ItemsBean, RecyclerView.ViewHolder> {
    /** At most this many rows are shown; -1 shows all. */
    private int maxCount = -1;
    /** Whether the item's bidding has ended (its first row is then the winning bid). */
    private boolean auctionEnded;

    public BidListAdapter(Context context) {
        super(context);
    }

    /**
     * maxCount caps how many rows getItemCount reports.
     */
    public BidListAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    public void setAuctionEnded(boolean auctionEnded) {
        this.auctionEnded = auctionEnded;
    }

    public boolean isAuctionEnded() {
        return auctionEnded;
    }

    @Override
    public int getItemCount() {
        // A negative maxCount shows every record. Otherwise the smaller of the two counts wins.
        // For example, maxCount 3 with 10 records gives 3, with 2 records gives 2, and maxCount 0
        // shows no rows.
        return maxCount < 0 ? super.getItemCount() : Math.min(super.getItemCount(), maxCount);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bid_record_item;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindData((ViewHolder) viewHolder, position);
    }

    public void bindData(ViewHolder holder, int position) {
        // position is below getItemCount, which never exceeds data's size, so the lookup stays in
        // range.
        PaidRecordResults.DataBean.ItemsBean itemsBean = data.get(position);
        // An empty or null bidder name clears the name view.
        if (!TextUtils.isEmpty(itemsBean.getBidderName())){
            holder.tv_bid_name.setText(itemsBean.getBidderName());
        } else {
            holder.tv_bid_name.setText("");
        }
        // DateUtils formats the raw bid time into the text shown.
        String time = DateUtils.formatDateTime(itemsBean.getBidTime());
        holder.tv_bid_time.setText(time);
        // The stored bid price is divided by 100 for display. If it is an integer type, the
        // remainder is dropped, for example 9950 shows as ￥99.
        holder.tv_bid_price.setText("￥"+itemsBean.getBidPrice()/100);

    }

    /**
     * Static holder whose fields are filled by ButterKnife.bind through
     * BidListAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bid_name)
        TextView tv_bid_name;
        @BindView(R.id.tv_bid_time)
        TextView tv_bid_time;
        @BindView(R.id.tv_bid_price)
        TextView tv_bid_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
