/*
 * Shows crew members' head images in item_head_image rows, loading a thumbnail sized from the
 * screen width. Row clicks send the position and that crew entry from the base class's data list
 * to the item listener. newViewHolder wraps each inflated row in the inner ViewHolder, which binds
 * imgHead.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.ShopPublicInfoResults;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.kit.ViewInjector;

public class HeadImageAdapter extends BaseRecyclerAdapter<ShopPublicInfoResults.DataBean.CrewBean, HeadImageAdapter.ViewHolder> {

    public HeadImageAdapter(Context context) {
        super(context);
    }

    @Override
    public HeadImageAdapter.ViewHolder newViewHolder(View view) {
        return new HeadImageAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_head_image;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read from data when the click happens, not when the row is bound.
                if (getOnItemClickListener()!=null)
                    getOnItemClickListener().onItemClick(position,data.get(position),0,holder);
            }
        });
        // The width is worked out again on every bind, with integer division: (screen width minus
        // x20) divided by 9, minus x10. For example, with a 1080 px screen, x20 of 20 and x10 of
        // 10: 1060 / 9 = 117, and 117 − 10 = 107 px.
        int headWidth =(ScreenUtils.screenWidth-context.getResources().getDimensionPixelSize(R.dimen.x20))/9-context.getResources().getDimensionPixelSize(R.dimen.x10);
        // With an empty URL nothing is loaded, so the recycled view's previous image is cleared.
        if (!CheckUtils.EmptyChecker.isEmpty(data.get(position).getHeadImgUrl())){
            // The thumbnail URL is built from the head image URL and the computed width.
            ImageLoader2.getInstance().loadImage(holder.imgHead, AppUtils.getThumbnailUrl(data.get(position).getHeadImgUrl(),headWidth),
                    new ImageOptions.Builder(-1, -1));
        } else {
            holder.imgHead.setImageDrawable(null);
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_head)
        ImageView imgHead;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
