package com.normelor.library.xrecyclerview;

/**
 * Item-click callback of a list adapter: the row position, its model, a tag telling which part of
 * the row was touched (0 the row itself, other values as the adapter defines them) and the row's
 * holder.
 */
public abstract class OnItemClickListener<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }
}
