/*
 * Lists image URLs from mData as full-width pictures whose row height follows each image's aspect
 * ratio. bindView first sets a row click that reports the URL with action code 0. It then fetches
 * the bitmap once through display to learn its size, sets the ImageView height from that size, and
 * finally loads the same resized URL into the view.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.BitmapLoadListener;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class ImageAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
      return   newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((ViewHolder) holder, position);
    }

    public ImageAdapter(Context context) {
        super(context);
    }
    public ViewHolder newViewHolder(View itemView){
        return new ViewHolder(itemView);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_image;
    }
    public void bindView(final ViewHolder holder, final int position){

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemClickListener() != null){
                    // The URL is read from mData when the click happens, at the position captured
                    // when the listener was set.
                    getOnItemClickListener().onItemClick(position, mData.get(position), 0,holder);
                }

            }
        });
        // mData elements must be Strings. A null or empty URL leaves the row with no load and no
        // height change.
        if (!TextUtils.isEmpty((String) mData.get(position))) {
            final int screenWidth = ScreenUtils.screenWidth;
            ImageLoader2.getInstance().display(mContext,
                    AppUtils.resizeImageUrlWidth((String) mData.get(position), screenWidth),
                    new ImageOptions.Builder(R.drawable.ico_default, R.drawable.ico_default), new BitmapLoadListener() {


                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // The height is scaled to the screen width in integer arithmetic: a
                            // 540 by 300 bitmap on a 1080 px screen gives 300 * 1080 / 540 = 600.
                            // When the bitmap already matches the screen width, its height is used
                            // unchanged.
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            ViewGroup.LayoutParams para = holder.imgAuction.getLayoutParams();
                            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the image spans the
                            // row's width.
                            para.width = -1;
                            if(width == screenWidth){
                                para.height = height;
                            }else{
                                para.height = height * screenWidth / width;

                            }
                            holder.imgAuction.setLayoutParams(para);
                            // The view is loaded only after its height is set from the measured
                            // bitmap. This load uses the same resized URL, with the default
                            // drawable in both Builder slots.
                            ImageLoader2.getInstance().loadImage(holder.imgAuction,
                                    AppUtils.resizeImageUrlWidth((String) mData.get(position), screenWidth),
                                    new ImageOptions.Builder(R.drawable.ico_default, R.drawable.ico_default));
                        }

                    });
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_auction)
        ImageView imgAuction;
        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this ,itemView);

        }
    }
}
