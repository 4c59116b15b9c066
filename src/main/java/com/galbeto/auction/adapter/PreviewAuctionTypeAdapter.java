/*
 * Shows auction categories as tiles with an image and a category name. Each bind sets a click
 * listener that reports the tapped category with action 0. It loads the category image sized
 * through AppUtils.fitImageUrl, or shows ico_default when the URL is empty. The name is set in
 * both cases.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.PreviewAuctionTypeListResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.kit.ViewInjector;

public class PreviewAuctionTypeAdapter extends BaseRecyclerAdapter<PreviewAuctionTypeListResults.DataBean.CatesBean,
        PreviewAuctionTypeAdapter.ViewHolder> {
    public PreviewAuctionTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is read from dataList when the tap happens, at the position
                // captured during bind.
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, dataList.get(position), 0, holder);
            }
        });
        // An empty image URL skips loading and shows the default image instead.
        if (CheckUtils.Empty.isEmpty(dataList.get(position).getImgUrl())) {
            holder.imgType.setImageResource(R.mipmap.ico_default);
        } else {
            // The fallback width is half of ScreenUtils.screenWidth. With a screen width of 1080
            // it is 540.
            int screenwidth_dp = ScreenUtils.screenWidth / 2;
            int w;
            // ImageView.getMaxWidth exists only from API 16. Older devices therefore use the
            // half-screen width instead.
            if (Build.VERSION.SDK_INT >= 16) {
                w = holder.imgType.getMaxWidth();
            }else {
                w = screenwidth_dp;
            }
            // The height comes from the y124 dimension, cast to int, which drops any fraction.
            int h = (int) context.getResources().getDimension(R.dimen.y124);
            ImageLoader2.getInstance().loadImage(holder.imgType,AppUtils.fitImageUrl(dataList.get(position).getImgUrl(),w,h),new ImageOptions.Options(-1, R.mipmap.ico_default));

        }
        // The name is set outside the image branch, so it is written for every category, including
        // ones with no image URL.
        holder.txtTypeName.setText(dataList.get(position).getCateName());
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_preview_auction_type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.txt_type_name)
        TextView txtTypeName;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }

    }
}
