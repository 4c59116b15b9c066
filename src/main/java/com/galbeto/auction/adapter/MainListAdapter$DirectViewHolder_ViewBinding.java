/*
 * Looks up the views of a MainListAdapter.DirectViewHolder by id inside source, stores them in the
 * holder's fields, and clears them again on unbind. The constructor must run before unbind. A
 * second unbind finds target null and throws, so each instance can release its holder only once.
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

public class MainListAdapter$DirectViewHolder_ViewBinding<T extends MainListAdapter.DirectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MainListAdapter$DirectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws with the quoted field name if source lacks the
    // id, so a layout missing any of these ids stops construction.
    target.imgHot = Utils.findRequiredViewAsType(source, R.id.img_hot, "field 'imgHot'", ImageView.class);
    target.txtHotType = Utils.findRequiredViewAsType(source, R.id.txt_hot_type, "field 'txtHotType'", TextView.class);
    target.txtHotAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_hot_auction_time, "field 'txtHotAuctionTime'", TextView.class);
    target.txtHotAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_hot_auction_no, "field 'txtHotAuctionNo'", TextView.class);
    target.txtHotAuctonType = Utils.findRequiredViewAsType(source, R.id.txt_hot_aucton_type, "field 'txtHotAuctonType'", TextView.class);
    // Writes the holder's own itemView field, which hides RecyclerView.ViewHolder.itemView, so
    // this field points at the R.id.parent view, not at the base field.
    target.itemView = Utils.findRequiredView(source, R.id.parent, "field 'itemView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHot = null;
    target.txtHotType = null;
    target.txtHotAuctionTime = null;
    target.txtHotAuctionNo = null;
    target.txtHotAuctonType = null;
    target.itemView = null;

    this.target = null;
  }
}
