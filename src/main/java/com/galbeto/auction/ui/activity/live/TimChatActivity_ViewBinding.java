/*
 * Binds TimChatActivity's video player, auction detail views, price and bid views, chat input and
 * list, and detail pager to the source view. It also wires six clickable views to
 * target.onViewClick. Each clickable view is also kept in a private field so unbind can detach its
 * listener. Unbind nulls the target's fields, removes the listeners and then drops the target, so
 * it can run only once.
 */
package com.galbeto.auction.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;
import com.tencent.qcloud.ui.ChatInput;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class TimChatActivity_ViewBinding<T extends TimChatActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the raw clickable views, including one with no target field, so unbind can clear
   * their listeners.
   */
  private View imgHideView;
  private View itemIvView;
  private View layoutAuctionDetailsView;
  private View addPriceView;
  private View toChatView;
  private View entrustView;

  @UiThread
  public TimChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    View view;
    // Lookup and cast are split here so the uncast view can be kept for the listener; this also
    // makes the error message name both the field and the method.
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'imgHide' and method 'onViewClick'");
    target.imgHide = Utils.castView(view, R.id.img_hide, "field 'imgHide'", ImageView.class);
    imgHideView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled.
    // All six clickable views route to the same onViewClick, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.vedioFl = Utils.findRequiredViewAsType(source, R.id.vedio_fl, "field 'vedioFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.item_iv, "field 'itemIv' and method 'onViewClick'");
    target.itemIv = Utils.castView(view, R.id.item_iv, "field 'itemIv'", ImageView.class);
    itemIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.itemNoTv = Utils.findRequiredViewAsType(source, R.id.item_no_tv, "field 'itemNoTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.nextPriceTv = Utils.findRequiredViewAsType(source, R.id.next_price_tv, "field 'nextPriceTv'", TextView.class);
    target.txtOnlineNumber = Utils.findRequiredViewAsType(source, R.id.txt_online_number, "field 'txtOnlineNumber'", TextView.class);
    target.itemDetailRl = Utils.findRequiredViewAsType(source, R.id.item_detail_rl, "field 'itemDetailRl'", RelativeLayout.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", TextView.class);
    target.nowPriceTv = Utils.findRequiredViewAsType(source, R.id.now_price_tv, "field 'nowPriceTv'", TextView.class);
    target.priceUserFl = Utils.findRequiredViewAsType(source, R.id.price_user_fl, "field 'priceUserFl'", FrameLayout.class);
    target.bottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'bottomFl'", FrameLayout.class);
    target.auctionCountTv = Utils.findRequiredViewAsType(source, R.id.auction_count_tv, "field 'auctionCountTv'", TextView.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chatinput_view, "field 'chatInputView'", ChatInput.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PtrRecycleView.class);
    target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_auction_details, "field 'layoutAuctionDetails' and method 'onViewClick'");
    target.layoutAuctionDetails = Utils.castView(view, R.id.layout_auction_details, "field 'layoutAuctionDetails'", FrameLayout.class);
    layoutAuctionDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add, "field 'addPriceTv' and method 'onViewClick'");
    target.addPriceTv = Utils.castView(view, R.id.txt_add, "field 'addPriceTv'", TextView.class);
    addPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_chat_iv, "field 'toChatIv' and method 'onViewClick'");
    target.toChatIv = Utils.castView(view, R.id.to_chat_iv, "field 'toChatIv'", ImageView.class);
    toChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutDropping = Utils.findRequiredViewAsType(source, R.id.layout_dropping, "field 'layoutDropping'", FrameLayout.class);
    target.imgDroppingBottom = Utils.findRequiredViewAsType(source, R.id.img_dropping_bottom, "field 'imgDroppingBottom'", ImageView.class);
    target.imgDropping = Utils.findRequiredViewAsType(source, R.id.img_dropping, "field 'imgDropping'", ImageView.class);
    target.txtDroppingHint = Utils.findRequiredViewAsType(source, R.id.txt_dropping_hint, "field 'txtDroppingHint'", TextView.class);
    // txt_entrust is bound only for its click handler; no target field holds it, so entrustView is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.txt_entrust, "method 'onViewClick'");
    entrustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding.
    target.videoplayer = null;
    target.imgHide = null;
    target.vedioFl = null;
    target.itemIv = null;
    target.itemNoTv = null;
    target.itemNameTv = null;
    target.nextPriceTv = null;
    target.txtOnlineNumber = null;
    target.itemDetailRl = null;
    target.txtUser = null;
    target.nowPriceTv = null;
    target.priceUserFl = null;
    target.bottomFl = null;
    target.auctionCountTv = null;
    target.chatInputView = null;
    target.lv = null;
    target.detailVp = null;
    target.layoutAuctionDetails = null;
    target.addPriceTv = null;
    target.toChatIv = null;
    target.layoutDropping = null;
    target.imgDroppingBottom = null;
    target.imgDropping = null;
    target.txtDroppingHint = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target reference,
    // from the views.
    imgHideView.setOnClickListener(null);
    imgHideView = null;
    itemIvView.setOnClickListener(null);
    itemIvView = null;
    layoutAuctionDetailsView.setOnClickListener(null);
    layoutAuctionDetailsView = null;
    addPriceView.setOnClickListener(null);
    addPriceView = null;
    toChatView.setOnClickListener(null);
    toChatView = null;
    entrustView.setOnClickListener(null);
    entrustView = null;

    // Clearing target last marks the binding as used, which the check at the start of unbind
    // relies on.
    this.target = null;
  }
}
