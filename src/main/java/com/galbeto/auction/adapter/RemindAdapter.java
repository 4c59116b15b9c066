/*
 * Shows reminder entries for auctions, each with an image, the auction number, name, type, start
 * price and start time, and forwards row taps to the registered item listener. bindItem reads the
 * item at the given position. It sizes the image request from two dimension resources before
 * handing the URL to the shared image loader. Then it fills the texts and installs a click
 * listener.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.RemindResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class RemindAdapter extends BaseRecyclerAdapter<RemindResults.DataBean, RemindAdapter.ViewHolder> {

    public RemindAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_remind;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Needs position to be inside items and a non-null item, since getImgUrls is called on it
     * first.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final RemindResults.DataBean item = items.get(position);
        // An empty or null image URL starts no load for this bind.
        if (!TextUtils.isEmpty(item.getImgUrls())) {
            // The dimensions are resource pixel values cast to int, which drops any fraction. They
            // are passed to fitImageUrl together with the URL.
            int width = (int) context.getResources().getDimension(R.dimen.x165);
            int height = (int) context.getResources().getDimension(R.dimen.y146);
            ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl(item.getImgUrls(), width, height), new ImageOptions.Builder(R.mipmap.ico_default, R.mipmap.ico_default));
        }
        // Auction number 7 reads 第7场.
        holder.txtAuctionNo.setText("第" + item.getAuctionNo() + "场");
        holder.txtAuctionName.setText(item.getName());
        holder.txtAuctionType.setText(item.getAuctionType());
        // the price is stored in cents
        holder.txtStartPrice.setText("￥" + (item.getStartPrice() / 100L));
        holder.txtStartTime.setText("开拍时间:" + item.getStartTime());


        // A new listener per bind captures this bind's position, item and holder, and passes 0 as
        // the child position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item, 0, holder);
                }
            }
        });
    }

    /**
     * Fields are bound from itemView by ViewInjector.bind in the constructor and must be set
     * before bindItem writes to them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_auction_no)
        TextView txtAuctionNo;
        @BindView(R.id.txt_auction_type)
        TextView txtAuctionType;
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.txt_start_price)
        TextView txtStartPrice;
        @BindView(R.id.txt_new_price)
        TextView txtNewPrice;
        @BindView(R.id.txt_people_counting)
        TextView txtPeopleCounting;
        @BindView(R.id.txt_auction_name)
        TextView txtAuctionName;
        @BindView(R.id.txt_start_time)
        TextView txtStartTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
