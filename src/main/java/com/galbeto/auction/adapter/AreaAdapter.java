/*
 * Lists the entries of one tree level by name. Each tap goes to the base adapter's item-click
 * listener with the tapped position and its City.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.City;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * Rows of one level of the province / city / area tree in AreaPickerDialog; a tap on a row is
 * reported to the item-click listener with action 0.
 */
public class AreaAdapter extends BaseRecyclerAdapter<City, AreaAdapter.ViewHolder> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_area;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final City city = data.get(position);
        holder.txtName.setText(city.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so the City reported matches the row as it
                // stands now. The tap is dropped when no listener is set or when the holder is no
                // longer in the adapter (position -1).
                int pos = holder.getAdapterPosition();
                if (getOnItemClickListener() != null && pos >= 0) {
                    getOnItemClickListener().onItemClick(pos, data.get(pos), 0, holder);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_area_name);
        }
    }
}
