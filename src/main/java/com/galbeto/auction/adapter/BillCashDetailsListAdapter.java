/*
 * Shows cash ledger entries in item_wallet rows: each entry's reason, time and signed amount,
 * coloured by entry type. onBindViewHolder reads the entry from the base class's data list and
 * sends row clicks to the listener registered on the base class. It also hides the "more" view and
 * both balance views on every row. newViewHolder wraps each inflated row in the inner ViewHolder,
 * whose constructor wires its fields.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.BillCashDetailsListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

import java.math.BigDecimal;

public class BillCashDetailsListAdapter extends BaseRecyclerAdapter<BillCashDetailsListResults.DataBean.LogsBean, BillCashDetailsListAdapter.ViewHolder> {

    public BillCashDetailsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BillCashDetailsListAdapter.ViewHolder newViewHolder(View view) {
        return new BillCashDetailsListAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_wallet;
    }

    @Override
    public void onBindViewHolder(final BillCashDetailsListAdapter.ViewHolder holder, final int position) {
        // data is the list held by BaseRecyclerAdapter; position must be within its bounds.
        final BillCashDetailsListResults.DataBean.LogsBean log = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    // The listener gets the position captured at bind time, this entry and a view
                    // type of 0.
                    getOnItemClickListener().onItemClick(position, log, 0, holder);
                }
            }
        });
        //隐藏资金流水更多
        holder.txtMore.setVisibility(View.GONE);
        // The amount is divided by 100 and kept to two decimals with ROUND_CEILING, so any
        // remainder rounds toward positive infinity. For example 12345 gives "123.45" and 1.001
        // gives "1.01".
        String price = "" + new BigDecimal(log.getAmount()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_CEILING);
        String temp = "";
        // Type 0 gets a "+" prefix and the first colour. Every other type value gets "-" and the
        // second colour.
        if (log.getType() == 0) {
            holder.txtDetailsAmount.setTextColor(getColor(R.color.color_ff6aa547));
            temp = "+" + price;
        } else {
            holder.txtDetailsAmount.setTextColor(getColor(R.color.color_ffe86433));
            temp = "-" + price;
        }
        holder.txtDetailsType.setText(log.getReason());
        holder.txtDetailsAmount.setText(temp);
        holder.txtDetailsTime.setText(log.getTime());

        //隐藏累计余额
        holder.txtDetailsBalance.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the balance views' space in the row. The "more" view uses GONE above, so
        // it takes no space.
        holder.txtBalance.setVisibility(View.INVISIBLE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_details_type)
        TextView txtDetailsType;
        @BindView(R.id.txt_balance)
        TextView txtBalance;
        @BindView(R.id.txt_details_time)
        TextView txtDetailsTime;
        @BindView(R.id.txt_details_amount)
        TextView txtDetailsAmount;
        @BindView(R.id.txt_details_balance)
        TextView txtDetailsBalance;
        @BindView(R.id.txt_more)
        TextView txtMore;

        public ViewHolder(View view) {
            super(view);
            ViewInjector.bind(this, view);
        }
    }
}
