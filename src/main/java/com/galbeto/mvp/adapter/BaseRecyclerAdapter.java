package com.galbeto.mvp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.library.xrecyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters. It holds the rows in one list (reachable as data, items, mData
 * and dataList: the same list object), inflates the row layout the subclass names
 * (getLayoutId() or getLayoutResId()) and asks the subclass for the holder through whichever of
 * createViewHolder/newViewHolder/getViewHolder(View) it overrides. Binding rows and reporting
 * clicks to the item-click listener are left to the subclass.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected Context mContext;
    protected final List<T> data = new ArrayList<>();
    protected final List<T> items = data;
    protected final List<T> mData = data;
    protected final List<T> dataList = data;
    private OnItemClickListener<T, VH> listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public VH createViewHolder(View itemView) {
        return null;
    }

    public VH newViewHolder(View itemView) {
        return null;
    }

    public VH getViewHolder(View itemView) {
        return null;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        VH holder = createViewHolder(itemView);
        if (holder == null) {
            holder = newViewHolder(itemView);
        }
        if (holder == null) {
            holder = getViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Replaces the rows (null clears them). */
    public void setData(List<T> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /** Appends rows after the current ones (null adds nothing). */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void removeItem(T element) {
        int position = data.indexOf(element);
        if (position >= 0) {
            removeItem(position);
        }
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    public List<T> getItems() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T, VH> listener) {
        this.listener = listener;
    }

    public OnItemClickListener<T, VH> getOnItemClickListener() {
        return listener;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
