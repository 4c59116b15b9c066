package com.galbeto.auction.widget.ptrrecycleview;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the adapters shown in a PtrRecycleView.
 */
public abstract class PtrRecycleViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Told the adapter position of a tapped row. */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
