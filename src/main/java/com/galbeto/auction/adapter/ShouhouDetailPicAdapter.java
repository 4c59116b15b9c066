/*
 * Shows one picture per row. The base adapter holds the list of strings and this class names the
 * row layout. Every bind passes the row's image view and its entry to the single shared
 * ImageLoader2 instance.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;

/**
 * Each item is a string handed to the shared ImageLoader2 for that row's picture.
 */
public class ShouhouDetailPicAdapter extends BaseRecyclerAdapter<String, ShouhouDetailPicAdapter.ViewHolder> {

    public ShouhouDetailPicAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shouhoudetail_pic;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A load is requested on every bind, so a recycled holder is pointed at its new entry. How
        // the string is read and the image fetched is up to ImageLoader2.
        ImageLoader2.getInstance().loadImage(holder.iv, dataList.get(position));
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic_iv)
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
