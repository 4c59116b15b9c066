/*
 * Lists invitation entries. Each row shows the invitee's name, the invite time, a running number
 * and a collapsible list of log rows. At most one row is expanded, and selectedPosition records
 * which. bindItem draws every row from that field. The toggle listener updates the field, redraws
 * the previously open row through notifyItemChanged, and switches the tapped row directly. Row
 * taps go through one shared listener that reads the holder and position back from view tags set
 * during binding.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.auction.R;
import com.galbeto.auction.model.InviteListResults;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<InviteListResults.DataBean.EntryBean, RecommendAdapter.ViewHolder> {
    private boolean showDetail = false;

    /**
     * One listener instance serves every row. It depends on bindItem having stored the holder and
     * position tags on the same view before any click.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ViewHolder holder = (ViewHolder) v.getTag(R.id.tag_holder);
            int position = (Integer) v.getTag(R.id.tag_position);
            if (getOnItemClickListener() != null) {
                // The position is the one stored at the row's last bind, and the child position
                // passed here is 0.
                getOnItemClickListener().onItemClick(position, items.get(position), 0, holder);
            }
        }
    };

    /**
     * Adapter position of the expanded row, or -1 when none is open. The field is public, but a
     * change made from outside shows only when the affected rows are bound again.
     */
    public int selectedPosition = -1;

    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Needs position to be inside items. A null entry is allowed and shows as a row with empty
     * texts and no logs.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final InviteListResults.DataBean.EntryBean item = items.get(position);

        holder.itemView.setTag(R.id.tag_holder, holder);
        holder.itemView.setTag(R.id.tag_position, position);
        // Each bind re-registers the same shared listener, so the row view never keeps a listener
        // specific to an earlier item.
        holder.itemView.setOnClickListener(itemClickListener);

        // A null item, or an empty name or time, clears that text.
        if (item != null && !TextUtils.isEmpty(item.getUserName())) {
            holder.txtName.setText(item.getUserName());
        } else {
            holder.txtName.setText("");
        }

        if (item != null && !TextUtils.isEmpty(item.getInviterTime())) {
            holder.txtTime.setText(item.getInviterTime());
        } else {
            holder.txtTime.setText("");
        }
        // Null logs empty the container, so a recycled row does not keep the previous entry's log
        // rows.
        if (item != null && item.getLogs() != null) {
            fillLogs(item.getLogs(), holder.ll_item_layout);
        } else {
            holder.ll_item_layout.removeAllViews();
        }
        // Position 0 is labelled 1、 and position 4 is labelled 5、.
        holder.txtId.setText((position + 1) + "、");

        // The open row shows its log container, title and divider; every other row hides them.
        if (position != selectedPosition) {
            holder.ll_item_layout.setVisibility(View.GONE);
            holder.ll_item_title.setVisibility(View.GONE);
            holder.v_detail1.setVisibility(View.GONE);
            holder.txtIncome.setText("明细");
        } else {
            holder.ll_item_layout.setVisibility(View.VISIBLE);
            holder.ll_item_title.setVisibility(View.VISIBLE);
            holder.v_detail1.setVisibility(View.VISIBLE);
            holder.txtIncome.setText("收起");
        }

        // toggles the detail list of this row
        holder.txtIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the open row collapses it. Clicking another row opens it and closes
                // the row opened earlier.
                if (position == selectedPosition) {
                    // Collapsing touches only this holder. No other row needs redrawing because no
                    // other row was open.
                    selectedPosition = -1;
                    holder.ll_item_layout.setVisibility(View.GONE);
                    holder.ll_item_title.setVisibility(View.GONE);
                    holder.v_detail1.setVisibility(View.GONE);
                    holder.txtIncome.setText("明细");
                } else {
                    // Example: row 2 is open and row 5 is tapped. opened is 2 and selectedPosition
                    // becomes 5. notifyItemChanged(2) rebinds row 2 with its details hidden, and
                    // row 5 is expanded here without a rebind.
                    int opened = selectedPosition;
                    selectedPosition = position;
                    // A value of -1 means nothing was open, so there is no row to refresh.
                    if (opened >= 0) {
                        notifyItemChanged(opened);
                    }
                    holder.ll_item_layout.setVisibility(View.VISIBLE);
                    holder.ll_item_title.setVisibility(View.VISIBLE);
                    holder.v_detail1.setVisibility(View.VISIBLE);
                    holder.txtIncome.setText("收起");
                }
            }
        });
    }

    /**
     * Rebuilds the log container from scratch. Removing the old children first keeps a rebind from
     * appending duplicates, and an empty list leaves the container empty. Each child is inflated
     * without a parent, so full-width, wrap-height layout params are set by hand before it is
     * added.
     */
    private void fillLogs(List<InviteListResults.DataBean.EntryBean.LogsBean> logs, LinearLayout ll) {
        ll.removeAllViews();
        int length = logs.size();
        for (int i = 0; i < length; i++) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View child = inflater.inflate(R.layout.check_share_detail_item, null);
            TextView txt_prize_type = (TextView) child.findViewById(R.id.txt_prize_type);
            TextView txt_prize_time = (TextView) child.findViewById(R.id.txt_prize_time);
            TextView txt_prize = (TextView) child.findViewById(R.id.txt_prize);
            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            child.setLayoutParams(layoutParam);
            // The tag records the log's index in the list.
            child.setTag(i);
            txt_prize_type.setText(logs.get(i).getType());
            txt_prize_time.setText(logs.get(i).getCreateTime());
            txt_prize.setText(logs.get(i).getDescribe());

            ll.addView(child);
        }
    }


    /**
     * Static, so a holder keeps no reference to the adapter. Its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_id)
        TextView txtId;
        @BindView(R.id.txt_income)
        TextView txtIncome;
        @BindView(R.id.ll_item_layout)
        LinearLayout ll_item_layout;
        @BindView(R.id.v_detail1)
        View v_detail1;
        @BindView(R.id.ll_item_title)
        LinearLayout ll_item_title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
