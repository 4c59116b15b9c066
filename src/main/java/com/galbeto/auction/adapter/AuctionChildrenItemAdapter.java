/*
 * Shows preview auction items as RecyclerView rows. getLayoutResId names the row layout,
 * getViewHolder wraps a row view in a ViewHolder, and onBindViewHolder casts the holder and hands
 * it to bindData with the position. bindData reads the item from the inherited data list and fills
 * the image, item number, name, start price and heat count. It also attaches a click listener that
 * passes position and item to the base adapter's item click listener. Because the base adapter is
 * used raw, each entry is cast to ItemsBean at bind time.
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
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class AuctionChildrenItemAdapter extends BaseRecyclerAdapter {
    public AuctionChildrenItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.adaper_preview_today_children;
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

    public void bindData(final ViewHolder holder, final int i) {

        // With a raw base type, data.get returns Object, so any entry that is not an ItemsBean
        // fails here with ClassCastException.
        final PreviewListResults.DataBean.ListBean.ItemsBean itemsBean = (PreviewListResults.DataBean.ListBean.ItemsBean) data.get(i);
        // The row view carries its holder and bound position under these tag keys for code that
        // has only the view in hand.
        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, i);
        // A new listener is made on every bind and captures i and itemsBean. A click therefore
        // reports the position and item from the last bind of this row. The third argument is
        // always 0 here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(i, itemsBean, 0, holder);
                }
            }
        });

        // Only the row at position 2 hides its divider. Both branches set visibility because a
        // recycled holder keeps whatever the previous row left.
        if (i ==2){
            holder.lineDivider.setVisibility(View.GONE);
        }else {
            holder.lineDivider.setVisibility(View.VISIBLE);
        }

        // The default image is set first so a recycled row does not keep the previous item's
        // picture when this item has no images or while loading.
        holder.ivMain.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(itemsBean.getImgList())) {
            // Only the first element of the split list is loaded, as the row's main picture.
            String[] images  = StringUtils.split(itemsBean.getImgList());
            if (images!=null){
                // The dimension floats are truncated to whole pixels and passed to fitImageUrl,
                // which builds the URL requested for this size.
                int width = (int) context.getResources().getDimension(R.dimen.x165);
                int height = (int) context.getResources().getDimension(R.dimen.y146);
                ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl(images[0], width, height), new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }

        }
        holder.auctionItemNum.setText("编号"+itemsBean.getAuctionItemNo());
        // An empty or null name is written as "" so a recycled row does not show the old title.
        if (!TextUtils.isEmpty(itemsBean.getAuctionItemName())){
            holder.title.setText(itemsBean.getAuctionItemName());
        } else {
            holder.title.setText("");
        }

        // The stored start price is divided by 100 before display. If it is an integer type, the
        // remainder is dropped, for example 12345 shows as ￥123.
        holder.priceStart.setText("￥" + itemsBean.getStartPrice()/100);
        holder.joinNum.setText("围观人数：" + itemsBean.getHeat()+"人");
    }

    /**
     * Fields are filled by ViewInjector.bind in the constructor, so every id below must exist in
     * the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.auction_item_num)
        TextView auctionItemNum;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price_start)
        TextView priceStart;
        @BindView(R.id.join_num)
        TextView joinNum;
        /**
         * Visibility is switched per position in bindData.
         */
        @BindView(R.id.line_divider)
        View lineDivider;
        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
