/*
 * Renders auction-history sessions. Each row shows a session's cover image, number, type label,
 * start time and description, plus a nested XRecyclerView listing the session's items. appendData
 * adds one session and refreshes the whole list. Every bind builds a new ShopPublicAdapter for the
 * nested list; its item clicks open AuctionItemsDetailActivity, and it gets the session's items
 * last. Text views are cleared before each conditional set, so a recycled row never keeps the
 * previous session's values.
 */
package com.galbeto.auction.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.HistoryListResults;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.auction.ui.activity.auction.AuctionItemsDetailActivity;
import com.galbeto.auction.widget.CollapsibleTextView;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;

public class HistoryAuctionAdapter extends BaseRecyclerAdapter<HistoryListResults.DataBean, HistoryAuctionAdapter.ViewHolder> {

    public HistoryAuctionAdapter(Context context) {
        super(context);
    }

    /** Adds one session (a page of the history) below the others. */
    public void appendData(HistoryListResults.DataBean session) {
        // notifyDataSetChanged rebinds every row, and each rebind recreates that row's nested
        // adapter.
        data.add(session);
        notifyDataSetChanged();
    }

    @Override
    public HistoryAuctionAdapter.ViewHolder newViewHolder(View view) {
        return new HistoryAuctionAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_auction;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.topRl.getLayoutParams();
        // The header height is three fifths of the screen width, with integer math. For example,
        // 1080 px gives 648 px.
        layoutParams.height = ScreenUtils.screenWidth * 3 / 5;
        holder.topRl.setLayoutParams(layoutParams);

        HistoryListResults.DataBean bean = data.get(position);
        // bean must carry auction info, because every block below reads it with no null check.
        final HistoryListResults.DataBean.AuctionInfoBean auctionInfo = bean.getAuctionInfo();


        // The nested list is given the grid setup with a count of 2 before an adapter is attached.
        holder.rvHistory.gridLayoutManager(context, 2);
        // A new adapter is created on each bind and replaces whatever a recycled holder had
        // before.
        ShopPublicAdapter auctionItemsAdapter = new ShopPublicAdapter(context);
        auctionItemsAdapter.setOnItemClickListener(new OnItemClickListener<ShopPublicListResults.DataBean.ItemsBean, ShopPublicAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ShopPublicListResults.DataBean.ItemsBean data, int viewType, ShopPublicAdapter.ViewHolder holder) {
                super.onItemClick(position, data, viewType, holder);
                // context must be an Activity, or this cast throws when an item is clicked.
                AuctionItemsDetailActivity.startWithType((Activity) context, data.getAuctionItemId(), 4098);
            }
        });
        holder.rvHistory.setAdapter(auctionItemsAdapter);

        //显示拍品图片
        holder.ivMain.setImageDrawable(null);
        if (!TextUtils.isEmpty(auctionInfo.getImgUrl())) {
            // Only the first part of the split URL string is loaded. A null result leaves the
            // image empty.
            String[] strings = StringUtils.split(auctionInfo.getImgUrl());
            if (strings != null) {
                ImageLoader2.getInstance().loadImage(holder.ivMain, strings[0]);
            }
        }

        holder.lineTitleState.setBackgroundResource(R.color.color_ffe86433);
        //显示拍卖会期数
        holder.tvAuctionNo.setText("");
        if (!TextUtils.isEmpty(auctionInfo.getAuctionNo())) {
            holder.tvAuctionNo.setText("第 " + auctionInfo.getAuctionNo() + " 场");
        }

        //显示拍卖会拍卖类型
        holder.auctionType.setText("");
        if (!TextUtils.isEmpty(auctionInfo.getAuctionTypeId())) {
            // Only type ids "2" and "1" have a label. Other ids leave the text empty.
            if (auctionInfo.getAuctionTypeId().equals("2")) {
                holder.auctionType.setText("白金拍场");
            } else if (auctionInfo.getAuctionTypeId().equals("1")) {
                holder.auctionType.setText("钻石拍场");
            }
        }

        //显示开拍时间
        if (DateUtils.isToday(auctionInfo.getStartTime())) {
            holder.tvStartTime.setText("开拍时间：" + DateUtils.formatTime(auctionInfo.getStartTime()));
        } else {
            holder.tvStartTime.setText("开拍时间：" + DateUtils.formatDate(auctionInfo.getStartTime()));
        }

        //显示拍卖会介绍
        holder.tvAuctionDesc.setDesc("");
        if (!TextUtils.isEmpty(auctionInfo.getIntroduction())) {
            holder.tvAuctionDesc.setDesc(auctionInfo.getIntroduction());
        }

        // The items are set after the adapter is attached to rvHistory.
        auctionItemsAdapter.setData(bean.getItems());
    }

    /**
     * Static nested holder; ButterKnife.bind fills the annotated fields through the generated
     * HistoryAuctionAdapter$ViewHolder_ViewBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.tv_auctionNo)
        TextView tvAuctionNo;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_auctionDesc)
        CollapsibleTextView tvAuctionDesc;
        @BindView(R.id.rv_history)
        XRecyclerView rvHistory;
        @BindView(R.id.line_title_state)
        View lineTitleState;
        @BindView(R.id.auctionType)
        TextView auctionType;
        @BindView(R.id.top_rl)
        RelativeLayout topRl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
