/*
 * Binds each saved address to one row and turns taps into item-click callbacks that carry the
 * row's position, its address bean and an action code. Rows come from the base adapter's data
 * list. The row and its delete control get their listeners from one factory, so both report in the
 * same way and differ only in the action.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * Address book rows: consignee, phone, the full address and the default mark. A tap on the row is
 * action 0, a tap on its delete control action 1 (AddressActivity switches on these).
 */
public class AddressAdapter extends BaseRecyclerAdapter<AddressListResults.DataBean.ListBean, AddressAdapter.ViewHolder> {

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_address;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AddressListResults.DataBean.ListBean item = data.get(position);
        holder.txtName.setText(item.getConsignee());
        holder.txtPhone.setText(item.getTelephone());
        // The four address parts are joined with no separator, so province "P", city "C", area "A"
        // and street "S" show as "PCAS". The default mark appears only when isState() is true;
        // otherwise it is removed from the layout.
        holder.txtAddress.setText(item.getProvince() + item.getCity() + item.getArea() + item.getStreet());
        holder.txtDefault.setVisibility(item.isState() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(click(holder, 0));
        holder.txtDelete.setOnClickListener(click(holder, 1));
    }

    /**
     * The position is read when the tap happens, not at bind time, so a row that moved after
     * binding still reports its current item. A tap does nothing when no listener is set or when
     * the holder is no longer in the adapter (position -1).
     */
    private View.OnClickListener click(final ViewHolder holder, final int action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (getOnItemClickListener() != null && pos >= 0) {
                    getOnItemClickListener().onItemClick(pos, data.get(pos), action, holder);
                }
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtPhone;
        TextView txtAddress;
        TextView txtDefault;
        TextView txtDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtPhone = (TextView) itemView.findViewById(R.id.txt_phone);
            txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
            txtDefault = (TextView) itemView.findViewById(R.id.txt_default);
            txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        }
    }
}
