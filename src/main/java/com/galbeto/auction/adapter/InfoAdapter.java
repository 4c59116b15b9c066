/*
 * Shows a list of articles in a RecyclerView, one row per item in the base adapter's data list.
 * For each row, bindData chooses between no image, one large image and a grid of images, formats
 * the creation time, sets the title, and draws the like button in its on or off state with the
 * like count. Taps on the row and taps on the like button both go to the base adapter's item click
 * listener, told apart by a code of 0 or 1. updatePraise changes an item's like data and asks the
 * RecyclerView to rebind only that row.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.model.InfoResults;
import com.galbeto.auction.widget.ninegrid.NineGridlayout;
import com.galbeto.auction.widget.ninegrid.ScreenHelper;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.kit.ViewInjector;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoAdapter extends BaseRecyclerAdapter<InfoResults.DataBean.ArticlelistBean, InfoAdapter.ViewHolder> {

    public InfoAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindData(holder, position);
    }

    // A single image spans the screen width minus margins, at a 3:2 aspect ratio.
    private void loadImage(ViewHolder holder, String url) {
        ScreenHelper screen = ScreenHelper.getInstance(context);
        // As an example, on a 1080-pixel-wide screen where dpToPx(80) returns 240, the width is
        // 840 and the height is 560.
        int width = screen.getScreenWidth() - screen.dpToPx(80);
        ViewGroup.LayoutParams layoutParams = holder.ivOneimage.getLayoutParams();
        layoutParams.width = width;
        // Integer division truncates, so a width of 841 gives 1682 / 3 = 560.
        layoutParams.height = width * 2 / 3;
        holder.ivOneimage.setLayoutParams(layoutParams);
        holder.ivOneimage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The URL passed to the loader is fitted to the same pixel width and height that were just
        // given to the view.
        ImageLoader2.getInstance()
                .loadImage(holder.ivOneimage, AppUtils.fitImageUrl(url, width, width * 2 / 3),
                        new ImageOptions.Defaults(-1, R.mipmap.ico_default));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_info;
    }

    /**
     * Listeners are set again on every bind because holders are recycled across positions. Each
     * listener captures the position and item of this bind.
     */
    public void bindData(ViewHolder holder, final int position) {
        final InfoResults.DataBean.ArticlelistBean item = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(position, item, 0, holder);
            }
        });
        holder.txtGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) getOnItemClickListener().onItemClick(position, item, 1, holder);
            }
        });
        // Both image views get a visibility on every branch, so a recycled row never keeps the
        // image state of an earlier item. An empty list is not null and its size is not 1, so it
        // takes the grid branch.
        if (item.getImgs() == null) {
            holder.ivNgridLayout.setVisibility(View.GONE);
            holder.ivOneimage.setVisibility(View.GONE);
        } else if (item.getImgs().size() == 1) {
            holder.ivNgridLayout.setVisibility(View.GONE);
            holder.ivOneimage.setVisibility(View.VISIBLE);
            loadImage(holder, item.getImgs().get(0));
        } else {
            holder.ivNgridLayout.setVisibility(View.VISIBLE);
            holder.ivOneimage.setVisibility(View.GONE);
            holder.ivNgridLayout.setImagesData(item.getImgs());
        }

        // Date reads the creation time as epoch milliseconds. It is printed in the device's
        // default time zone as year, month and day with CJK unit characters, then hours, minutes
        // and seconds, followed by a trailing space.
        String date = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ").format(new Date(item.getCreateTime()));
        holder.itemTime.setText(date);
        holder.txtTitle.setText(item.getTitle());
        // setCompoundDrawables draws nothing for a drawable without bounds. Each icon is therefore
        // given bounds of its own minimum size before it is placed above the text.
        if (item.isPraise()) {
            Drawable drawable = getDrawable(R.mipmap.ico_like_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.txtGood.setCompoundDrawables(null, drawable, null, null);
        } else {
            Drawable drawable = getDrawable(R.mipmap.ico_like_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.txtGood.setCompoundDrawables(null, drawable, null, null);
        }
        // Concatenating with an empty string turns the count into text; an int passed straight to
        // setText would be read as a string resource id.
        holder.txtGood.setText(item.getPraise() + "");
    }

    /**
     * Marks the item as liked, stores the new count and rebinds only that row, which switches the
     * icon to the on state. Positions at or beyond the end of the data are ignored.
     */
    public void updatePraise(int position, int count) {
        if (position < data.size()) {
            data.get(position).setPraise(true);
            data.get(position).setPraise(count);
            notifyItemChanged(position);
        }
    }

    /**
     * The ids in these annotations match the ones InfoAdapter$ViewHolder_ViewBinding looks up.
     * That class assigns these package-private fields directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ngrid_layout)
        NineGridlayout ivNgridLayout;
        @BindView(R.id.iv_oneimage)
        ImageView ivOneimage;
        @BindView(R.id.txt_time)
        TextView itemTime;
        @BindView(R.id.txt_source)
        TextView txtSource;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_good)
        TextView txtGood;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }

}
