package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.auction.model.AddressListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * The address book: one row an address (consignee, phone, full address) with a delete control.
 * A tap on the row reaches the item click listener with tag 0, on the delete control with tag 1.
 */
public class AddressAdapter extends BaseRecyclerAdapter<AddressListResults.DataBean.ListBean, AddressAdapter.ViewHolder> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new LinearLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AddressListResults.DataBean.ListBean item = dataList.get(position);
        holder.text.setText(item.getConsignee() + "  " + item.getTelephone() + "\n" + item.getProvince()
                + item.getCity() + item.getArea() + item.getStreet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(holder.getAdapterPosition(), item, 0, holder);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(holder.getAdapterPosition(), item, 1, holder);
                }
            }
        });
    }

    public void removeItem(int position) {
        removeElement(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView delete;

        public ViewHolder(LinearLayout row) {
            super(row);
            int padding = (int) (12 * row.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            text = new TextView(row.getContext());
            delete = new TextView(row.getContext());
            delete.setText("删除");
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(delete);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
