/*
 * Looks up the auction detail screen's views inside a source view by resource id and stores them
 * into fields of an AuctionItemsDetailActivity target. Eleven of those views also get a click
 * listener, and every listener forwards to the target's single onViewClicked method. The
 * constructor does all the binding at once, and unbind reverses it. Between those two calls, this
 * object and the target share the same view instances. unbind must run at most once, after the
 * target no longer needs the views.
 */
package com.galbeto.auction.ui.activity.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.youth.banner.Banner;

public class AuctionItemsDetailActivity_ViewBinding<T extends AuctionItemsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses null here to detect that it has
   * already run.
   */
  protected T target;

  /**
   * Holds the same object as target.rl_canpingxiangqing, so unbind can still detach its listener
   * after the target's field is nulled; the other private View fields play the same role.
   */
  private View canpingxiangqingView;

  private View paimaiguizeView;

  private View extraFeeView;

  private View bottomSellView;

  private View allBidView;

  private View notifyView;

  private View addView;

  private View entrustView;

  private View attentionView;

  private View chatView;

  /**
   * The chat_tv and txt_help views have no field on the target, so helpView and chatView are the
   * only references this class keeps to them.
   */
  private View helpView;

  @UiThread
  public AuctionItemsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; it is used wherever no click listener is
    // needed.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The description names both the field and the method, so a failure message points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing' and method 'onViewClicked'");
    // Finding and casting are split here because the uncast view is also kept in
    // canpingxiangqingView and given the listener.
    target.rl_canpingxiangqing = Utils.castView(view, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing'", RelativeLayout.class);
    canpingxiangqingView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, so the target has to tell the sources apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no cast is checked.
    target.v_canpingxiangqing = Utils.findRequiredView(source, R.id.v_canpingxiangqing, "field 'v_canpingxiangqing'");
    view = Utils.findRequiredView(source, R.id.rl_paimaiguize, "field 'rl_paimaiguize' and method 'onViewClicked'");
    target.rl_paimaiguize = Utils.castView(view, R.id.rl_paimaiguize, "field 'rl_paimaiguize'", RelativeLayout.class);
    paimaiguizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v_paimaiguize = Utils.findRequiredView(source, R.id.v_paimaiguize, "field 'v_paimaiguize'");
    view = Utils.findRequiredView(source, R.id.rl_extra_fee, "field 'rl_extra_fee' and method 'onViewClicked'");
    target.rl_extra_fee = Utils.castView(view, R.id.rl_extra_fee, "field 'rl_extra_fee'", RelativeLayout.class);
    extraFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_extra_fee = Utils.findRequiredView(source, R.id.view_extra_fee, "field 'view_extra_fee'");
    view = Utils.findRequiredView(source, R.id.rl_bottom_sell, "field 'rl_bottom_sell' and method 'onViewClicked'");
    target.rl_bottom_sell = Utils.castView(view, R.id.rl_bottom_sell, "field 'rl_bottom_sell'", RelativeLayout.class);
    bottomSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two bottom bars and the four state_ll containers below need no listener, so they are
    // only looked up and cast.
    target.ll_bottom_pre = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pre, "field 'll_bottom_pre'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
    target.tvAuctionType = Utils.findRequiredViewAsType(source, R.id.tv_auctionType, "field 'tvAuctionType'", TextView.class);
    target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auctionName, "field 'tvAuctionName'", TextView.class);
    target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", TextView.class);
    target.tvPriceDeal = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tvPriceDeal'", TextView.class);
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
    target.tvBidBase = Utils.findRequiredViewAsType(source, R.id.tv_bid_base, "field 'tvBidBase'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.tvAuctionIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_auctionIntroduction, "field 'tvAuctionIntroduction'", TextView.class);
    target. ll_item_layout= Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
    target. ll_item_extra_fee_layout= Utils.findRequiredViewAsType(source, R.id.ll_item_extra_fee_layout, "field 'll_item_extra_fee_layout'", LinearLayout.class);
    target. ll_bid_layout= Utils.findRequiredViewAsType(source, R.id.ll_bid_layout, "field 'll_bid_layout'", LinearLayout.class);
    target. ll_bid_list= Utils.findRequiredViewAsType(source, R.id.ll_bid_list, "field 'll_bid_list'", LinearLayout.class);
    target. tv_bid_num =Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'tv_bid_num'", TextView.class);
    // The clickable rows from here on follow the same steps: find the view, cast it into the
    // target field, keep the uncast reference, and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_all_bid, "field 'rl_all_bid' and method 'onViewClicked'");
    target.rl_all_bid = Utils.castView(view, R.id.rl_all_bid, "field 'rl_all_bid'", RelativeLayout.class);
    allBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target. state_ll =Utils.findRequiredViewAsType(source, R.id.state_ll, "field 'state_ll'", LinearLayout.class);
    target. state_ll_pre =Utils.findRequiredViewAsType(source, R.id.state_ll_pre, "field 'state_ll_pre'", LinearLayout.class);
    target. state_ll_sell=Utils.findRequiredViewAsType(source, R.id.state_ll_sell, "field 'state_ll_sell'", LinearLayout.class);
    target. state_ll_end=Utils.findRequiredViewAsType(source, R.id.state_ll_end, "field 'state_ll_end'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tv_notify' and method 'onViewClicked'");
    target.tv_notify = Utils.castView(view, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    notifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
    target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.txt_entrust, "field 'txtEntrust' and method 'onViewClicked'");
    target.txtEntrust = Utils.castView(view, R.id.txt_entrust, "field 'txtEntrust'", TextView.class);
    entrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_auction_time_sell= Utils.findRequiredViewAsType(source, R.id.tv_auction_time_sell, "field 'tv_auction_time_sell'", TextView.class);
    target.arrawIv= Utils.findRequiredViewAsType(source, R.id.arraw_iv, "field 'arrawIv'", ImageView.class);
    target.tv_auction_time_pre= Utils.findRequiredViewAsType(source, R.id.tv_auction_time_pre, "field 'tv_auction_time_pre'", TextView.class);
    target.tv_auction_time_end= Utils.findRequiredViewAsType(source, R.id.tv_auction_time_end, "field 'tv_auction_time_end'", TextView.class);

    view = Utils.findRequiredView(source, R.id.attention_tv, "field 'attentionTv' and method 'onViewClicked'");
    target.attentionTv = Utils.castView(view, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bid list is bound as the library's XRecyclerView, so the layout view with this id must
    // be that type or the cast throws.
    target.bidLv= Utils.findRequiredViewAsType(source, R.id.bid_lv, "field 'bidLv'", XRecyclerView.class);

    // This description names only the method, because the view is never stored on the target.
    view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing below work on one value even though
    // this.target is reset at the end.
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the views, so the target does not keep
    // them after unbind.
    target.banner = null;
    target.rl_canpingxiangqing = null;
    target.v_canpingxiangqing = null;
    target.rl_paimaiguize = null;
    target.v_paimaiguize = null;
    target.rl_extra_fee = null;
    target.view_extra_fee = null;
    target.rl_bottom_sell = null;
    target.ll_bottom_pre = null;
    target.ll_bottom = null;
    target.tvAuctionNo = null;
    target.tvAuctionType = null;
    target.tvAuctionName = null;
    target.tvPriceStart = null;
    target.tvPriceDeal = null;
    target.tvPriceName = null;
    target.tvBidBase = null;
    target.tvHeat = null;
    target.tvAuctionIntroduction = null;
   target.ll_item_layout =null;
   target. ll_item_extra_fee_layout=null;
   target. ll_bid_layout=null;
   target. ll_bid_list=null;
    target.rl_all_bid=null;
   target. tv_bid_num=null;

    target. state_ll =null;
    target. state_ll_pre =null;
    target. state_ll_sell=null;
    target. state_ll_end=null;
    target.tv_notify = null;
    target.txtAdd = null;
    target.txtEntrust = null;
    target.tv_auction_time_sell=null;
    target.arrawIv=null;
    target.tv_auction_time_pre=null;
    target.tv_auction_time_end=null;
    target.attentionTv = null;
    target.bidLv=null;

    // The anonymous listeners capture the target, so removing them cuts the link from the views
    // back to the activity; the private references are then dropped too.
    canpingxiangqingView.setOnClickListener(null);
    canpingxiangqingView = null;
    paimaiguizeView.setOnClickListener(null);
    paimaiguizeView = null;
    extraFeeView.setOnClickListener(null);
    extraFeeView = null;
    bottomSellView.setOnClickListener(null);
    bottomSellView = null;
    allBidView.setOnClickListener(null);
    allBidView = null;
    notifyView.setOnClickListener(null);
    notifyView = null;
    addView.setOnClickListener(null);
    addView = null;
    entrustView.setOnClickListener(null);
    entrustView = null;
    attentionView.setOnClickListener(null);
    attentionView=null;
    chatView.setOnClickListener(null);
    chatView=null;
    helpView.setOnClickListener(null);
    helpView=null;
    // From here on, target is null and any further unbind call fails the check above.
    this.target = null;
  }
}
