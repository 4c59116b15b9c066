/*
 * Shows an earnings list in which each row holds an entry's introduce text as its type, its time,
 * and either its describe text or its paid amount. The base adapter keeps the list and the
 * context. This class names the row layout and builds holders from the row views.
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
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * @Package com.galbeto.auction.adapter 收益明细列表
 **/
public class RecommendDetailsAdapter extends BaseRecyclerAdapter<PartnerInviteDetailsResults.DataBean.OrderlistBean, RecommendDetailsAdapter.ViewHolder> {

    private int viewType = 0;

    public RecommendDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Shares this row layout with RecommendPrizeDetailsAdapter, so the holders of both
        // adapters bind the same three ids.
        return R.layout.item_recommend_detail;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The left padding is applied on every bind, so each recycled row gets the same indent.
        // getDimensionPixelSize turns the x12 dimension into whole pixels.
        holder.itemView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.x12), 0, 0, 0);
        PartnerInviteDetailsResults.DataBean.OrderlistBean data = dataList.get(position);
        // Any non-null describe wins, even an empty one. Only null falls back to the formatted
        // paid amount with the 元 suffix.
        if (data.getDescribe() != null) {
            holder.txtPrize.setText(data.getDescribe());
        } else {
            holder.txtPrize.setText(StringUtils.formatPrice(data.getPaidAmount()) + "元");
        }
        holder.txtType.setText(data.getIntroduce());
        holder.txtTime.setText(data.getTime());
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
