/*
 * Shows auction preview entries as rows built from the activity_shop_public_head layout and
 * reports taps to the base adapter's item-click listener. onBindViewHolder passes each position to
 * bindPreview. bindPreview writes the auction number, type, start time, heat and name, loads the
 * first image, and tags the row view with its holder and position. Taps go through
 * ItemClickListener, which gets the holder back from the tag and reports an action code along with
 * the item.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.PreviewListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class PreviewAllAdapter extends BaseRecyclerAdapter<PreviewListResults.DataBean.ListBean, PreviewAllAdapter.ViewHolder> {


    public PreviewAllAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindPreview(holder, position);
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_public_head;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.tv_auctionNo)
        TextView tvAuctionNo;

        @BindView(R.id.auctionType)
        TextView auctionType;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;

        @BindView(R.id.tv_heat)
        TextView tvHeat;
        @BindView(R.id.tv_auctionDesc)
        TextView tvAuctionDesc;
        @BindView(R.id.btn_protect_money)
        Button btnProtectMoney;
        @BindView(R.id.rl_protect_money)
        RelativeLayout rlProtectMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }

    }

    /**
     * Text fields are written when their value is non-empty. An empty value clears the text the
     * view already had.
     */
    public void bindPreview(ViewHolder holder, int position) {

        final PreviewListResults.DataBean.ListBean data = dataList.get(position);

        // The tags let a click handler recover the holder and position from the view alone.
        // ItemClickListener reads the tag_holder one.
        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, position);
        // A new listener is attached on every bind so it captures the position this row has now,
        // not the one from an earlier binding.
        holder.itemView.setOnClickListener(new ItemClickListener(position));
        if (!TextUtils.isEmpty(data.getAuctionNo())) {
            // Wraps the auction number in a fixed prefix and suffix, so "12" shows as "第12场".
            holder.tvAuctionNo.setText("第" + data.getAuctionNo() + "场");
        } else {
            holder.tvAuctionNo.setText("");
        }
        if (!TextUtils.isEmpty(data.getAuctionType())) {
            holder.auctionType.setText(data.getAuctionType());
        } else {
            holder.auctionType.setText("");
        }
        // Start times on today's date show only the hour and minute. Any other day uses DateUtils'
        // month, day and time format.
        if (DateUtils.isToday(data.getStartTime())) {
            holder.tvStartTime.setText(DateUtils.formatHourMinute(data.getStartTime()));
        } else {
            holder.tvStartTime.setText(DateUtils.formatChineseMonthDayTime(data.getStartTime()));
        }
        // The heat value is written with no empty check, so a null value prints as "null" between
        // the label and the unit.
        holder.tvHeat.setText("围观人数：" + data.getHeat() + "人");
        if (!TextUtils.isEmpty(data.getAuctionName())) {
            holder.tvAuctionDesc.setText(data.getAuctionName());
        } else {
            holder.tvAuctionDesc.setText("");
        }
        // The placeholder is set before the load, so a recycled row never shows the previous
        // entry's picture.
        holder.ivMain.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(data.getImgList())) {
            String[] urls = StringUtils.split(data.getImgList());
            if (urls != null) {
                int width = (int) (this.context.getResources().getDimension(R.dimen.x165));
                int height = (int) (this.context.getResources().getDimension(R.dimen.y146));
                ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl(urls[0], width, height), new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
    }

    /**
     * Reports action code 0 for a view whose id is parent and 1 for btn_protect_money. Clicks on
     * any other view id report nothing. The item-click listener is looked up at click time, so one
     * set after binding is still used.
     */
    private class ItemClickListener implements View.OnClickListener {
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag(R.id.tag_holder);

            switch (v.getId()) {
                case R.id.parent:
                    if (getOnItemClickListener() != null) {
                        // The item is read from dataList at click time using the captured
                        // position, so it reflects the list as it is when tapped.
                        getOnItemClickListener().onItemClick(position, dataList.get(position),
                                0, holder);
                    }
                    break;
                case R.id.btn_protect_money:
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onItemClick(position, dataList.get(position),
                                1, holder);
                    }
                    break;
            }
        }
    }
}
