/*
 * Shows image tiles in a two-column RecyclerView grid, laid out by item_shop_vip. createViewHolder
 * builds a ViewHolder that binds its two views at construction. onBindViewHolder then fits an
 * image URL from a literal to the screen width and the y124 height and loads it. It also assigns
 * padding from the position index, so the padding a reused holder shows always matches its current
 * position.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.ShopVipListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class ShopVipAdapter extends BaseRecyclerAdapter<ShopVipListResults.DataBean.ShopViplistBean, ShopVipAdapter.ViewHolder> {
    public ShopVipAdapter(Context c) {
        super(c);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopVipListResults.DataBean.ShopViplistBean item = mData.get(position);
        String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494389632781&di=9e848ea1fb9f3dafdf17d97b6a4a11cb&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F11%2F80%2F63%2F24Z58PICQVC.jpg";
        if (!TextUtils.isEmpty(url)) {
            // The y124 dimension is truncated from float pixels to int. fitImageUrl's result
            // overwrites url, and the loader shows ico_default as its placeholder.
            url = AppUtils.fitImageUrl(url, ScreenUtils.screenWidth, (int) mContext.getResources().getDimension(R.dimen.y124));
            ImageLoader2.getInstance().loadImage(holder.ivMain, url,
                    new ImageOptions.Builder(-1, R.mipmap.ico_default));
        }
        // Two-column grid: the first row gets a larger top padding, the outer side of each column a larger side padding
        if (position == 0) {
            // Index 0 uses left x10 and right x4, and index 1 swaps them; both take y10 on top and
            // y5 below.
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else if (position == 1) {
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else {
            // Past the first two items, an even index such as 6 gets x10 on the left and an odd
            // index such as 9 gets x10 on the right, with y5 at top and bottom.
            if (position % 2 == 0) {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
            } else {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The inflated layout needs iv_main and ll_item for the holder's binding to succeed.
        return R.layout.item_shop_vip;
    }

    /**
     * These fields stay null until ViewInjector.bind fills them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            // After this call both fields are set, so binding never sees a holder with null views.
            ViewInjector.bind(this, view);
        }
    }
}
