/*
 * Connects a LiveAuctionFragment to its view tree: the constructor finds each required view by id
 * and stores it in the matching fragment field, and the two clickable ones also get a debouncing
 * listener that forwards the view to onViewClicked. unbind runs once, nulling those fields,
 * removing both listeners, and clearing target so a later call throws.
 */
package com.galbeto.auction.ui.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class LiveAuctionFragment_ViewBinding<T extends LiveAuctionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listeners set on these two views.
   */
  private View viewTxtAllAuction;

  private View viewLayoutAuction;

  @UiThread
  public LiveAuctionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_auction_no, "field 'txtAuctionNo'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtStartPrice = Utils.findRequiredViewAsType(source, R.id.txt_start_price, "field 'txtStartPrice'", TextView.class);
    target.txtNewPrice = Utils.findRequiredViewAsType(source, R.id.txt_new_price, "field 'txtNewPrice'", TextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    View view;
    // The same view is cast into the fragment field, stored here, and given its listener, in that
    // order.
    view = Utils.findRequiredView(source, R.id.txt_all_auction, "field 'txtAllAuction' and method 'onViewClicked'");
    target.txtAllAuction = Utils.castView(view, R.id.txt_all_auction, "field 'txtAllAuction'", TextView.class);
    viewTxtAllAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auction, "field 'layoutAuction' and method 'onViewClicked'");
    target.layoutAuction = Utils.castView(view, R.id.layout_auction, "field 'layoutAuction'", LinearLayout.class);
    viewLayoutAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The property container is bound last and carries no handler.
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtAuctionNo = null;
    target.txtName = null;
    target.txtStartPrice = null;
    target.txtNewPrice = null;
    target.txtDetails = null;
    target.txtNumber = null;
    target.recyclerView = null;
    target.txtNext = null;
    target.txtAllAuction = null;
    target.layoutAuction = null;
    target.ll_item_layout = null;

    // Both listeners are removed before their views are dropped; the fields cannot be null since
    // the constructor fills them or throws.
    viewTxtAllAuction.setOnClickListener(null);
    viewTxtAllAuction = null;
    viewLayoutAuction.setOnClickListener(null);
    viewLayoutAuction = null;

    this.target = null;
  }
}
