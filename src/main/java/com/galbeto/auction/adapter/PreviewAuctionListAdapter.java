/*
 * Fills auction-session rows with the name, description, type, start time and the first image.
 * Rows come from the layout given by getLayoutId through createViewHolder. Each text field falls
 * back to an empty string, so recycled rows do not keep old values. The start time is shown as a
 * time for today and as a date otherwise. Only taps on layoutMain are reported, to the base
 * adapter's item click listener with action 0. The holder and its position are stored as tags on
 * the item view for code that only has the view.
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
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.MainAuctionResults;
import com.galbeto.auction.widget.CollapsibleTextView;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.ViewInjector;

/**
 * Description:专场列表Adapter
 */

public class PreviewAuctionListAdapter extends BaseRecyclerAdapter<MainAuctionResults.DataBean.ItemsBean,
        PreviewAuctionListAdapter.ViewHolder> {
    public PreviewAuctionListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_preview_auction;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MainAuctionResults.DataBean.ItemsBean itemsBean = dataList.get(position);

        // Both tags are rewritten on every bind, so after recycling they always match the item
        // currently shown.
        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, position);

        // The listener is on layoutMain rather than itemView, so taps elsewhere in the row are not
        // reported here.
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from dataList at tap time, using the position captured at bind
                // time.
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, dataList.get(position), 0, holder);
            }
        });

        //填充数据
        //拍卖编号
        if (!TextUtils.isEmpty(itemsBean.getName())) {
            // Each text view is explicitly blanked when its value is empty, because a recycled row
            // would otherwise keep the previous item's text.
            holder.tvAuctionNo.setText(itemsBean.getName());
        } else {
            holder.tvAuctionNo.setText("");
        }
        //拍卖描述
        if (!TextUtils.isEmpty(itemsBean.getIntroduce())) {
            holder.tvAuctionDesc.setDesc(itemsBean.getIntroduce());
        } else {
            holder.tvAuctionDesc.setDesc("");
        }
        //拍卖类型
        if (!TextUtils.isEmpty(itemsBean.getAuctionType())) {
            holder.auctionType.setText(itemsBean.getAuctionType());
        } else {
            holder.auctionType.setText("");
        }

        //拍卖时间
        if (DateUtils.isToday(itemsBean.getStartTime())) {
            holder.tvStartTime.setText("开拍时间：" + DateUtils.formatTime(itemsBean.getStartTime()));
        } else {
            holder.tvStartTime.setText("开拍时间：" + DateUtils.formatDate(itemsBean.getStartTime()));
        }
        //拍卖主图
        if (!TextUtils.isEmpty(itemsBean.getImgList())) {
            String[] urlArr = StringUtils.split(itemsBean.getImgList());
            if (urlArr != null) {
                // The target size comes from the x165 and y146 dimensions, cast to int. It is
                // passed with the first URL to fitImageUrl.
                int w = (int) context.getResources().getDimension(R.dimen.x165);
                int h = (int) context.getResources().getDimension(R.dimen.y146);
                ImageLoader2.getInstance().loadImage(holder.ivMain,
                        AppUtils.fitImageUrl(urlArr[0], w, h),
                        new ImageOptions.Options(-1, R.mipmap.ico_default));

            } else {
                // Setting the default image in both fallback branches covers recycled rows whose
                // old picture would otherwise stay.
                holder.ivMain.setImageResource(R.mipmap.ico_default);
            }
        } else {
            holder.ivMain.setImageResource(R.mipmap.ico_default);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.tv_auctionNo)
        TextView tvAuctionNo;
        @BindView(R.id.auctionType)
        TextView auctionType;
        @BindView(R.id.tv_heat)
        TextView tvHeat;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_auctionDesc)
        CollapsibleTextView tvAuctionDesc;
        @BindView(R.id.btn_protect_money)
        Button btnProtectMoney;
        @BindView(R.id.rl_protect_money)
        RelativeLayout rlProtectMoney;
        @BindView(R.id.layout_main)
        RelativeLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }

    }

}
