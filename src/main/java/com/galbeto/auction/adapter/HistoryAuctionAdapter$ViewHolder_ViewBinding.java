/*
 * Wires the eight views of a HistoryAuctionAdapter session holder from the row view: header
 * layout, state line, main image, session number, type, start time, collapsible description and
 * nested recycler. unbind nulls each field and the target, and throws IllegalStateException on a
 * second call.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.CollapsibleTextView;

public class HistoryAuctionAdapter$ViewHolder_ViewBinding<T extends HistoryAuctionAdapter.ViewHolder>
  implements Unbinder {
  protected T target;

  @UiThread public HistoryAuctionAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.topRl =
        Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    // This field is a plain View, so the lookup uses findRequiredView with no type check.
    target.lineTitleState = Utils.findRequiredView(source, R.id.line_title_state, "field 'lineTitleState'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'",
        TextView.class);
    target.auctionType =
        Utils.findRequiredViewAsType(source, R.id.auctionType, "field 'auctionType'", TextView.class);
    target.tvStartTime =
        Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    // The layout must inflate a CollapsibleTextView for this id, or the type check fails here.
    target.tvAuctionDesc = Utils.findRequiredViewAsType(source, R.id.tv_auctionDesc,
        "field 'tvAuctionDesc'", CollapsibleTextView.class);
    target.rvHistory =
        Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", XRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.topRl = null;
    target.lineTitleState = null;
    target.ivMain = null;
    target.tvAuctionNo = null;
    target.auctionType = null;
    target.tvStartTime = null;
    target.tvAuctionDesc = null;
    target.rvHistory = null;
    this.target = null;
  }
}
