/*
 * Looks up the check box and fee text of an ExtraFeeAdapter row holder by id and stores them on
 * that holder. unbind nulls both fields and the target, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ExtraFeeAdapter$ViewHolder_ViewBinding<T extends ExtraFeeAdapter.ViewHolder>
  implements Unbinder {
  protected T target;

  @UiThread public ExtraFeeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // The lookup fails if the view with this id is not a CheckBox.
    target.chkExtraFee = Utils.findRequiredViewAsType(source, R.id.chk_extra_fee, "field 'chkExtraFee'",
        CheckBox.class);
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txtFee'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.chkExtraFee = null;
    target.txtFee = null;
    this.target = null;
  }
}
