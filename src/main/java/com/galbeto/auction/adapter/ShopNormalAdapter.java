/*
 * Fills a two-column RecyclerView grid with image tiles. The base adapter takes its layout from
 * getLayoutId, and createViewHolder wraps each inflated view in a ViewHolder whose constructor
 * binds its fields. onBindViewHolder loads an image from a URL literal into the tile, then sets
 * the tile's padding from its position alone. Because padding is set on every bind, a recycled
 * holder never keeps the padding of the row it showed before.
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
import com.galbeto.auction.model.ShopNormalListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class ShopNormalAdapter extends BaseRecyclerAdapter<ShopNormalListResults.DataBean.ShopNoarmallistBean, ShopNormalAdapter.ViewHolder> {
    public ShopNormalAdapter(Context c) {
        super(c);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopNormalListResults.DataBean.ShopNoarmallistBean item = mData.get(position);
        String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1494389632784&di=fdbe5841cfbbba8dddb8e89cb917ab67&imgtype=0&src=http%3A%2F%2Ffimg3.artimg.net%2Fgroup1%2FM00%2F00%2FBF%2FoYYBAFNXGx6ACXRjAAqciaowp58888.JPG";
        if (!TextUtils.isEmpty(url)) {
            // getDimension returns pixels as a float and the cast truncates, so 123.9 px becomes
            // 123. The fitted URL replaces url before it is handed to the loader, with ico_default
            // as the placeholder resource.
            url = AppUtils.fitImageUrl(url, ScreenUtils.screenWidth, (int) mContext.getResources().getDimension(R.dimen.y124));
            ImageLoader2.getInstance().loadImage(holder.ivMain, url,
                    new ImageOptions.Builder(-1, R.mipmap.ico_default));
        }
        // Two-column grid: the first row gets a larger top padding, the outer side of each column a larger side padding
        if (position == 0) {
            // Position 0 gets left x10, top y10, right x4, bottom y5; position 1 mirrors the sides
            // (left x4, right x10). Only the top differs from later rows of the same column.
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else if (position == 1) {
            holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y10), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
        } else {
            // From position 2 on, parity picks the column. For example, 4 is even and gets x10 on
            // the left, while 5 is odd and gets x10 on the right; both use y5 at top and bottom.
            if (position % 2 == 0) {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5));
            } else {
                holder.ll_item.setPadding((int) mContext.getResources().getDimension(R.dimen.x4), (int) mContext.getResources().getDimension(R.dimen.y5), (int) mContext.getResources().getDimension(R.dimen.x10), (int) mContext.getResources().getDimension(R.dimen.y5));
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The base adapter inflates this layout, and it must contain iv_main and ll_item for the
        // holder's binding to succeed.
        return R.layout.item_shop_normal;
    }

    /**
     * These fields stay null until ViewInjector.bind fills them in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        /**
         * Binding runs here, so ivMain and ll_item are usable as soon as createViewHolder returns.
         */
        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
