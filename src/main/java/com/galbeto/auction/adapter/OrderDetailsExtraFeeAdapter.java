/*
 * Lists an order's extra fees, with one row per ExtraFeelistBean showing its name and its price.
 * The base adapter inflates rows from the layout given by getLayoutId and wraps them through
 * createViewHolder. onBindViewHolder fills the two text views. No click handling is set up here.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.OrderDetailsResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

public class OrderDetailsExtraFeeAdapter extends BaseRecyclerAdapter<OrderDetailsResults.DataBean.ExtraFeelistBean,
        OrderDetailsExtraFeeAdapter.ViewHolder> {
    public OrderDetailsExtraFeeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_details_extra_fee;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailsResults.DataBean.ExtraFeelistBean extraFeelistBean = dataList.get(position);
        holder.txtName.setText(extraFeelistBean.getName());
        // The yuan sign is put in front of whatever StringUtils.formatPrice returns for the bean's
        // price. Any scaling or decimal places come from that helper, not from this line.
        holder.txtPrice.setText("¥"+ StringUtils.formatPrice(extraFeelistBean.getPrice()));
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_price)
        TextView txtPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
