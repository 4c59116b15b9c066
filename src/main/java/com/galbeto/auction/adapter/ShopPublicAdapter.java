/*
 * Shows auction items in a two-column grid. For each position, onBindViewHolder reads the item
 * from mData, then sets the click handler, the first image, the title, the start and final prices,
 * the status views and the padding. Every field a bind might change is written again on each bind,
 * because RecyclerView reuses holders across positions. updateRemindState repeats the
 * remind-dependent color and icon choice of status 0. The layout comes from getLayoutId, and
 * holders come from createViewHolder.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.ShopPublicListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class ShopPublicAdapter extends BaseRecyclerAdapter<ShopPublicListResults.DataBean.ItemsBean, ShopPublicAdapter.ViewHolder> {
    public ShopPublicAdapter(Context c) {
        super(c);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShopPublicListResults.DataBean.ItemsBean item = mData.get(position);
        // The listener keeps the position passed to this bind. On a click it reads mData at that
        // index and passes it to the registered listener with 0 and the holder. With no listener
        // set, the click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, mData.get(position), 0, holder);
                }
            }
        });
        if (!TextUtils.isEmpty(item.getImgUrls())) {
            // imgUrls is one string split into parts, and only the first part, url[0], is loaded.
            // A null result from split skips loading, and so does an empty imgUrls.
            String[] url = StringUtils.split(item.getImgUrls());
            if (url != null) {
                // Half the screen width is the fallback. ImageView.getMaxWidth exists only from
                // API 16 (JELLY_BEAN), so older devices keep the half-width value.
                int width = ScreenUtils.screenWidth / 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    width = holder.ivMain.getMaxWidth();
                }
                ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.resizeImageUrl(url[0], width, (int) mContext.getResources().getDimension(R.dimen.y124)),
                        new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        // An empty name clears the title, so a recycled holder does not keep the text it had
        // before.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.tv_title.setText(item.getName());
        } else {
            holder.tv_title.setText("");
        }
        // Integer division drops the remainder, so a start price of 12345 is shown as 123.
        holder.tv_price_now.setText("起拍价:￥" + item.getStartPrice() / 100L);
        // A final price of 0 shows a dash placeholder in the e63a3838 color. Any other value is
        // divided by 100 like the start price, for example 50099 shows 500 in the ffe86433 color.
        if (item.getFinalPrice() == 0L) {
            holder.tv_price_deal.setText("￥--");
            holder.tv_price_deal.setTextColor(getColor(R.color.color_e63a3838));
        } else {
            holder.tv_price_deal.setText("￥" + item.getFinalPrice() / 100L);
            holder.tv_price_deal.setTextColor(getColor(R.color.color_ffe86433));
        }
        // Each status sets iv_over visibility and the state icon. Status 0 hides iv_over and picks
        // the text, color and icon from isRemind. Status 1 hides iv_over and shows the gavel icon
        // with in-progress text. Statuses 2 and 3 show iv_over with the time3 icon.
        switch (item.getItemStatus()) {
            case 0:
                holder.iv_over.setVisibility(View.GONE);
                if (item.isRemind()) {
                    holder.tv_notify_auction.setText("已设提醒");
                    holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe5b577));
                    holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_time2);
                } else {
                    holder.tv_notify_auction.setText("");
                    holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe86433));
                    holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_timeon);
                }

                break;
            case 1:
                holder.iv_over.setVisibility(View.GONE);
                holder.tv_notify_auction.setText("拍卖中...");
                holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe86433));
                holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_chuizi);
                break;
            case 2:
                holder.iv_over.setVisibility(View.VISIBLE);
                holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_time3);
                break;
            case 3:
                holder.iv_over.setVisibility(View.VISIBLE);
                holder.tv_notify_auction.setText("");
                holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_time3);
                break;
        }
        // Two-column grid: the first row gets a larger top padding, the outer side of each column a larger side padding
        if (position == 0) {
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else if (position == 1) {
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else {
            // For position 2 onward, even indexes get left x10 and right x4, and odd indexes get
            // the reverse. For example, position 7 gets left x4, top y5, right x10, bottom y5.
            if (position % 2 == 0) {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
            } else {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shop_public;
    }

    /**
     * When remind is true, this sets the same text, color and icon as status 0 does in
     * onBindViewHolder. When it is false, it sets only the color and icon and leaves the text as
     * it was.
     */
    private void updateRemindState(boolean remind, ViewHolder holder) {
        if (remind) {
            holder.tv_notify_auction.setText("已设提醒");
            holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe5b577));
            holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_time2);
        } else {
            holder.tv_notify_auction.setTextColor(getColor(R.color.color_ffe86433));
            holder.iv_auction_state.setImageResource(R.mipmap.paic_icon_timeon);
        }
    }

    /**
     * These fields stay null until ViewInjector.bind fills them in the constructor.
     */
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

        /**
         * Binding happens here, so all eight fields are filled before onBindViewHolder first runs
         * for this holder.
         */
        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
