/*
 * Binds BankAddActivity's three text fields, bind button, error label and bank layout by id, and
 * routes debounced taps on the bind button to onViewClicked. Every lookup fails at once if its
 * view is missing or has another type. unbind clears all six fields and the listener, and a second
 * unbind throws.
 */
package com.galbeto.auction.ui.activity.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BandCardEditText;

public class BankAddActivity_ViewBinding<T extends BankAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view even after target.txtBind
   * has been cleared.
   */
  private View txtBindView;

  @UiThread
  public BankAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'etBank'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'etNumber'", BandCardEditText.class);
    target.etOwner = Utils.findRequiredViewAsType(source, R.id.txt_owner, "field 'etOwner'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.txt_bind, "field 'txtBind' and method 'onViewClicked'");
    target.txtBind = Utils.castView(view, R.id.txt_bind, "field 'txtBind'", TextView.class);
    txtBindView = view;
    // Taps that arrive while the debounce is still locked from an earlier tap are dropped, so they
    // never reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtErrorCard = Utils.findRequiredViewAsType(source, R.id.txt_error_card, "field 'txtErrorCard'", TextView.class);
    target.layoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'layoutBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBank = null;
    target.etNumber = null;
    target.etOwner = null;
    target.txtBind = null;
    target.txtErrorCard = null;
    target.layoutBank = null;

    txtBindView.setOnClickListener(null);
    txtBindView = null;

    // Setting target to null marks the binding as spent, so the check above rejects a later
    // unbind.
    this.target = null;
  }
}
