/*
 * Connects the inflated preview-auction details layout to PreviewAuctionDetailsActivity. The
 * constructor looks up each view by resource id, casts it, and stores it in a field of the
 * activity. It also wires nine clickable views to the activity's single onViewClicked(View)
 * handler through ButterKnife's debouncing listener. This object keeps its own references to those
 * nine clickable views so that unbind() can later detach their listeners. unbind() clears
 * everything and may run only once.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.TimerTextView;
import com.youth.banner.Banner;

public class PreviewAuctionDetailsActivity_ViewBinding<T extends PreviewAuctionDetailsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, which is how a repeated
     * unbind() is detected.
     */
    protected T target;

    /**
     * Remembers this clickable view so that unbind() can remove its listener. Each of the eight
     * view fields below works the same way and pairs with one setOnClickListener call in the
     * constructor.
     */
    private View viewCanpingxiangqing;

    private View viewPaimaiguize;

    private View viewExtraFee;

    private View viewAllBid;

    private View viewTxtAdd;

    private View viewAttention;

    private View viewChat;

    private View viewFreelancerBid;

    private View viewRedPacketHint;

    /**
     * Every lookup here is required. ButterKnife's Utils throws IllegalStateException, quoting the
     * given field or method description, when an id is absent from source. castView and
     * findRequiredViewAsType also throw when the view has the wrong class. The layout must
     * therefore contain all of these ids with matching types.
     */
    @UiThread
    public PreviewAuctionDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The banner needs no listener, so findRequiredViewAsType does the lookup and the cast in
        // one call.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // This local variable is reused for each clickable view. Each one is looked up once, cast
        // into the activity's field, remembered in this object's field, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing' and method 'onViewClicked'");
        target.rl_canpingxiangqing = Utils.castView(view, R.id.rl_canpingxiangqing, "field 'rl_canpingxiangqing'", RelativeLayout.class);
        viewCanpingxiangqing = view;
        // Each anonymous listener captures target and forwards the clicked view to
        // onViewClicked(v). All nine sources arrive at the same method, so the activity has to
        // tell them apart itself, for example by the view's id. The debouncing base drops further
        // clicks on any debounced view until a runnable it posts has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is assigned without a cast, so its field takes a plain View.
        target.v_canpingxiangqing = Utils.findRequiredView(source, R.id.v_canpingxiangqing, "field 'v_canpingxiangqing'");
        view = Utils.findRequiredView(source, R.id.rl_paimaiguize, "field 'rl_paimaiguize' and method 'onViewClicked'");
        target.rl_paimaiguize = Utils.castView(view, R.id.rl_paimaiguize, "field 'rl_paimaiguize'", RelativeLayout.class);
        viewPaimaiguize = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.v_paimaiguize = Utils.findRequiredView(source, R.id.v_paimaiguize, "field 'v_paimaiguize'");
        view = Utils.findRequiredView(source, R.id.rl_extra_fee, "field 'rl_extra_fee' and method 'onViewClicked'");
        target.rl_extra_fee = Utils.castView(view, R.id.rl_extra_fee, "field 'rl_extra_fee'", RelativeLayout.class);
        viewExtraFee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.view_extra_fee = Utils.findRequiredView(source, R.id.view_extra_fee, "field 'view_extra_fee'");
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.tvAuctionNo = Utils.findRequiredViewAsType(source, R.id.tv_auctionNo, "field 'tvAuctionNo'", TextView.class);
        target.tvAuctionName = Utils.findRequiredViewAsType(source, R.id.tv_auctionName, "field 'tvAuctionName'", TextView.class);
        target.tvPriceStart = Utils.findRequiredViewAsType(source, R.id.tv_price_start, "field 'tvPriceStart'", TextView.class);
        target.tvMaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_max_price, "field 'tvMaxPrice'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.layoutMaxPrice = Utils.findRequiredViewAsType(source, R.id.layout_max_price, "field 'layoutMaxPrice'", LinearLayout.class);
        target.tvBidBase = Utils.findRequiredViewAsType(source, R.id.tv_bid_base, "field 'tvBidBase'", TextView.class);
        target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
        target.tvAuctionIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_auctionIntroduction, "field 'tvAuctionIntroduction'", TextView.class);
        target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
        target.ll_item_extra_fee_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_extra_fee_layout, "field 'll_item_extra_fee_layout'", LinearLayout.class);
        target.ll_bid_layout = Utils.findRequiredViewAsType(source, R.id.ll_bid_layout, "field 'll_bid_layout'", LinearLayout.class);
        target.ll_bid_list = Utils.findRequiredViewAsType(source, R.id.ll_bid_list, "field 'll_bid_list'", LinearLayout.class);
        target.tv_bid_num = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'tv_bid_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_all_bid, "field 'rl_all_bid' and method 'onViewClicked'");
        target.rl_all_bid = Utils.castView(view, R.id.rl_all_bid, "field 'rl_all_bid'", RelativeLayout.class);
        viewAllBid = view;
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
        target.layoutCountDown = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'layoutCountDown'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_add, "field 'txtAdd' and method 'onViewClicked'");
        target.txtAdd = Utils.castView(view, R.id.txt_add, "field 'txtAdd'", TextView.class);
        viewTxtAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_auction_time_sell = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_sell, "field 'tv_auction_time_sell'", TextView.class);
        target.tv_auction_time_pre = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_pre, "field 'tv_auction_time_pre'", TextView.class);
        target.tv_auction_time_end = Utils.findRequiredViewAsType(source, R.id.tv_auction_time_end, "field 'tv_auction_time_end'", TextView.class);
        // Both recycler views and the TimerTextView on the next lines are cast to those exact
        // classes. The layout must declare these classes or subclasses of them.
        target.rvWatchPeople = Utils.findRequiredViewAsType(source, R.id.rv_watch_people, "field 'rvWatchPeople'", XRecyclerView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TimerTextView.class);
        target.bidLv = Utils.findRequiredViewAsType(source, R.id.bid_lv, "field 'bidLv'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.attention_tv, "field 'attentionTv' and method 'onViewClicked'");
        target.attentionTv = Utils.castView(view, R.id.attention_tv, "field 'attentionTv'", TextView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // root is cast only to ViewGroup, so any container class in the layout satisfies it.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.arrawAnimIv = Utils.findRequiredViewAsType(source, R.id.arraw_anim_iv, "field 'arrawAnimIv'", ImageView.class);
        target.arrawAnimIv2 = Utils.findRequiredViewAsType(source, R.id.arraw_anim_iv2, "field 'arrawAnimIv2'", ImageView.class);
        // The next three clickable views get only a listener. The activity has no field for them,
        // so only this object's saved references reach them.
        view = Utils.findRequiredView(source, R.id.chat_tv, "method 'onViewClicked'");
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_freelancer_bid, "method 'onViewClicked'");
        viewFreelancerBid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_red_packet_hint, "method 'onViewClicked'");
        viewRedPacketHint = view;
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
        T target = this.target;
        // A binding is single-use. After the first unbind() target is null, so any repeated call
        // fails here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point the activity's view fields are null, so any later use of them from the
        // activity throws NullPointerException.
        target.banner = null;
        target.rl_canpingxiangqing = null;
        target.v_canpingxiangqing = null;
        target.rl_paimaiguize = null;
        target.v_paimaiguize = null;
        target.rl_extra_fee = null;
        target.view_extra_fee = null;
        target.ll_bottom = null;
        target.tvAuctionNo = null;
        target.tvAuctionName = null;
        target.tvPriceStart = null;
        target.tvMaxPrice = null;
        target.tvNowPrice = null;
        target.layoutMaxPrice = null;
        target.tvBidBase = null;
        target.tvHeat = null;
        target.tvAuctionIntroduction = null;
        target.ll_item_layout = null;
        target.ll_item_extra_fee_layout = null;
        target.ll_bid_layout = null;
        target.ll_bid_list = null;
        target.tv_bid_num = null;
        target.rl_all_bid = null;
        target.state_ll = null;
        target.state_ll_pre = null;
        target.state_ll_sell = null;
        target.state_ll_end = null;
        target.layoutCountDown = null;
        target.txtAdd = null;
        target.tv_auction_time_sell = null;
        target.tv_auction_time_pre = null;
        target.tv_auction_time_end = null;
        target.rvWatchPeople = null;
        target.tvCountDown = null;
        target.bidLv = null;
        target.attentionTv = null;
        target.root = null;
        target.arrawAnimIv = null;
        target.arrawAnimIv2 = null;

        // Setting the listener to null drops the anonymous listener, which holds target. Without
        // this, these views would keep a reference to the activity.
        viewCanpingxiangqing.setOnClickListener(null);
        viewCanpingxiangqing = null;
        viewPaimaiguize.setOnClickListener(null);
        viewPaimaiguize = null;
        viewExtraFee.setOnClickListener(null);
        viewExtraFee = null;
        viewAllBid.setOnClickListener(null);
        viewAllBid = null;
        viewTxtAdd.setOnClickListener(null);
        viewTxtAdd = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewFreelancerBid.setOnClickListener(null);
        viewFreelancerBid = null;
        viewRedPacketHint.setOnClickListener(null);
        viewRedPacketHint = null;

        // This is done last, so the guard above trips on every later call.
        this.target = null;
    }
}
