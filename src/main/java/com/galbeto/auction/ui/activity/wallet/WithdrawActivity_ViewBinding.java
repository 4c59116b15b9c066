/*
 * Connects WithdrawActivity's nine view fields to the inflated layout in the constructor and
 * undoes that in unbind. For each clickable view the constructor looks the view up once and casts
 * it into the activity field. It keeps the same object in a private field and attaches a listener
 * that forwards to onViewClicked. unbind nulls the activity's fields, then detaches the listeners
 * through those private copies.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

/**
 * View binding for WithdrawActivity. Required views throw at bind time if missing. Five views send
 * clicks to onViewClicked.
 */
public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  /**
   * Cleared last in unbind. A null target marks the bindings as released, so a second unbind
   * throws.
   */
  protected T target;

  /**
   * These private copies of the clickable views exist because unbind nulls the activity's fields
   * before it removes the listeners.
   */
  private View allAmountView;

  private View nextView;

  private View addBankView;

  private View bankListView;

  private View telephoneView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
    // findRequiredView and castView are separate steps, so the same View can both go into the
    // field and receive the listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.txt_all_amount, "field 'txtAllAmount' and method 'onViewClicked'");
    target.txtAllAmount = Utils.castView(view, R.id.txt_all_amount, "field 'txtAllAmount'", TextView.class);
    allAmountView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one. This helps keep a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter rather than this.target, so the call does not
        // depend on that field. unbind stops it by removing the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_telephone, "field 'txtTelephone' and method 'onViewClicked'");
    target.txtTelephone = Utils.castView(view, R.id.txt_telephone, "field 'txtTelephone'", TextView.class);
    telephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_bank, "field 'layoutAddBank' and method 'onViewClicked'");
    target.layoutAddBank = Utils.castView(view, R.id.layout_add_bank, "field 'layoutAddBank'", LinearLayout.class);
    addBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank_list, "field 'layoutBankList' and method 'onViewClicked'");
    target.layoutBankList = Utils.castView(view, R.id.layout_bank_list, "field 'layoutBankList'", LinearLayout.class);
    bankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'ivBank'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRechargeAmount = null;
    target.txtAllAmount = null;
    target.txtTelephone = null;
    target.btnNext = null;
    target.layoutAddBank = null;
    target.layoutBankList = null;
    target.ivBank = null;
    target.tvBankName = null;
    target.tvBankNum = null;

    // Listeners are removed through the saved views because the matching activity fields were just
    // set to null.
    allAmountView.setOnClickListener(null);
    allAmountView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    addBankView.setOnClickListener(null);
    addBankView = null;
    bankListView.setOnClickListener(null);
    bankListView = null;
    telephoneView.setOnClickListener(null);
    telephoneView = null;

    this.target = null;
  }
}
