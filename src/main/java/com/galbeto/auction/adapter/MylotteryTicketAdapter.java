/*
 * Lists ticket number strings in item_my_ticket rows and highlights the row whose number equals
 * selectedNo. The base adapter builds rows from createViewHolder and getLayoutId, and
 * onBindViewHolder passes each position to bindItem, which styles and fills the row.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.galbeto.mvp.kit.ViewInjector;

public class MylotteryTicketAdapter extends BaseRecyclerAdapter<String, MylotteryTicketAdapter.ViewHolder> {
    private String selectedNo;

    public MylotteryTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return newViewHolder(v);
    }

    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_ticket;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Only stores the value; rows already on screen keep their old styling until they are bound
     * again, for example after the caller calls notifyDataSetChanged.
     */
    public void setSelectedNo(String selectedNo) {
        this.selectedNo = selectedNo;
    }

    public void bindItem(ViewHolder holder, int position) {
        String no = data.get(position);
        // A null selection highlights nothing, and every number equal to the selection is
        // highlighted. Both branches set the background and the text color, so a recycled row
        // loses its old styling.
        if (selectedNo != null && selectedNo.equals(no)) {
            holder.txtNo.setBackgroundResource(R.drawable.selector_btn_pay);
            holder.txtNo.setTextColor(getColor(R.color.color_e86433));
        } else {
            holder.txtNo.setBackgroundResource(R.drawable.shape_btn_line_gray);
            holder.txtNo.setTextColor(getColor(R.color.color_ff9b9b9b));
        }
        holder.txtNo.setText(no);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_no)
        TextView txtNo;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewInjector.bind(this, itemView);
        }
    }
}
