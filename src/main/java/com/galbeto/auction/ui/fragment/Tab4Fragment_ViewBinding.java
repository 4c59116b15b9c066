/*
 * Butter Knife binding for Tab4Fragment: the constructor looks up each view the fragment declares
 * with @BindView, writes it into the fragment's field, and attaches a debounced click listener
 * that calls onViewClicked for each id listed in @OnClick. Views that receive a listener are also
 * kept in private fields so unbind can detach those listeners later. unbind clears the fragment's
 * view fields, removes the listeners and drops the target, and may run once per binding; a second
 * call throws IllegalStateException. The constructor must run on the UI thread against an inflated
 * layout that contains every referenced id.
 */
package com.galbeto.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;

public class Tab4Fragment_ViewBinding<T extends Tab4Fragment> implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can clear its click listener; the same holds for each private view field
   * below.
   */
  private View viewTxtShare;

  private View viewTxtVip;

  private View viewImgAvatar;

  private View viewTxtOrder;

  private View viewTxtOrderPay;

  private View viewTxtOrderDeliver;

  private View viewTxtOrderReceiving;

  private View viewTxtOrderConfirm;

  private View viewTxtOrderDone;

  private View viewTxtBalance;

  private View viewTxtCostScore;

  private View viewTxtHappyScore;

  private View viewTxtMyBank;

  private View viewTxtEntrust;

  private View viewTxtRemind;

  private View viewTxtDeposit;

  private View viewTxtAuthenticate;

  private View viewTxtAddress;

  @UiThread
  public Tab4Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for every view that gets a click listener.
    View view;
    // All lookups are required: if source lacks an id, Butter Knife's Utils throws with the quoted
    // field description, so the layout and the fragment's annotations must stay in step.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // A view that is both a field and a click target is fetched once, cast to the field's type
    // with castView, kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'txtShare' and method 'onViewClicked'");
    target.txtShare = Utils.castView(view, R.id.txt_share, "field 'txtShare'", TextView.class);
    viewTxtShare = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread runs
    // the re-enable posted by the first, so a quick double tap reaches onViewClicked once;
    // onViewClicked then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // R.id.txt_vip is written into the field txtCollect; its clicks still match the txt_vip case
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_vip, "field 'txtCollect' and method 'onViewClicked'");
    target.txtCollect = Utils.castView(view, R.id.txt_vip, "field 'txtCollect'", TextView.class);
    viewTxtVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    viewImgAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which also checks the view's
    // class, and get no listener.
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.llayoutTitle = Utils.findRequiredViewAsType(source, R.id.llayout_title, "field 'llayoutTitle'", LinearLayout.class);
    target.imgOrderPay = Utils.findRequiredViewAsType(source, R.id.img_order_pay, "field 'imgOrderPay'", BadgeView.class);
    target.imgOrderDeliver = Utils.findRequiredViewAsType(source, R.id.img_order_deliver, "field 'imgOrderDeliver'", BadgeView.class);
    target.imgOrderReceiving = Utils.findRequiredViewAsType(source, R.id.img_order_receiving, "field 'imgOrderReceiving'", BadgeView.class);
    // The badge field imgOrderPickup binds R.id.img_order_confirm; the clickable
    // R.id.txt_order_confirm is a separate view bound below.
    target.imgOrderPickup = Utils.findRequiredViewAsType(source, R.id.img_order_confirm, "field 'imgOrderPickup'", BadgeView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // Click-only views set no fragment field; each is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_order, "method 'onViewClicked'");
    viewTxtOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_pay, "method 'onViewClicked'");
    viewTxtOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_deliver, "method 'onViewClicked'");
    viewTxtOrderDeliver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_receiving, "method 'onViewClicked'");
    viewTxtOrderReceiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_confirm, "method 'onViewClicked'");
    viewTxtOrderConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_order_done, "method 'onViewClicked'");
    viewTxtOrderDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_balance, "method 'onViewClicked'");
    viewTxtBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cost_score, "method 'onViewClicked'");
    viewTxtCostScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_happy_score, "method 'onViewClicked'");
    viewTxtHappyScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_my_bank, "method 'onViewClicked'");
    viewTxtMyBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_entrust, "method 'onViewClicked'");
    viewTxtEntrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_remind, "method 'onViewClicked'");
    viewTxtRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_deposit, "method 'onViewClicked'");
    viewTxtDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_authenticate, "method 'onViewClicked'");
    viewTxtAuthenticate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_address, "method 'onViewClicked'");
    viewTxtAddress = view;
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
    // Read into a local so the fragment's fields can still be cleared after this.target is reset
    // at the end.
    T target = this.target;
    // A repeated call finds target already null and throws, because the references below have
    // already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these fields are null the fragment must not touch these views, or it gets a
    // NullPointerException.
    target.titlebar = null;
    target.viewLine = null;
    target.txtShare = null;
    target.txtCollect = null;
    target.imgAvatar = null;
    target.txtPhone = null;
    target.txtName = null;
    target.txtState = null;
    target.txtType = null;
    target.llayoutTitle = null;
    target.imgOrderPay = null;
    target.imgOrderDeliver = null;
    target.imgOrderReceiving = null;
    target.imgOrderPickup = null;
    target.viewStatus = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds target and would otherwise keep the fragment reachable from the view.
    viewTxtShare.setOnClickListener(null);
    viewTxtShare = null;
    viewTxtVip.setOnClickListener(null);
    viewTxtVip = null;
    viewImgAvatar.setOnClickListener(null);
    viewImgAvatar = null;
    viewTxtOrder.setOnClickListener(null);
    viewTxtOrder = null;
    viewTxtOrderPay.setOnClickListener(null);
    viewTxtOrderPay = null;
    viewTxtOrderDeliver.setOnClickListener(null);
    viewTxtOrderDeliver = null;
    viewTxtOrderReceiving.setOnClickListener(null);
    viewTxtOrderReceiving = null;
    viewTxtOrderConfirm.setOnClickListener(null);
    viewTxtOrderConfirm = null;
    viewTxtOrderDone.setOnClickListener(null);
    viewTxtOrderDone = null;
    viewTxtBalance.setOnClickListener(null);
    viewTxtBalance = null;
    viewTxtCostScore.setOnClickListener(null);
    viewTxtCostScore = null;
    viewTxtHappyScore.setOnClickListener(null);
    viewTxtHappyScore = null;
    viewTxtMyBank.setOnClickListener(null);
    viewTxtMyBank = null;
    viewTxtEntrust.setOnClickListener(null);
    viewTxtEntrust = null;
    viewTxtRemind.setOnClickListener(null);
    viewTxtRemind = null;
    viewTxtDeposit.setOnClickListener(null);
    viewTxtDeposit = null;
    viewTxtAuthenticate.setOnClickListener(null);
    viewTxtAuthenticate = null;
    viewTxtAddress.setOnClickListener(null);
    viewTxtAddress = null;

    // Cleared last; the null check at the start of unbind relies on this to reject a second call.
    this.target = null;
  }
}
