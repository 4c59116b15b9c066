/*
 * Shows list records in a RecyclerView, one item_store row each, on top of a base adapter that
 * owns the items list, the context and the item click listener. onBindViewHolder fills the image,
 * name, prices and times from the record and uses its status code to choose which action buttons
 * appear. Taps on those buttons go to the shared listener with an action code. updateElement and
 * getDataSource let callers replace or read records in that same list.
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
import com.galbeto.auction.model.StoreResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;
import java.util.List;

public class StoreAdapter extends BaseRecyclerAdapter<StoreResults.DataBean.MsglistBean, StoreAdapter.ViewHolder> {

    private boolean checked = false;

    public StoreAdapter(Context context) {
        super(context);
    }

    @Override
    public StoreAdapter.ViewHolder createViewHolder(View view) {
        return new StoreAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store;
    }

    @Override
    public void onBindViewHolder(final StoreAdapter.ViewHolder holder, final int position) {
        // A null record leaves the recycled row exactly as it was last bound.
        final StoreResults.DataBean.MsglistBean msg = items.get(position);
        if(msg != null) {
            holder.itemView.setTag(R.id.tag_holder, holder);
            holder.itemView.setTag(R.id.tag_position, position);
            // onItemClick gets action code 0 from the take button and 1 from the delete button.
            // Position and msg are fixed at bind time, so after the list shifts a row must be
            // rebound before its clicks report the current index.
            holder.txtTake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(position, msg,0, holder);
                    }
                }
            });
            holder.txtDelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(position, msg,1, holder);
                    }
                }
            });
            // Resets to the default icon first, so a recycled row does not show the previous
            // record's picture while, or if, no new one loads.
            holder.ivMain.setImageResource(R.mipmap.ico_default);
            if(!TextUtils.isEmpty(msg.getImgUrl())){
                // Only the first of the split URLs is loaded. It goes through AppUtils.fitImageUrl
                // with the x165 and y146 dimension resources in pixels, with any fraction cut off
                // by the int cast.
                String[] urls = StringUtils.split(msg.getImgUrl());
                if(urls != null){
                    int w = (int) context.getResources().getDimension(R.dimen.x165);
                    int h = (int) context.getResources().getDimension(R.dimen.y146);
                    ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl(urls[0], w, h), new ImageOptions.Builder(-1, R.mipmap.ico_default));
                }
            }
            // When the name is empty the title is cleared. The left-time text follows the same
            // rule.
            if(!TextUtils.isEmpty(msg.getName())){
                holder.tvTitle.setText(msg.getName());
            } else {
                holder.tvTitle.setText("");
            }
            String store_count = "￥" + StringUtils.formatPrice(msg.getPrice());
            holder.tvStoreCount.setText(store_count);
            holder.tvStorePay.setText(StringUtils.formatPrice(msg.getConsignmentPrice()));

            if(!TextUtils.isEmpty(msg.getOverTimeString())){
                holder.tvLefttime.setText(msg.getOverTimeString());
            } else {
                holder.tvLefttime.setText("");
            }
            holder.tvStartTime.setText("寄存日期：" + msg.getStartTime());

            // Status 1 shows the take button and the left-time text and hides delete. Statuses 2
            // and 4 show delete, hide take, and replace the left time with a prefixed self-pick
            // time when one is set. Any other status sets no visibility, so the buttons stay as
            // the recycled holder last had them.
            switch (msg.getStatus()){
                case 1:
                    holder.txtDelOrder.setVisibility(View.GONE);
                    holder.txtTake.setVisibility(View.VISIBLE);
                    holder.tvLefttime.setVisibility(View.VISIBLE);

                    break;
                case 2:
                case 4:
                    if(!TextUtils.isEmpty(msg.getGetSelfTime())){
                        holder.tvLefttime.setText("用户自取时间:" + msg.getGetSelfTime());
                    }
                    holder.txtDelOrder.setVisibility(View.VISIBLE);
                    holder.txtTake.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits through it change what is shown
     * but need a notify call to redraw.
     */
    public List<StoreResults.DataBean.MsglistBean> getDataSource() {
        return items;
    }

    /** Puts the item at the position and redraws that row. */
    public void updateElement(StoreResults.DataBean.MsglistBean item, int position) {
        // List.set throws for a position outside 0 to size-1, and replacing keeps the count
        // unchanged, so refreshing that one row is enough.
        items.set(position, item);
        notifyItemChanged(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_store_count)
        TextView tvStoreCount;
        @BindView(R.id.tv_lefttime)
        TextView tvLefttime;
        @BindView(R.id.tv_store_pay)
        TextView tvStorePay;
        @BindView(R.id.txt_del_order)
        TextView txtDelOrder;
        @BindView(R.id.txt_take)
        TextView txtTake;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }

}
