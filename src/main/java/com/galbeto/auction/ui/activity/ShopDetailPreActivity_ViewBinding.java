/*
 * Binds the views of a ShopDetailPreActivity layout into the activity's fields and sends clicks on
 * eight of those views to its single onViewClicked method. The constructor looks up each view by
 * id in the given source view and casts it to the field's declared type. It also keeps each
 * clickable view in a private field. unbind reverses this: it clears every bound field on the
 * target, detaches and drops the eight click listeners, and then clears target, so a binding can
 * be unbound only once.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.youth.banner.Banner;

/**
 * Generic over T so that the same code can bind a subclass of ShopDetailPreActivity. target holds
 * the bound instance until unbind sets it to null.
 */
public class ShopDetailPreActivity_ViewBinding<T extends ShopDetailPreActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight private fields holds a view that was given a click listener. They are kept
   * only so unbind can remove that listener later. This includes txt_help, which has no matching
   * field on the target.
   */
  private View viewRlCanpingxiangqing;

  private View viewRlPaimaiguize;

  private View viewRlBottomSell;

  private View viewTxtHelp;

  private View viewTxtEntrust;

  private View viewRlAllBid;

  private View viewTvNotify;

  private View viewTxtAdd;

  @UiThread
  public ShopDetailPreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up untyped first, so the same reference
    // can be cast into the target field and also stored for unbind.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing' and method 'onViewClicked'");
    target.rl_canpingxiangqing = Utils.castView(view, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing'", RelativeLayout.class);
    viewRlCanpingxiangqing = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled. It passes the clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, since the field takes any view type.
    target.v_canpingxiangqing = Utils.findRequiredView(source, R.id.v_canpingxiangqing, "field 'v_canpingxiangqing'");
    view = Utils.findRequiredView(source, R.id.rl_paimaiguize, "field 'rl_paimaiguize' and method 'onViewClicked'");
    target.rl_paimaiguize = Utils.castView(view, R.id.rl_paimaiguize, "field 'rl_paimaiguize'", RelativeLayout.class);
    viewRlPaimaiguize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_paimaiguize = Utils.findRequiredView(source, R.id.v_paimaiguize, "field 'v_paimaiguize'");
    view = Utils.findRequiredView(source, R.id.rl_bottom_sell, "field 'rl_bottom_sell' and method 'onViewClicked'");
    target.rl_bottom_sell = Utils.castView(view, R.id.rl_bottom_sell, "field 'rl_bottom_sell'", RelativeLayout.class);
    viewRlBottomSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_bottom_pre = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pre, "field 'll_bottom_pre'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
    target.tvAuctionType = Utils.findRequiredViewAsType(source, R.id.tv_auctionType, "field 'tvAuctionType'", TextView.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auctionName, "field 'tvAuctionName'", TextView.class);
    target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", TextView.class);
    target.tvPriceDeal = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tvPriceDeal'", TextView.class);
    target.tvBidBase = Utils.findRequiredViewAsType(source, R.id.tv_bid_base, "field 'tvBidBase'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvAuctionIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_auctionIntroduction, "field 'tvAuctionIntroduction'", TextView.class);
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
    target.ll_bid_layout = Utils.findRequiredViewAsType(source, R.id.ll_bid_layout, "field 'll_bid_layout'", LinearLayout.class);
    target.ll_bid_list = Utils.findRequiredViewAsType(source, R.id.ll_bid_list, "field 'll_bid_list'", LinearLayout.class);
    target.tv_bid_num = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'tv_bid_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_bid, "field 'rl_all_bid' and method 'onViewClicked'");
    target.rl_all_bid = Utils.castView(view, R.id.rl_all_bid, "field 'rl_all_bid'", RelativeLayout.class);
    viewRlAllBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.state_ll = Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'state_ll'", LinearLayout.class);
    target.state_ll_pre = Utils.findRequiredViewAsType(source, R.id.state_ll_pre, "field 'state_ll_pre'", LinearLayout.class);
    target.state_ll_sell = Utils.findRequiredViewAsType(source, R.id.state_ll_sell, "field 'state_ll_sell'", LinearLayout.class);
    target.state_ll_end = Utils.findRequiredViewAsType(source, R.id.state_ll_end, "field 'state_ll_end'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tv_notify' and method 'onViewClicked'");
    target.tv_notify = Utils.castView(view, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    viewTvNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    viewTxtAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_entrust, "field 'txtEntrust' and method 'onViewClicked'");
    target.txtEntrust = Utils.castView(view, R.id.txt_entrust, "field 'txtEntrust'", TextView.class);
    viewTxtEntrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_auction_time_sell = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_sell, "field 'tv_auction_time_sell'", TextView.class);
    target.tv_auction_time_pre = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_pre, "field 'tv_auction_time_pre'", TextView.class);
    target.tv_auction_time_end = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_end, "field 'tv_auction_time_end'", TextView.class);
    // txt_help is bound only for its click. There is no target field for it, so unbind has nothing
    // to null for it on the target.
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'onViewClicked'");
    viewTxtHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that the null check and the field clearing work on the same
    // reference. A second call finds target null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's references to the views. Any code in the
    // activity that reads them after unbind sees null.
    target.banner = null;
    target.rl_canpingxiangqing = null;
    target.v_canpingxiangqing = null;
    target.rl_paimaiguize = null;
    target.v_paimaiguize = null;
    target.rl_bottom_sell = null;
    target.ll_bottom_pre = null;
    target.ll_bottom = null;
    target.tvAuctionNo = null;
    target.tvAuctionType = null;
    target.tvAuctionName = null;
    target.tvPriceStart = null;
    target.tvPriceDeal = null;
    target.tvBidBase = null;
    target.tvHeat = null;
    target.tvAuctionIntroduction = null;
    target.ll_item_layout = null;
    target.ll_bid_layout = null;
    target.ll_bid_list = null;
    target.tv_bid_num = null;
    target.rl_all_bid = null;
    target.state_ll = null;
    target.state_ll_pre = null;
    target.state_ll_sell = null;
    target.state_ll_end = null;
    target.tv_notify = null;
    target.txtAdd = null;
    target.txtEntrust = null;
    target.tv_auction_time_sell = null;
    target.tv_auction_time_pre = null;
    target.tv_auction_time_end = null;

    // Each listener must be removed because the anonymous listeners capture target. Leaving them
    // set would keep the activity reachable through the views.
    viewRlCanpingxiangqing.setOnClickListener(null);
    viewRlCanpingxiangqing = null;
    viewRlPaimaiguize.setOnClickListener(null);
    viewRlPaimaiguize = null;
    viewRlBottomSell.setOnClickListener(null);
    viewRlBottomSell = null;
    viewRlAllBid.setOnClickListener(null);
    viewRlAllBid = null;
    viewTvNotify.setOnClickListener(null);
    viewTvNotify = null;
    viewTxtAdd.setOnClickListener(null);
    viewTxtAdd = null;
    viewTxtEntrust.setOnClickListener(null);
    viewTxtEntrust = null;
    viewTxtHelp.setOnClickListener(null);
    viewTxtHelp = null;

    // Clearing target marks the binding as spent, so any later unbind call throws.
    this.target = null;
  }
}
