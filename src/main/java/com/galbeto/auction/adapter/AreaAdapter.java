package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.model.City;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;

/**
 * One level of the area picker: a row a city (its name); a tap reaches the item click listener
 * with tag 0.
 */
public class AreaAdapter extends BaseRecyclerAdapter<City, AreaAdapter.ViewHolder> {

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final City city = dataList.get(position);
        holder.name.setText(city.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    getOnItemClickListener().onItemClick(holder.getAdapterPosition(), city, 0, holder);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(TextView name) {
            super(name);
            this.name = name;
            int padding = (int) (12 * name.getResources().getDisplayMetrics().density);
            name.setPadding(padding, padding, padding, padding);
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
