/*
 * Keeps its own list of goods and binds each entry to a grid cell. setData replaces the list for a
 * fresh load, and addData appends a further page. Both redraw every cell, and both treat a null
 * list as empty.
 */
package com.galbeto.auction.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.GoodsListResult;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleViewAdapter;
import com.galbeto.mvp.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Points-shop goods grid: image, name and price in points.
 */
public class GoodsAdapter extends PtrRecycleViewAdapter<GoodsAdapter.ViewHolder> {
    /**
     * Entries from the lists passed in are copied into this list. Later changes to those lists
     * therefore do not reach the grid.
     */
    private final List<GoodsListResult.Treasure> data = new ArrayList<>();

    public GoodsAdapter(List<GoodsListResult.Treasure> goods) {
        setData(goods);
    }

    /**
     * Returns the internal list itself. Callers can read the current rows, but any change they
     * make is not announced to the view.
     */
    public List<GoodsListResult.Treasure> getDataSource() {
        return data;
    }

    public void setData(List<GoodsListResult.Treasure> goods) {
        data.clear();
        if (goods != null) data.addAll(goods);
        notifyDataSetChanged();
    }

    public void addData(List<GoodsListResult.Treasure> goods) {
        if (goods != null) data.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsListResult.Treasure item = data.get(position);
        holder.nameTv.setText(item.getName());
        // The points number is followed by the suffix 积分, so 500 shows as "500积分". The image is
        // loaded by its url into the cell's image view.
        holder.priceTv.setText(item.getIntegralNum() + "积分");
        ImageLoader2.getInstance().loadImage(holder.goodsIv, item.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsIv;
        TextView nameTv;
        TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsIv = (ImageView) itemView.findViewById(R.id.goods_iv);
            nameTv = (TextView) itemView.findViewById(R.id.goods_name_tv);
            priceTv = (TextView) itemView.findViewById(R.id.goods_price_tv);
        }
    }
}
