/*
 * Binds points-shop orders, held in the adapter's own copy of the list. The row buttons become
 * calls on one OrderActionListener, each passing the order number. setData replaces the rows and
 * addData appends a page; both redraw all rows and treat null as empty. For each row, the order
 * status picks the status text, which buttons appear and what the action button does.
 */
package com.galbeto.auction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.constant.OrderStatus;
import com.galbeto.auction.model.GoodsOrderListResult;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleViewAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Points orders of the shop order tabs. The action button follows the status: an unpaid order
 * pays, an order on its way confirms receipt (and shows logistics); other orders have none.
 */
public class ShopOrderAdapter extends PtrRecycleViewAdapter<ShopOrderAdapter.ViewHolder> {
    /**
     * Status 1 is matched alongside OrderStatus.WAIT_SEND (2) and WAIT_RECEIVE (3) in one switch.
     * The three case values must stay distinct, or the switch no longer compiles.
     */
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_RECEIVED = 4;

    private final List<GoodsOrderListResult.Order> data = new ArrayList<>();
    private OrderActionListener listener;

    public ShopOrderAdapter(List<GoodsOrderListResult.Order> orders) {
        setData(orders);
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the internal list itself, so changes made through it are not announced to the view.
     */
    public List<GoodsOrderListResult.Order> getData() {
        return data;
    }

    public void setData(List<GoodsOrderListResult.Order> orders) {
        data.clear();
        if (orders != null) data.addAll(orders);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsOrderListResult.Order> orders) {
        if (orders != null) data.addAll(orders);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsOrderListResult.Order order = data.get(position);
        holder.nameTv.setText(order.getName());
        holder.priceTv.setText(order.getIntegralNum() + "积分");
        ImageLoader2.getInstance().loadImage(holder.goodsIv, order.getImgUrl());
        // Before the switch, logistics is hidden and the action is shown, because holders are
        // recycled. Each case then turns on only what its status needs. This way a row reused from
        // an order on its way does not keep its logistics button.
        holder.logisticsTv.setVisibility(View.GONE);
        holder.actionTv.setVisibility(View.VISIBLE);
        switch (order.getOrderStatus()) {
            case STATUS_UNPAID:
                holder.statusTv.setText("待付款");
                holder.actionTv.setText("去付款");
                holder.actionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number comes from the order captured at bind time. With no listener
                        // set, the tap does nothing.
                        if (listener != null) listener.onPay(order.getOrderNo());
                    }
                });
                break;
            case OrderStatus.WAIT_SEND:
                holder.statusTv.setText("待发货");
                holder.actionTv.setVisibility(View.GONE);
                break;
            case OrderStatus.WAIT_RECEIVE:
                holder.statusTv.setText("待收货");
                holder.actionTv.setText("确认收货");
                holder.actionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onConfirmReceipt(order.getOrderNo());
                    }
                });
                holder.logisticsTv.setVisibility(View.VISIBLE);
                holder.logisticsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onLogistics(order.getOrderNo());
                    }
                });
                break;
            // Any status not matched above, 4 included, is shown as received and has no action
            // button.
            default:
                holder.statusTv.setText("已收货");
                holder.actionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each method receives the order number of the row that was tapped.
     */
    public interface OrderActionListener {
        void onLogistics(String num);

        void onConfirmReceipt(String num);

        void onPay(String num);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsIv;
        TextView nameTv;
        TextView priceTv;
        TextView statusTv;
        TextView actionTv;
        TextView logisticsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsIv = (ImageView) itemView.findViewById(R.id.goods_iv);
            nameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.goods_price_tv);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv);
            actionTv = (TextView) itemView.findViewById(R.id.action_tv);
            logisticsTv = (TextView) itemView.findViewById(R.id.logistics_tv);
        }
    }
}
