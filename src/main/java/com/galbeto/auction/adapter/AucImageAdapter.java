/*
 * Binds the appraisal image list held in the base adapter's data. Each bean carries a url or a
 * file path, plus flags for uploaded and failed. Every tap goes to the base adapter's item-click
 * listener together with the holder. The holder's getters give that listener direct access to the
 * tile's image, delete and retry views.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AuthenticateInfoResults;
import com.galbeto.auction.widget.ProcessImageView;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;

import java.io.File;

/**
 * The image grid of an appraisal request: uploaded images (http urls), local images being
 * uploaded (file paths) and the trailing "add" tile. Actions reported to the item-click listener:
 * 0 a tap on a tile, 1 its delete button, 2 its retry-upload button.
 */
public class AucImageAdapter extends BaseRecyclerAdapter<AuthenticateInfoResults.DataBean.ImgUrlsBean, AucImageAdapter.ViewHolder> {

    public AucImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_auc_image;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void addItem(AuthenticateInfoResults.DataBean.ImgUrlsBean item) {
        data.add(item);
        // Only the new last position is notified, so the existing tiles are not rebound.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AuthenticateInfoResults.DataBean.ImgUrlsBean item = data.get(position);
        // Each bind first returns the image to its plain state and hides progress. A recycled
        // holder may still show another tile's progress, and this clears it.
        holder.image.reset();
        holder.image.hideProgress();
        // The retry control follows isFail() on every tile, the add tile included.
        holder.txtResetUpload.setVisibility(item.isFail() ? View.VISIBLE : View.GONE);
        // The literal url "add" marks the add tile, which never shows a delete button.
        if ("add".equals(item.getImgUrl())) {
            holder.imgDel.setVisibility(View.GONE);
            holder.image.setImageResource(R.mipmap.ico_add_img);
        } else {
            // A tile still uploading shows no delete button; markUploadSucceeded shows it.
            holder.imgDel.setVisibility(item.isUpload() ? View.VISIBLE : View.GONE);
            ImageOptions options = new ImageOptions.Options(R.drawable.ico_default, R.drawable.ico_default);
            // A url that contains "http" is loaded from the network. Anything else, such as
            // "/sdcard/a.jpg", is opened as a local file.
            if (item.getImgUrl() != null && item.getImgUrl().contains("http")) {
                ImageLoader2.getInstance().loadImage(holder.image, item.getImgUrl(), options);
            } else {
                ImageLoader2.getInstance().load(holder.image, new File(String.valueOf(item.getImgUrl())), options);
            }
        }
        holder.itemView.setOnClickListener(click(holder, 0));
        holder.imgDel.setOnClickListener(click(holder, 1));
        holder.txtResetUpload.setOnClickListener(click(holder, 2));
    }

    private View.OnClickListener click(final ViewHolder holder, final int action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time. Taps are ignored when no listener is set or
                // when the holder is no longer bound (-1). The action code 0, 1 or 2 tells the
                // listener which control was hit.
                int pos = holder.getAdapterPosition();
                if (getOnItemClickListener() != null && pos >= 0) {
                    getOnItemClickListener().onItemClick(pos, data.get(pos), action, holder);
                }
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ProcessImageView image;
        ImageView imgDel;
        TextView txtResetUpload;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ProcessImageView) itemView.findViewById(R.id.image);
            imgDel = (ImageView) itemView.findViewById(R.id.img_del);
            txtResetUpload = (TextView) itemView.findViewById(R.id.txt_reset_upload);
        }

        public ProcessImageView getImage() {
            return image;
        }

        public ImageView getImgDel() {
            return imgDel;
        }

        public TextView getTxtResetUpload() {
            return txtResetUpload;
        }
    }
}
