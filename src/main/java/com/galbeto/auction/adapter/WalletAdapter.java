/*
 * Lists records in a RecyclerView, one item_wallet row each, formatting balance and amount by the
 * unit given to the constructor. For unit 1 the stored values are divided by 100 before display;
 * any other unit shows them unchanged. Record type 0 gets a plus sign and one color, and every
 * other type gets a minus sign and another color.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.WalletRecordResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

import java.math.BigDecimal;

public class WalletAdapter extends BaseRecyclerAdapter<WalletRecordResults.DataBean.ListBean, WalletAdapter.ViewHolder> {
    /**
     * Fixed for the adapter's lifetime; only the value 1 triggers division by 100.
     */
    private int amountUnit;

    public WalletAdapter(Context context, int amountUnit) {
        super(context);
        this.amountUnit = amountUnit;
    }

    @Override
    public WalletAdapter.ViewHolder createViewHolder(View view) {
        return new WalletAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet;
    }

    @Override
    public void onBindViewHolder(WalletAdapter.ViewHolder holder, int position) {
        WalletRecordResults.DataBean.ListBean bean = items.get(position);
        String balance;
        String amount;
        // unit 1: values are in hundredths and shown divided by 100
        if (this.amountUnit == 1) {
            // BigDecimal gives exactly two decimals, rounding toward positive infinity. For
            // example, a balance of 12345 shows as 123.45 and 5 shows as 0.05.
            BigDecimal bigDecimal = new BigDecimal(bean.getBalance());
            BigDecimal divisor = new BigDecimal(100);
            balance = bigDecimal.divide(divisor, 2, BigDecimal.ROUND_CEILING) + "";
        } else {
            balance = bean.getBalance() + "";
        }
        if (bean.getType() == 0) {
            holder.txtDetailsAmount.setTextColor(this.getColor(R.color.color_ff6aa547));
            if (this.amountUnit == 1) {
                // The amount uses double division instead, so the scale is not fixed: 250 shows as
                // +2.5 and 300 as +3.0.
                amount = "+" + bean.getAmount() / 100.0;
            } else {
                amount = "+" + bean.getAmount();
            }
        } else {
            holder.txtDetailsAmount.setTextColor(this.getColor(R.color.color_ffe86433));
            if (this.amountUnit == 1) {
                amount = "-" + bean.getAmount() / 100.0;
            } else {
                amount = "-" + bean.getAmount();
            }
        }
        holder.txtDetailsType.setText(bean.getMsgX());
        holder.txtDetailsAmount.setText(amount);
        // The time text comes from the record's getData value.
        holder.txtDetailsTime.setText(bean.getData());
        holder.txtDetailsBalance.setText(balance);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_details_type)
        TextView txtDetailsType;
        @BindView(R.id.txt_details_time)
        TextView txtDetailsTime;
        @BindView(R.id.txt_details_amount)
        TextView txtDetailsAmount;
        @BindView(R.id.txt_details_balance)
        TextView txtDetailsBalance;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }

}
