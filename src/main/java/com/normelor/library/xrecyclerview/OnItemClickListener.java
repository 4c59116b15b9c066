package com.normelor.library.xrecyclerview;

/**
 * Item-click callback of a list adapter: the row position, its model, a tag telling which part of
 * the row was touched (0 the row itself, other values as the adapter defines them) and the row's
 * holder. onItemAction reports an action on a row and, unless overridden, arrives at onItemClick.
 */
public abstract class OnItemClickListener<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }

    public void onItemAction(int position, T model, int tag, H holder) {
        onItemClick(position, model, tag, holder);
    }
}
