/*
 * Renders hot auction rows from the MainInfoResults ItemsBean entries held in mData, using the
 * item_main_hot layout. createViewHolder wraps each row view in a ViewHolder, and onBindViewHolder
 * passes it to bindView. bindView sizes the picture to the screen width at a 3:2 ratio, loads the
 * first image of the item's list, and sets the status, type, number and start-time texts. A tap
 * anywhere on the row reaches the item click listener with action code 1.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

/**
 * 类描述：热门适配器
 */

public class HotAdapter extends BaseRecyclerAdapter {

    public HotAdapter(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

    public void bindView(ViewHolder holder, final int position) {

        final MainInfoResults.DataBean.ItemsBean item = (MainInfoResults.DataBean.ItemsBean) mData.get(position);

        // The height is two thirds of ScreenUtils.screenWidth in integer arithmetic, so a 1080 px
        // wide screen gives a 1080 by 720 image. The multiply comes before the divide so the
        // fraction is not truncated to zero first.
        ViewGroup.LayoutParams para = holder.imgHot.getLayoutParams();
        para.height = ScreenUtils.screenWidth * 2/3;
        para.width = ScreenUtils.screenWidth;
        holder.imgHot.setLayoutParams(para);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item, 1, holder);
                }
            }
        });
        // The default icon is set before any load. The row therefore shows it when the item has no
        // images, instead of a reused row's old picture.
        holder.imgHot.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(item.getImgList())) {
            // Only the first entry of the split image list is shown, and the load is skipped when
            // the split returns null.
            String imgs[] = StringUtils.split(item.getImgList());
            if (imgs != null) {
                final int width = ScreenUtils.screenWidth;
                int height = ScreenUtils.screenWidth * 2/3;
                // The URL is resized to the same screen width and two-thirds height as the layout.
                // -1 is passed as the first Builder argument and the default icon as the second.
                ImageLoader2.getInstance().loadImage(holder.imgHot, AppUtils.resizeImageUrl( imgs[0],width,height),
                        new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        // Status 2 gets the 拍卖中… label on the color_ffb62c2c background. Every other status value
        // gets the 预展中… label on color_808e6b52.
        if (item.getStatus() == 2) {
            holder.txtHotType.setText("拍卖中…");
            holder.txtHotType.setBackgroundResource(R.color.color_ffb62c2c);
        } else {
            holder.txtHotType.setText("预展中…");
            holder.txtHotType.setBackgroundResource(R.color.color_808e6b52);
        }
        holder.txtHotAuctonType.setText(item.getAuctionType());
        // The txt_auction_no string resource is used as a format pattern that receives the auction
        // number.
        holder.txtHotAuctionNo.setText(String.format(getString(R.string.txt_auction_no), item.getAuctionNo()));
        // A start time on the current day shows only hour and minute; any other day uses the
        // formatChineseMonthDayTime form.
        if (DateUtils.isToday(item.getStartTime())) {
                holder.txtHotAuctionTime.setText(DateUtils.formatHourMinute(item.getStartTime()));
            } else {
                holder.txtHotAuctionTime.setText(DateUtils.formatChineseMonthDayTime(item.getStartTime()));
            }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_hot)
        ImageView imgHot;
        @BindView(R.id.txt_hot_type)
        TextView txtHotType;
        @BindView(R.id.txt_hot_auction_time)
        TextView txtHotAuctionTime;
        @BindView(R.id.txt_hot_aucton_type)
        TextView txtHotAuctonType;
        @BindView(R.id.txt_hot_auction_no)
        TextView txtHotAuctionNo;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_main_hot;
    }


}
