/*
 * Lists log entries of a details result: each row shows the entry's describe text, type and create
 * time. It uses the same row layout as RecommendDetailsAdapter, but it sets no padding and has no
 * fallback text.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.model.PartnerInviteDetailsResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * @Package com.galbeto.auction.adapter 收益明细列表
 **/
public class RecommendPrizeDetailsAdapter extends BaseRecyclerAdapter<PartnerInviteDetailsResults.DataBean.LogsBean, RecommendPrizeDetailsAdapter.ViewHolder> {

    private int viewType = 0;

    public RecommendPrizeDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_detail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each value goes to its text as the bean returns it, with no default applied. Every text
        // is rewritten on each bind, so nothing is left over from a recycled row.
        PartnerInviteDetailsResults.DataBean.LogsBean data = dataList.get(position);
        holder.txtPrize.setText(data.getDescribe());
        holder.txtType.setText(data.getType());
        holder.txtTime.setText(data.getCreateTime());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_prize_type)
        TextView txtType;
        @BindView(R.id.txt_prize_time)
        TextView txtTime;
        @BindView(R.id.txt_prize)
        TextView txtPrize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
