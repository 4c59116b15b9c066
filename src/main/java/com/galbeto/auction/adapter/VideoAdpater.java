/*
 * Lists videos in a RecyclerView, one item_video row per entry, using the base adapter's items
 * list, context helpers and item click listener. onBindViewHolder sets up the player with the
 * entry's URL and titles, loads a thumbnail, fills the HTML introduction, and draws the praise
 * icon and count. updatePraise writes a praise result back into an entry and redraws only that
 * row.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.DopraiseResults;
import com.galbeto.auction.model.VideoListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoAdpater extends BaseRecyclerAdapter<VideoListResults.DataBean.DtolistBean, VideoAdpater.ViewHolder> {
    public VideoAdpater(Context context) {
        super(context);
    }

    @Override
    public VideoAdpater.ViewHolder createViewHolder(View view) {
        return new VideoAdpater.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_video;
    }

    @Override
    public void onBindViewHolder(final VideoAdpater.ViewHolder holder, final int position) {
        final VideoListResults.DataBean.DtolistBean item = items.get(position);
        // The third argument is the txt_video_num format string filled with the entry's index.
        holder.videoplayer.setUp(item.getVideoUrl(), item.getName(), String.format(getString(R.string.txt_video_num), item.getIndexx()), item.getIntroduction());
        // Only the first accessory image becomes the thumbnail, requested at full screen width and
        // height through AppUtils.resizeImageUrl. With no accessories the default icon is set, so
        // a recycled row drops its old thumbnail.
        if (item.getAccessories() != null && item.getAccessories().size() > 0) {
            int w = ScreenUtils.screenWidth;
            int h = ScreenUtils.screenHeight;
            ImageLoader2.getInstance().loadImage(holder.videoplayer.thumbImageView, AppUtils.resizeImageUrl(item.getAccessories().get(0), w, h), new ImageOptions.Builder(-1, R.mipmap.ico_default));
        } else {
            holder.videoplayer.thumbImageView.setImageResource(R.mipmap.ico_default);
        }
        // The introduction is prefixed with a string resource and parsed as HTML. When it is empty
        // the text is cleared.
        if (!TextUtils.isEmpty(item.getIntroduction()))
            holder.tvVideoContent.setText(Html.fromHtml(getString(R.string.txt_main_video_list_content) + item.getIntroduction()));
        else
            holder.tvVideoContent.setText("");

        // Praise taps send action code 0 and taps elsewhere on the row send 1, each with the
        // position and entry captured at bind time.
        holder.tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item, 0, holder);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(position, item, 1, holder);
                }
            }
        });
        // setCompoundDrawables draws a drawable only within its bounds, so each icon is first
        // given its minimum size; without that the icon would not appear above the text.
        if (item.isIsPraise()) {
            Drawable drawable = getDrawable(R.mipmap.shipin_zan2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvGood.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getDrawable(R.mipmap.shipin_zan1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvGood.setCompoundDrawables(null, drawable, null, null);
        }
        // Appending an empty string turns the count into text for setText.
        holder.tvGood.setText(item.getPraise() + "");
    }

    /**
     * Copies the praise count and praised flag from the result into the entry at position, then
     * rebinds only that row. The position must still point at the same entry, or the wrong row is
     * changed.
     */
    public void updatePraise(DopraiseResults.DataBean dataBean, int position) {
        items.get(position).setPraise(dataBean.getPraiseNum());
        items.get(position).setIsPraise(dataBean.isPraise());
        notifyItemChanged(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.galbeto.auction.R.id.videoplayer)
        JCVideoPlayerStandard videoplayer;
        @BindView(com.galbeto.auction.R.id.tv_video_content)
        TextView tvVideoContent;
        @BindView(com.galbeto.auction.R.id.tv_good)
        TextView tvGood;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
