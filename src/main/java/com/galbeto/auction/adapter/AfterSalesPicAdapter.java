/*
 * Shows the pictures chosen for an after-sales request as a grid and forwards taps to the one
 * callback set by setItemClickCallback. The list of paths grows only through addItem, which
 * redraws the whole grid. getItemCount and onBindViewHolder both work out the add cell from the
 * list size. As a result, the add cell is always last and disappears once the list is full.
 */
package com.galbeto.auction.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galbeto.auction.R;
import com.galbeto.mvp.adapter.BaseRecyclerAdapter;
import com.normelor.library.xrecyclerview.OnItemClickListener;
import com.galbeto.mvp.imageloader.ImageLoader2;

import java.util.List;

/**
 * Picture grid of an after-sales request: the chosen pictures (local paths), then one "add
 * picture" cell while fewer than MAX_COUNT are chosen. A click reaches the callback with tag -1
 * for the add cell and 0 for a picture.
 */
public class AfterSalesPicAdapter extends BaseRecyclerAdapter<String, AfterSalesPicAdapter.ViewHolder> {

    private static final int MAX_COUNT = 9;

    private OnItemClickListener<String, ViewHolder> callback;

    public AfterSalesPicAdapter(Context context) {
        super(context);
    }

    public void setItemClickCallback(OnItemClickListener<String, ViewHolder> callback) {
        this.callback = callback;
    }

    /** The chosen pictures, without the add cell. */
    public List<String> getData() {
        // Returns the adapter's own list, so the caller sees every change. A change made through
        // it shows in the grid only after the adapter is notified.
        return dataList;
    }

    public void addItem(String path) {
        // A null path is ignored without notice, and so is a tenth picture.
        if (path != null && dataList.size() < MAX_COUNT) {
            dataList.add(path);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With 3 pictures there are 4 cells, the last being the add cell; with 9 pictures there
        // are 9 cells and no add cell.
        return dataList.size() < MAX_COUNT ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_shouhoudetail_pic;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any position past the last picture is the add cell. There the item is null, so the
        // callback receives a null item with tag -1.
        final boolean addCell = position >= dataList.size();
        final String item = addCell ? null : dataList.get(position);
        if (addCell) {
            holder.iv.setImageResource(R.mipmap.ico_default);
        } else {
            ImageLoader2.getInstance().loadImage(holder.iv, item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemClick(position, item, addCell ? -1 : 0, holder);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.pic_iv);
        }
    }
}
