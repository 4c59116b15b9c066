/*
 * Connects an EaseChatFragment to its inflated view tree. The constructor looks up each required
 * view by id, casts it into the matching field of the target, and gives each clickable view a
 * debouncing listener that passes the tapped view to target.onViewClicked, which tells them apart
 * by id. Views that only need a click handler are held in this class's own fields rather than the
 * fragment's. unbind undoes this once: it nulls the fragment's view fields, detaches every
 * listener, drops the held views, and clears target so a second call throws.
 */
package com.galbeto.auction.ui.fragment.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class EaseChatFragment_ViewBinding<T extends EaseChatFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind knows it already ran.
   */
  protected T target;

  /**
   * Each of these fields keeps a clicked view only so unbind can remove its listener later,
   * including views the fragment has no field for.
   */
  private View viewTxtCall;

  private View viewImgAuction;

  private View viewTxtDeposit;

  private View viewImgQuestion;

  private View viewTxtAdd;

  private View viewTxtEntrust;

  private View viewImgHide;

  private View viewLayoutTop;

  private View viewViewpager;

  private View viewLayoutAuctionDetails;

  private View viewImgLiveTopHintClose;

  private View viewLayoutAuction;

  private View viewImgBack;

  private View viewImgShare;

  @UiThread
  public EaseChatFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", Titlebar.class);
    // Reused for each clickable view so the same object can be cast into the fragment field,
    // stored here, and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_call, "field 'txtCall' and method 'onViewClicked'");
    target.txtCall = Utils.castView(view, R.id.txt_call, "field 'txtCall'", TextView.class);
    viewTxtCall = view;
    // The debouncing listener drops a second tap that arrives before an earlier debounced click
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auction, "field 'imgAuction' and method 'onViewClicked'");
    target.imgAuction = Utils.castView(view, R.id.img_auction, "field 'imgAuction'", ImageView.class);
    viewImgAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These display fields take no click handler, so they are found and cast in one step and never
    // stored in this class.
    target.txtAuctionCount = Utils.findRequiredViewAsType(source, R.id.txt_auction_count, "field 'txtAuctionCount'", TextView.class);
    target.txtAuctionNo = Utils.findRequiredViewAsType(source, R.id.txt_auction_no, "field 'txtAuctionNo'", TextView.class);
    target.txtAuctionPrice = Utils.findRequiredViewAsType(source, R.id.txt_auction_price, "field 'txtAuctionPrice'", TextView.class);
    target.txtAuctionName = Utils.findRequiredViewAsType(source, R.id.txt_auction_name, "field 'txtAuctionName'", TextView.class);
    target.txtOnlineNumber = Utils.findRequiredViewAsType(source, R.id.txt_online_number, "field 'txtOnlineNumber'", TextView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txt_user, "field 'txtUser'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtBase = Utils.findRequiredViewAsType(source, R.id.txt_base, "field 'txtBase'", TextView.class);
    target.txtDepositHint = Utils.findRequiredViewAsType(source, R.id.txt_deposit_hint, "field 'txtDepositHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_deposit, "field 'txtDeposit' and method 'onViewClicked'");
    target.txtDeposit = Utils.castView(view, R.id.txt_deposit, "field 'txtDeposit'", TextView.class);
    viewTxtDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDeposit = Utils.findRequiredViewAsType(source, R.id.layout_deposit, "field 'layoutDeposit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_question, "field 'imgQuestion' and method 'onViewClicked'");
    target.imgQuestion = Utils.castView(view, R.id.img_question, "field 'imgQuestion'", ImageView.class);
    viewImgQuestion = view;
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
    target.layoutLive = Utils.findRequiredViewAsType(source, R.id.layout_live, "field 'layoutLive'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_entrust, "field 'txtEntrust' and method 'onViewClicked'");
    target.txtEntrust = Utils.castView(view, R.id.txt_entrust, "field 'txtEntrust'", TextView.class);
    viewTxtEntrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'imgHide' and method 'onViewClicked'");
    target.imgHide = Utils.castView(view, R.id.img_hide, "field 'imgHide'", ImageView.class);
    viewImgHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message list, input menu and voice recorder come from the easeui chat widgets and are
    // bound as plain fields.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", EaseChatMessageList.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_chat_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
    target.layoutTopHint = Utils.findRequiredViewAsType(source, R.id.layout_top_hint, "field 'layoutTopHint'", LinearLayout.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
    view = Utils.findRequiredView(source, R.id.layout_top, "field 'layoutTop' and method 'onViewClicked'");
    target.layoutTop = Utils.castView(view, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    viewLayoutTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is both a fragment field and a click target, so it goes through the same lookup,
    // cast, store and listener steps as the text views above.
    view = Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager' and method 'onViewClicked'");
    target.viewpager = Utils.castView(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    viewViewpager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auction_details, "field 'layoutAuctionDetails' and method 'onViewClicked'");
    target.layoutAuctionDetails = Utils.castView(view, R.id.layout_auction_details, "field 'layoutAuctionDetails'", FrameLayout.class);
    viewLayoutAuctionDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The video player and the dropping overlay views are display only and get no handler.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.layoutDropping = Utils.findRequiredViewAsType(source, R.id.layout_dropping, "field 'layoutDropping'", FrameLayout.class);
    target.txtDroppingHint = Utils.findRequiredViewAsType(source, R.id.txt_dropping_hint, "field 'txtDroppingHint'", TextView.class);
    target.imgDropping = Utils.findRequiredViewAsType(source, R.id.img_dropping, "field 'imgDropping'", ImageView.class);
    target.imgDroppingBottom = Utils.findRequiredViewAsType(source, R.id.img_dropping_bottom, "field 'imgDroppingBottom'", ImageView.class);
    // From here on the views have no fragment field; only their click is bound, and this class's
    // field is the sole reference kept to them.
    view = Utils.findRequiredView(source, R.id.img_live_top_hint_close, "method 'onViewClicked'");
    viewImgLiveTopHintClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_auction, "method 'onViewClicked'");
    viewLayoutAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    viewImgShare = view;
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
    // A local copy lets the check and all the field clears below use one value even though
    // this.target is nulled at the end.
    T target = this.target;
    // Bindings can be cleared once; a second unbind, or one after a failed constructor left target
    // unset, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same fragment fields the constructor filled, so the fragment holds no views once
    // it is unbound.
    target.titleBar = null;
    target.txtCall = null;
    target.imgAuction = null;
    target.txtAuctionCount = null;
    target.txtAuctionNo = null;
    target.txtAuctionPrice = null;
    target.txtAuctionName = null;
    target.txtOnlineNumber = null;
    target.txtUser = null;
    target.txtPrice = null;
    target.txtBase = null;
    target.txtDepositHint = null;
    target.txtDeposit = null;
    target.layoutDeposit = null;
    target.imgQuestion = null;
    target.txtAdd = null;
    target.layoutLive = null;
    target.txtEntrust = null;
    target.imgHide = null;
    target.messageList = null;
    target.inputMenu = null;
    target.layoutMenu = null;
    target.layoutTopHint = null;
    target.voiceRecorderView = null;
    target.layoutTop = null;
    target.viewpager = null;
    target.layoutAuctionDetails = null;
    target.videoplayer = null;
    target.layoutDropping = null;
    target.txtDroppingHint = null;
    target.imgDropping = null;
    target.imgDroppingBottom = null;

    // Every listener set in the constructor is removed before its view reference is dropped; these
    // fields are all non-null here because the constructor fills each one or throws.
    viewTxtCall.setOnClickListener(null);
    viewTxtCall = null;
    viewImgAuction.setOnClickListener(null);
    viewImgAuction = null;
    viewTxtDeposit.setOnClickListener(null);
    viewTxtDeposit = null;
    viewImgQuestion.setOnClickListener(null);
    viewImgQuestion = null;
    viewTxtAdd.setOnClickListener(null);
    viewTxtAdd = null;
    viewTxtEntrust.setOnClickListener(null);
    viewTxtEntrust = null;
    viewImgHide.setOnClickListener(null);
    viewImgHide = null;
    viewLayoutTop.setOnClickListener(null);
    viewLayoutTop = null;
    viewViewpager.setOnClickListener(null);
    viewViewpager = null;
    viewLayoutAuctionDetails.setOnClickListener(null);
    viewLayoutAuctionDetails = null;
    viewImgLiveTopHintClose.setOnClickListener(null);
    viewImgLiveTopHintClose = null;
    viewLayoutAuction.setOnClickListener(null);
    viewLayoutAuction = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;

    // Cleared last, after all other work succeeds, so the guard above only trips on a completed
    // earlier unbind.
    this.target = null;
  }
}
