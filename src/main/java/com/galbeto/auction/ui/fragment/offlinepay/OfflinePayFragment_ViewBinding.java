/*
 * Binds the fragment's views for the view-binding library and wires its commit button. The
 * constructor looks up each field in the source view as a required view of the expected type. It
 * also sets a debouncing click listener on R.id.txt_commit_confirm that calls onViewClicked.
 * unbind nulls every bound field, detaches that listener and clears the target, so it can run only
 * once.
 */
package com.galbeto.auction.ui.fragment.offlinepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class OfflinePayFragment_ViewBinding<T extends OfflinePayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the commit button.
   */
  private View commitConfirmView;

  @UiThread
  public OfflinePayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.txtTransferAmount = Utils.findRequiredViewAsType(source, R.id.txt_transfer_amount, "field 'txtTransferAmount'", TextView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    target.txtBankAccountName = Utils.findRequiredViewAsType(source, R.id.txt_bank_account_name, "field 'txtBankAccountName'", TextView.class);
    target.layoutAccountName = Utils.findRequiredViewAsType(source, R.id.layout_account_name, "field 'layoutAccountName'", LinearLayout.class);
    target.layoutPayee = Utils.findRequiredViewAsType(source, R.id.layout_payee, "field 'layoutPayee'", LinearLayout.class);
    target.txtPayee = Utils.findRequiredViewAsType(source, R.id.txt_payee, "field 'txtPayee'", TextView.class);
    target.txtBankAccount = Utils.findRequiredViewAsType(source, R.id.txt_bank_account, "field 'txtBankAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_commit_confirm, "method 'onViewClicked'");
    commitConfirmView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked, which
    // keeps a double tap from committing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtTransferAmount = null;
    target.txtBankName = null;
    target.txtBankAccountName = null;
    target.layoutAccountName = null;
    target.layoutPayee = null;
    target.txtPayee = null;
    target.txtBankAccount = null;

    // Detaching the listener stops the released button from calling back into the fragment.
    commitConfirmView.setOnClickListener(null);
    commitConfirmView = null;

    this.target = null;
  }
}
