/*
 * Backs a grid of local image paths in which the literal entry "add" stands for an add tile rather
 * than a file. Callers change the list through addItem, removeItem and removeAt, and each of these
 * redraws the whole list. onBindViewHolder shows the add icon, or a file thumbnail with a delete
 * button. It hides the image at positions at or past maxImageCount. Taps on a tile and on its
 * delete icon both go to the one item click listener, which tells them apart by ACTION_ITEM_CLICK
 * and ACTION_DELETE_CLICK.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ProcessImageView;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.imageloader.ImageLoader2;

import java.io.File;

public class OfflinePayImageAdapter extends BaseRecyclerAdapter<String, OfflinePayImageAdapter.ViewHolder> {
    public static final int ACTION_ITEM_CLICK = 0;
    public static final int ACTION_DELETE_CLICK = 1;

    /**
     * With the default of 9, indexes 0 to 8 show their image and index 9 onward is bound but has
     * its image set GONE.
     */
    private int maxImageCount = 9;

    public OfflinePayImageAdapter(Context context) {
        super(context);
    }

    public void setMaxImageCount(int maxImageCount) {
        this.maxImageCount = maxImageCount;
    }

    /** Appends one path (or the "add" tile) and shows it. */
    public void addItem(String path) {
        dataList.add(path);
        notifyDataSetChanged();
    }

    /** Removes the first entry equal to path. */
    public void removeItem(String path) {
        dataList.remove(path);
        notifyDataSetChanged();
    }

    /**
     * Removes by index rather than by value, so later entries shift down by one.
     * notifyDataSetChanged then rebinds them with their new positions.
     */
    public void removeAt(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final String path = dataList.get(position);
        // Only the image view is hidden here. imgDel visibility is decided separately below, by
        // whether the entry is the add tile.
        if (position >= maxImageCount) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }
        /*还原成原始状态*/
        holder.image.reset();
        // Putting the literal first means a null entry does not throw at this comparison.
        if ("add".equals(path)) {
            holder.imgDel.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.ico_add_img);
        } else {
            holder.imgDel.setVisibility(View.VISIBLE);
            // The same ico_default drawable is passed as both Options arguments while the
            // thumbnail loads from the local file.
            ImageLoader2.getInstance()
                    .load(holder.image,
                            new File(path),
                            new ImageOptions.Options(R.drawable.ico_default, R.drawable.ico_default));
        }
        /*条目点击监听*/
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // position and path are captured when the row is bound. Every list change calls
            // notifyDataSetChanged, which rebinds rows so these values are refreshed.
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, path, ACTION_ITEM_CLICK, holder);
            }
        });
        /*删除图片*/
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            // Reports the same position and path with ACTION_DELETE_CLICK. The listener must do
            // the removal itself, for example with removeAt(position).
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener() != null)
                    getOnItemClickListener().onItemClick(position, path, ACTION_DELETE_CLICK, holder);
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The fields must not be private, because the ViewBinding class assigns them directly when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ProcessImageView image;
        @BindView(R.id.img_del)
        ImageView imgDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ProcessImageView getImage() {
            return image;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_auc_image;
    }
}
