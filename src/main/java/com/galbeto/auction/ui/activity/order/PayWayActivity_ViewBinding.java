/*
 * Connects PayWayActivity's annotated fields to the views in a given root by id and sends clicks
 * on the real-name row and the next button to onViewClicked. Required-view lookups fail when an id
 * is missing or has the wrong type. unbind clears every field and click listener, and it may run
 * only once.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class PayWayActivity_ViewBinding<T extends PayWayActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View viewLayoutRealName;

  private View viewTxtNext;

  @UiThread
  public PayWayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
    target.txtAuctionType = Utils.findRequiredViewAsType(source, R.id.txt_auction_type, "field 'txtAuctionType'", TextView.class);
    target.txtAuctionDesc = Utils.findRequiredViewAsType(source, R.id.txt_auction_desc, "field 'txtAuctionDesc'", TextView.class);
    target.txtAuctionTime = Utils.findRequiredViewAsType(source, R.id.txt_auction_time, "field 'txtAuctionTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
    target.rbtnFull = Utils.findRequiredViewAsType(source, R.id.rbtn_full, "field 'rbtnFull'", RadioButton.class);
    target.rbtnDeposit = Utils.findRequiredViewAsType(source, R.id.rbtn_deposit, "field 'rbtnDeposit'", RadioButton.class);
    target.txtRealNameState = Utils.findRequiredViewAsType(source, R.id.txt_real_name_state, "field 'txtRealNameState'", TextView.class);
    // The real-name row is both a field and a click source, so it is found as a plain View first
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'onViewClicked'");
    target.layoutRealName = Utils.castView(view, R.id.layout_real_name, "field 'layoutRealName'", LinearLayout.class);
    viewLayoutRealName = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // receives the clicked view to switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtNotarialState = Utils.findRequiredViewAsType(source, R.id.txt_notarial_state, "field 'txtNotarialState'", TextView.class);
    target.layoutNotarial = Utils.findRequiredViewAsType(source, R.id.layout_notarial, "field 'layoutNotarial'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    viewTxtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAuction = null;
    target.txtAuctionType = null;
    target.txtAuctionDesc = null;
    target.txtAuctionTime = null;
    target.txtPrice = null;
    target.rgPayWay = null;
    target.rbtnFull = null;
    target.rbtnDeposit = null;
    target.txtRealNameState = null;
    target.layoutRealName = null;
    target.txtNotarialState = null;
    target.layoutNotarial = null;
    target.txtNext = null;

    // Removing the listeners stops later clicks from calling into an activity whose fields are now
    // null.
    viewLayoutRealName.setOnClickListener(null);
    viewLayoutRealName = null;
    viewTxtNext.setOnClickListener(null);
    viewTxtNext = null;

    this.target = null;
  }
}
