/*
 * Shows a list of auction orders as rows and sends taps on each row's buttons either to order
 * screens or to an OrderActionListener. newViewHolder builds a ViewHolder whose fields
 * ViewInjector binds from the item_order layout. onBindViewHolder passes each position to
 * bindOrder, which fills the image, type, description, hammer time and price, attaches click
 * handlers, and then picks which button block shows from the order's status code. Actions the
 * adapter cannot finish itself (paying a deposit, confirming receipt, resetting an order) go to
 * the listener, and each of them is skipped while no listener is set.
 */
package com.galbeto.auction.adapter;

import android.app.Activity;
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
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.order.AfterSalesActivity;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.order.OrderDetailsActivity;
import com.galbeto.auction.ui.activity.order.PayWayActivity;
import com.galbeto.auction.ui.activity.order.SettingOrderActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.kit.ViewInjector;

public class OrderAdapter extends BaseRecyclerAdapter<OrderListResults.DataBean.OrderlistBean, OrderAdapter.ViewHolder> {


    /**
     * Receives the deposit, receipt and reset actions. It is read when a click happens, not at
     * bind time, so a listener set after binding still gets every tap.
     */
    private OrderActionListener listener;


    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    /**
     * Delegates to createViewHolder, so whatever that method returns is the holder used for every
     * row.
     */
    @Override
    public ViewHolder newViewHolder(View v) {
        return createViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindOrder(holder, position);
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * Layout inflated for each row. It must contain every id the ViewHolder binds, or binding
     * fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_auction)
        ImageView imgAuction;
        @BindView(R.id.txt_auction_type)
        TextView txtAuctionType;
        @BindView(R.id.txt_auction_desc)
        TextView txtAuctionDesc;
        @BindView(R.id.txt_auction_time)
        TextView txtAuctionTime;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_wait_delivery)
        TextView txtWaitDelivery;
        @BindView(R.id.layout_delivery_take)
        LinearLayout layoutDeliveryTake;
        @BindView(R.id.txt_deposit)
        TextView txtDeposit;
        @BindView(R.id.layout_pay)
        LinearLayout layoutPay;
        @BindView(R.id.txt_pay)
        TextView txtPay;
        @BindView(R.id.txt_reset_order)
        TextView txtResetOrder;
        @BindView(R.id.txt_check_contract)
        TextView txtCheckContract;
        @BindView(R.id.txt_check_contract1)
        TextView txtCheckContract1;
        @BindView(R.id.txt_lookup_logistics)
        TextView txtLookupLogistics;
        @BindView(R.id.txt_after_sales)
        TextView txtAfterSales;
        @BindView(R.id.txt_order_right1)
        TextView txtOrderRight1;
        @BindView(R.id.txt_order_right2)
        TextView txtOrderRight2;
        @BindView(R.id.layout_details)
        LinearLayout layoutDetails;
        @BindView(R.id.layout_wait_take)
        LinearLayout layoutWaitTake;
        /**
         * The text txtWaitDelivery has straight after inflation, captured once per holder. Status
         * 20 writes it back because statuses 22 and 31 overwrite that view's text on a recycled
         * row.
         */
        CharSequence waitDeliveryText;


        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
            // Must run after ViewInjector.bind, because txtWaitDelivery is only assigned by that
            // call.
            waitDeliveryText = txtWaitDelivery.getText();
        }
    }

    /**
     * Fills the row for position from dataList. Every click handler captures the final item, so a
     * tap always acts on the order most recently bound to that row.
     */
    public void bindOrder(ViewHolder holder, int position) {
        final OrderListResults.DataBean.OrderlistBean item = dataList.get(position);
        // The placeholder is set first, so a recycled row never shows the previous order's picture
        // while loading or when this order has no image URL.
        holder.imgAuction.setImageResource(R.mipmap.ico_default);
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            // Only the first entry of the split URL list is loaded. It is sized through
            // AppUtils.fitImageUrl to the x165 by y146 dimension values, with the default icon as
            // the fallback.
            String[] urls = StringUtils.split(item.getImgUrl());
            if (urls != null) {
                int width = (int) (this.context.getResources().getDimension(R.dimen.x165));
                int height = (int) (this.context.getResources().getDimension(R.dimen.y146));
                ImageLoader2.getInstance().loadImage(holder.imgAuction, AppUtils.fitImageUrl(urls[0], width, height), new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        holder.txtAuctionType.setText(item.getAuctionType());
        holder.txtAuctionDesc.setText(item.getProductDescribe());
        holder.txtAuctionTime.setText("落槌时间：" + item.getCountdownTime());
        // Divides the bid price by the double 100.00, so the result prints with Java's default
        // double format: 12345 gives "¥123.45" and 1000 gives "¥10.0".
        holder.txtPrice.setText("¥" + item.getBidPrice() / 100.00);

        holder.layoutDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsActivity.start((Activity) context, item.getOrderNo());
            }
        });

        // What the pay button does depends on the status at click time. Status 0 opens
        // PayWayActivity with the whole order, and 10 hands the order to listener.onPayDeposit.
        // Any other status opens PayActivity if a payment number exists, or SettingOrderActivity
        // with the order token if it does not. For example, status 11 with a null payment number
        // goes to SettingOrderActivity.
        holder.txtPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getOrderStatus() == 0) {
                    PayWayActivity.start((Activity) context, item);
                } else if (item.getOrderStatus() == 10) {
                    if (listener != null)
                        listener.onPayDeposit(item);
                } else {
                    if (item.getPaymentNo() == null) {
                        SettingOrderActivity.start((Activity) context, item.getOrderToken());
                    } else {
                        PayActivity.start((Activity) context, item.getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
                    }
                }
            }
        });

        holder.txtLookupLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogisticsActivity.start((Activity) context, item.getOrderNo());
            }
        });

        // The reset button shows only for statuses 11 and 12 that already have a payment number.
        // Every other path hides it, so a recycled row does not keep a reset button from an
        // earlier order.
        if (item.getOrderStatus() == 11 || item.getOrderStatus() == 12) {
            if (item.getPaymentNo() != null) {
                holder.txtResetOrder.setVisibility(View.VISIBLE);
                holder.txtResetOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onResetOrder(item);
                    }
                });
            } else {
                holder.txtResetOrder.setVisibility(View.GONE);
            }
        } else {
            holder.txtResetOrder.setVisibility(View.GONE);
        }

        // Orders whose delivery way is anything but "delivery" make the logistics link INVISIBLE
        // rather than GONE, so it still keeps its place in the row.
        if ("delivery".equals(item.getDeliveryWay())) {
            holder.txtLookupLogistics.setVisibility(View.VISIBLE);
        } else {
            holder.txtLookupLogistics.setVisibility(View.INVISIBLE);
        }

        // The right-hand button and both contract buttons open the same web page in WebActivity,
        // built from this order's number.
        holder.txtOrderRight1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WebActivity.start((Activity) context, "http://app.auction.example/business-notray/std/app/view/notray/display?orderNo=" + item.getOrderNo(), 0x116);

            }
        });

        holder.txtCheckContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start((Activity) context, "http://app.auction.example/business-notray/std/app/view/notray/display?orderNo=" + item.getOrderNo(), 0x116);
            }
        });

        holder.txtCheckContract1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.start((Activity) context, "http://app.auction.example/business-notray/std/app/view/notray/display?orderNo=" + item.getOrderNo(), 0x116);
            }
        });

        // Both contract buttons are made visible before the switch. Status 0 hides the first and
        // status 22 hides the second, and without this reset a recycled row would keep them hidden
        // for other statuses.
        holder.txtCheckContract.setVisibility(View.VISIBLE);
        holder.txtCheckContract1.setVisibility(View.VISIBLE);

        // Picks one of three blocks: layoutPay for 0, 10, 11 and 12; layoutDeliveryTake for 20, 22
        // and 31; layoutWaitTake for 21, 23 and 30. A status code that is not listed changes no
        // block visibility, so the row keeps whatever its previous binding set.
        switch (item.getOrderStatus()) {

            case 0:
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtResetOrder.setVisibility(View.GONE);
                // For status 0 the pay button is labelled as order confirmation. The first
                // contract link is hidden with INVISIBLE, so it keeps its space.
                holder.txtPay.setText("确认订单");
                holder.txtCheckContract.setVisibility(View.INVISIBLE);
                break;
            // Statuses 10, 11 and 12 differ only in the pay button's label (deposit, balance,
            // plain pay). The click handler above uses the same codes to choose the action.
            case 10:
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtPay.setText("支付定金");

                break;
            case 11:
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtPay.setText("支付尾款");
                break;
            case 12:
                holder.layoutPay.setVisibility(View.VISIBLE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtPay.setText("支付");
                break;

            // Status 20 shows the delivery block with the text txtWaitDelivery had in the layout.
            // Statuses 22 and 31 set their own text.
            case 20:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.VISIBLE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtWaitDelivery.setVisibility(View.VISIBLE);
                holder.txtWaitDelivery.setText(holder.waitDeliveryText);
                break;

            // Statuses 21 and 23 both show the receipt block with confirm-receipt. Only 21 sets a
            // click handler on the after-sales button. For 23 the handler is cleared and it stays
            // the label set here.
            case 21:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.VISIBLE);
                holder.txtAfterSales.setVisibility(View.VISIBLE);
                holder.txtAfterSales.setText("申请售后");
                holder.txtAfterSales.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AfterSalesActivity.start((Activity) context, item.getOrderNo());
                    }
                });
                holder.txtOrderRight1.setVisibility(View.VISIBLE);
                holder.txtOrderRight2.setVisibility(View.VISIBLE);
                holder.txtOrderRight2.setText("确认收货");
                holder.txtOrderRight2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onConfirmReceipt(item);
                        }
                    }
                });

                break;
            // Status 22 reuses the delivery block to show a payment-timeout message. It hides the
            // right-hand button and the second contract link with INVISIBLE.
            case 22:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.VISIBLE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtWaitDelivery.setVisibility(View.VISIBLE);
                holder.txtOrderRight1.setVisibility(View.INVISIBLE);
                holder.txtWaitDelivery.setText("订单支付超时");
                holder.txtCheckContract1.setVisibility(View.INVISIBLE);
                break;
            case 23:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.VISIBLE);
                holder.txtAfterSales.setVisibility(View.VISIBLE);
                holder.txtAfterSales.setText("售后处理中");
                holder.txtAfterSales.setOnClickListener(null);
                holder.txtOrderRight1.setVisibility(View.VISIBLE);
                holder.txtOrderRight2.setVisibility(View.VISIBLE);
                holder.txtOrderRight2.setText("确认收货");
                holder.txtOrderRight2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onConfirmReceipt(item);
                        }
                    }
                });
                break;
            // Status 30 hides the after-sales button and txtOrderRight2, which leaves
            // txtOrderRight1 as the only visible action in layoutWaitTake.
            case 30:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.GONE);
                holder.layoutWaitTake.setVisibility(View.VISIBLE);
                holder.txtAfterSales.setVisibility(View.GONE);
                holder.txtOrderRight1.setVisibility(View.VISIBLE);
                holder.txtOrderRight2.setVisibility(View.GONE);
                holder.txtOrderRight2.setText("申请回购");
                holder.txtOrderRight2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                break;
            // Status 31 reuses the delivery block to show an order-closed message in
            // txtWaitDelivery.
            case 31:
                holder.layoutPay.setVisibility(View.GONE);
                holder.layoutDeliveryTake.setVisibility(View.VISIBLE);
                holder.layoutWaitTake.setVisibility(View.GONE);
                holder.txtWaitDelivery.setVisibility(View.VISIBLE);
                holder.txtWaitDelivery.setText("订单已关闭");
                break;
        }
    }

    /**
     * Each callback gets the order of the tapped row. onPayDeposit comes from the pay button at
     * status 10, onConfirmReceipt from txtOrderRight2 at statuses 21 and 23, and onResetOrder from
     * the reset button.
     */
    public interface OrderActionListener {
        void onPayDeposit(OrderListResults.DataBean.OrderlistBean order);

        void onConfirmReceipt(OrderListResults.DataBean.OrderlistBean order);

        void onResetOrder(OrderListResults.DataBean.OrderlistBean order);
    }
}
