/*
 * Connects a SellerHomeActivity to its layout. The constructor fills every annotated field from
 * source. For the seven clickable ids it also keeps the view privately and installs a listener
 * that forwards to target.onViewClicked. unbind reverses this: it nulls the activity's fields,
 * removes each listener and drops target. The call order is the constructor, then unbind exactly
 * once, and a second unbind throws.
 */
package com.galbeto.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;

public class SellerHomeActivity_ViewBinding<T extends SellerHomeActivity> implements Unbinder {
  protected T target;

  /**
   * These private copies of the clickable views are still available after unbind has nulled the
   * matching target fields, which it does before removing the listeners.
   */
  private View waitSendView;

  private View waitReceiveView;

  private View finishView;

  private View toMoneyView;

  private View messageCenterView;

  private View sellerManagerView;

  private View buyCenterView;

  @UiThread
  public SellerHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable id, so each result is saved to its own private field
    // straight after its lookup.
    View view;
    // findRequiredViewAsType finds and casts in one step for views that only need a field. It
    // throws if the id is missing or the view has another type, and quotes the description in the
    // message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.orderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'orderTv'", TextView.class);
    target.waitPayTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'waitPayTv'", TextView.class);
    target.imgOrderPay = Utils.findRequiredViewAsType(source, R.id.img_order_pay, "field 'imgOrderPay'", BadgeView.class);
    // Clickable views are looked up as a plain View first and cast afterwards, because that
    // untyped View is also what gets the listener and is kept in waitSendView.
    view = Utils.findRequiredView(source, R.id.wait_send_tv, "field 'waitSendTv' and method 'onViewClicked'");
    target.waitSendTv = Utils.castView(view, R.id.wait_send_tv, "field 'waitSendTv'", TextView.class);
    waitSendView = view;
    // Every listener calls the same target.onViewClicked with the clicked view, so the activity
    // has to tell the seven views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Badge lookups sit between the clickable ones. Each lookup stands alone, so the order only
    // decides which missing id is reported first.
    target.imgOrderDeliver = Utils.findRequiredViewAsType(source, R.id.img_order_deliver, "field 'imgOrderDeliver'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.wait_receive_tv, "field 'waitReceiveTv' and method 'onViewClicked'");
    target.waitReceiveTv = Utils.castView(view, R.id.wait_receive_tv, "field 'waitReceiveTv'", TextView.class);
    waitReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgOrderReceiving = Utils.findRequiredViewAsType(source, R.id.img_order_receiving, "field 'imgOrderReceiving'", BadgeView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // moneyTv gets no listener; the click nearby is bound on to_money_fl below.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_money_fl, "field 'toMoneyFl' and method 'onViewClicked'");
    target.toMoneyFl = Utils.castView(view, R.id.to_money_fl, "field 'toMoneyFl'", FrameLayout.class);
    toMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_center_tv, "field 'messageCenterTv' and method 'onViewClicked'");
    target.messageCenterTv = Utils.castView(view, R.id.message_center_tv, "field 'messageCenterTv'", TextView.class);
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seller_manager_tv, "field 'sellerManagerTv' and method 'onViewClicked'");
    target.sellerManagerTv = Utils.castView(view, R.id.seller_manager_tv, "field 'sellerManagerTv'", TextView.class);
    sellerManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_center_tv, "field 'buyCenterTv' and method 'onViewClicked'");
    target.buyCenterTv = Utils.castView(view, R.id.buy_center_tv, "field 'buyCenterTv'", TextView.class);
    buyCenterView = view;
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
    // target is nulled at the end of this method, so a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All seventeen fields set by the constructor are cleared, so the activity stops holding its
    // views once unbound.
    target.titlebar = null;
    target.headerIv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.orderTv = null;
    target.waitPayTv = null;
    target.imgOrderPay = null;
    target.waitSendTv = null;
    target.imgOrderDeliver = null;
    target.waitReceiveTv = null;
    target.imgOrderReceiving = null;
    target.finishTv = null;
    target.moneyTv = null;
    target.toMoneyFl = null;
    target.messageCenterTv = null;
    target.sellerManagerTv = null;
    target.buyCenterTv = null;

    // The private fields are used here because the target fields were nulled above. Removing each
    // listener breaks the view-to-listener-to-activity reference.
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    waitReceiveView.setOnClickListener(null);
    waitReceiveView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    toMoneyView.setOnClickListener(null);
    toMoneyView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    sellerManagerView.setOnClickListener(null);
    sellerManagerView = null;
    buyCenterView.setOnClickListener(null);
    buyCenterView = null;

    // Clearing target last is what makes a second unbind hit the guard at the top.
    this.target = null;
  }
}
