/*
 * Shows a list of submitted appraisal entries as RecyclerView rows typed to EntriesBean, so no
 * cast is needed when reading data. bindData loads a square thumbnail, writes the name and a
 * two-line size/years text, and formats the submit time. It shows the appraisal result section
 * only for status 3, hiding it for any other status. Row layout, holder creation and binding are
 * wired the same way as the other adapters: getLayoutResId, getViewHolder to createViewHolder, and
 * onBindViewHolder to bindData.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.model.AuthenticateListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class AuthenticateAdapter extends BaseRecyclerAdapter<AuthenticateListResults.DataBean.EntriesBean, RecyclerView.ViewHolder> {

    public AuthenticateAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_authenticate;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindData((ViewHolder) viewHolder, position);
    }

    public void bindData(ViewHolder holder, int position) {
        AuthenticateListResults.DataBean.EntriesBean entry = data.get(position);

        // The default is set first so a recycled row never shows the previous entry's image when
        // this entry's URL is empty or while loading.
        holder.ivMain.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(entry.getImgUrl())) {
            // Both sides use the same x88 dimension, so the requested image is square.
            int width = (int) context.getResources().getDimension(R.dimen.x88);
            int height = (int) context.getResources().getDimension(R.dimen.x88);
            // ico_default is passed as both Builder arguments.
            ImageLoader2.getInstance().loadImage(holder.ivMain, AppUtils.fitImageUrl(entry.getImgUrl(), width, height), new ImageOptions.Builder(R.mipmap.ico_default, R.mipmap.ico_default));
        }

        holder.txtAucCollection.setText(entry.getName());

        // Builds a size line ending in a newline, then a years line. A null value is replaced by a
        // fixed unknown label. Only null is checked, so an empty string prints just the label.
        // Example: size "30x40" and years null give "尺寸：30x40\n年代：未知".
        String s = "";
        if (entry.getSize() != null) {
            s = s + "尺寸：" + entry.getSize() + "\n";
        } else {
            s = s + "尺寸：未知\n";
        }

        if (entry.getYears() != null) {
            s = s + "年代：" + entry.getYears();
        } else {
            s = s + "年代：未知";
        }

        holder.txtAucCollectionAttr.setText(s);

        // createTime is passed as milliseconds and formatted to date, hour and minute.
        holder.txtSubmitTime.setText(DateUtils.formatDateHourMinuteOfMillis(entry.getCreateTime()));

        // Status 3 reveals the result section and status image and fills title, content and
        // appraisal time. Other statuses only hide those views and leave their old text in place;
        // it stays unseen while hidden. Both branches set visibility so recycled rows are reset.
        if (entry.getStatus() == 3) {
            holder.layoutResults.setVisibility(View.VISIBLE);
            holder.imgStatus.setVisibility(View.VISIBLE);
            holder.txtAuthenticateResults.setText(entry.getAppraisalTitle());
            holder.txtAuthenticateContent.setText(entry.getAppraisalContent());
            holder.txtAuthenticateTime.setText(DateUtils.formatDateHourMinuteOfMillis(entry.getAppraisalTime()));
        } else {
            holder.layoutResults.setVisibility(View.GONE);
            holder.imgStatus.setVisibility(View.GONE);
        }
    }


    /**
     * Fields are filled by ViewInjector.bind, so every id below must exist in item_authenticate.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView ivMain;
        @BindView(R.id.txt_auc_collection)
        TextView txtAucCollection;
        @BindView(R.id.txt_auc_collection_attr)
        TextView txtAucCollectionAttr;
        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.txt_submit_time)
        TextView txtSubmitTime;
        @BindView(R.id.img_status)
        ImageView imgStatus;
        @BindView(R.id.txt_authenticate_results)
        TextView txtAuthenticateResults;
        @BindView(R.id.txt_authenticate_content)
        TextView txtAuthenticateContent;
        @BindView(R.id.txt_authenticate_time)
        TextView txtAuthenticateTime;
        @BindView(R.id.layout_results)
        LinearLayout layoutResults;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
