/*
 * Shows goods types as labels and keeps at most one selected, stored as its position in the list.
 * getSelectedTypeId turns that position into the type id used for filtering, and resetSelection
 * clears it. Every change redraws all rows, so the label that was selected before loses its
 * selected look.
 */
package com.galbeto.auction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.GoodsTypeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods types in the shop's filter drawer; a tap selects one type, a second tap on it clears the
 * selection (type id 0 = all goods).
 */
public class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.ViewHolder> {
    private final List<GoodsTypeResult.GoodsType> types = new ArrayList<>();
    /**
     * -1 means that no type is selected.
     */
    private int selected = -1;

    public GoodsTypeAdapter(List<GoodsTypeResult.GoodsType> goodsTypes) {
        // The types are copied once, here. The adapter has no method that replaces them, so a
        // stored position keeps pointing at the same type.
        if (goodsTypes != null) types.addAll(goodsTypes);
    }

    public long getSelectedTypeId() {
        return selected < 0 ? 0 : types.get(selected).getTypeId();
    }

    public void resetSelection() {
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_type, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.typeTv.setText(types.get(position).getTypeName());
        holder.typeTv.setSelected(position == selected);
        holder.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Tapping the selected label clears the selection, and tapping another label moves
                // it there. With position 2 selected, a tap on 2 gives -1 and a tap on 3 gives 3.
                selected = selected == position ? -1 : position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            typeTv = (TextView) itemView.findViewById(R.id.type_tv);
        }
    }
}
