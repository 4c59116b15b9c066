/*
 * Binds the five view fields of a MainListAdapter.OthersViewHolder from source by id, and on
 * unbind nulls them, dropping the holder reference last. unbind works once: the null check on
 * target turns a second call into an IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class MainListAdapter$OthersViewHolder_ViewBinding<T extends MainListAdapter.OthersViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainListAdapter$OthersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgHot = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'imgHot'", ImageView.class);
    target.txtHotType = Utils.findRequiredViewAsType(source, R.id.txt_hot_type, "field 'txtHotType'", TextView.class);
    target.txtTv = Utils.findRequiredViewAsType(source, R.id.txt_tv, "field 'txtTv'", TextView.class);
    // Assigns the itemView field declared in OthersViewHolder, which hides the base ViewHolder
    // field; code that reads itemView through a RecyclerView.ViewHolder reference still gets the
    // base one.
    target.itemView = Utils.findRequiredView(source, R.id.parent, "field 'itemView'");
    target.txtHotAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_hot_auction_time, "field 'txtHotAuctionTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHot = null;
    target.txtHotType = null;
    target.txtTv = null;
    target.itemView = null;
    target.txtHotAuctionTime = null;

    this.target = null;
  }
}
