/*
 * Shows auction items as rows with a picture, title, starting price and final price.
 * onBindViewHolder resets or overwrites every view it touches, so a recycled holder carries
 * nothing over from the previous item. The image comes from the first URL in the item's image
 * list. Prices are divided by 100 for display. Taps go to the base adapter's item click listener
 * with action 0.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.PreviewAuctionResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

public class PreviewAuctionAdapter extends BaseRecyclerAdapter<PreviewAuctionResults.DataBean.ItemsBean,
        PreviewAuctionAdapter.ViewHolder> {

    public PreviewAuctionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_public;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PreviewAuctionResults.DataBean.ItemsBean itemsBean = dataList.get(position);
        //********************条目点击监听******************
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads dataList at tap time, so the reported item is whatever sits at the bound
                // position when the tap happens.
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, dataList.get(position), 0, holder);
            }
        });

        //********************宝贝首页图片******************
        holder.ivMain.setImageDrawable(null);
        if (!TextUtils.isEmpty(itemsBean.getImgUrls())) {
            // Only the first URL of the split list is loaded; any others are ignored.
            String[] urlArr = StringUtils.split(itemsBean.getImgUrls());
            if (urlArr != null) {
                ImageLoader2.getInstance().loadImage(holder.ivMain, urlArr[0]);
            }
        }

        // An empty or missing name writes an empty string, which replaces text left from a
        // recycled row.
        if (!TextUtils.isEmpty(itemsBean.getName())) {
            holder.tv_title.setText(itemsBean.getName());
        } else {
            holder.tv_title.setText("");
        }
        //********************宝贝起价******************
        holder.tv_price_now.setText("起拍价:￥" + itemsBean.getStartPrice() / 100L);
        //**********************宝贝成交价**************
        long finalPrice = itemsBean.getFinalPrice();
        // A final price of zero is shown as a placeholder in the grey color rather than as ￥0.
        if (finalPrice == 0){
            holder.tv_price_deal.setText("￥--");
            holder.tv_price_deal.setTextColor(getColor( R.color.color_e63a3838));
        }else{
            // Long division truncates the fraction, so a stored 12345 shows as ￥123.
            holder.tv_price_deal.setText("￥" + itemsBean.getFinalPrice() / 100L);
            holder.tv_price_deal.setTextColor(getColor(R.color.color_ffe86433));
        }
        // This label is set again below to a different text, and that later call is the one that
        // is displayed.
        holder.tv_price_name.setText("成交价:");

        // The overlay, status text, its color and the hammer icon are set to the same values for
        // every item, whatever its prices.
        holder.iv_over.setVisibility(View.GONE);
        holder.tv_notify_auction.setText("拍卖中...");
        holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe86433));
        holder.iv_auction_state.setImageResource(R.mipmap.ico_orange_hammer);
        holder.tv_price_name.setText("当前价:");
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.iv_over)
        ImageView iv_over;
        @BindView(R.id.tv_price_now)
        TextView tv_price_now;
        @BindView(R.id.tv_price_deal)
        TextView tv_price_deal;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;
        @BindView(R.id.tv_notify_auction)
        TextView tv_notify_auction;
        @BindView(R.id.iv_auction_state)
        ImageView iv_auction_state;
        @BindView(R.id.tv_price_name)
        TextView tv_price_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }


    }
}
