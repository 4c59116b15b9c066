/*
 * Connects SettingInvoiceActivity's annotated fields to views in a given root by id and sends
 * clicks on the complete button to onViewClicked. The complete button has no field, so only the
 * listener's view is kept for later removal. unbind nulls every field, detaches that listener and
 * throws if called a second time.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class SettingInvoiceActivity_ViewBinding<T extends SettingInvoiceActivity> implements Unbinder {
  protected T target;

  private View viewTxtComplete;

  @UiThread
  public SettingInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.rbtnArt = Utils.findRequiredViewAsType(source, R.id.rbtn_art, "field 'rbtnArt'", RadioButton.class);
    target.rbtnJewelry = Utils.findRequiredViewAsType(source, R.id.rbtn_jewelry, "field 'rbtnJewelry'", RadioButton.class);
    target.rbtnService = Utils.findRequiredViewAsType(source, R.id.rbtn_service, "field 'rbtnService'", RadioButton.class);
    target.rgInvoiceContent = Utils.findRequiredViewAsType(source, R.id.rg_invoice_content, "field 'rgInvoiceContent'", RadioGroup.class);
    // The complete button is looked up only to attach the click listener; the activity keeps no
    // field for it.
    view = Utils.findRequiredView(source, R.id.txt_complete, "method 'onViewClicked'");
    viewTxtComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInvoiceTitle = null;
    target.rbtnArt = null;
    target.rbtnJewelry = null;
    target.rbtnService = null;
    target.rgInvoiceContent = null;

    // Detaching the listener stops clicks from reaching an activity whose fields are already null.
    viewTxtComplete.setOnClickListener(null);
    viewTxtComplete = null;

    this.target = null;
  }
}
