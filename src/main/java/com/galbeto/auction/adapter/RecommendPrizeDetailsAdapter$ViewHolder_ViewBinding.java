/*
 * Binds the type, time and amount texts of a RecommendPrizeDetailsAdapter row to its holder's
 * fields, and nulls them again on unbind. These ids are the same three that
 * RecommendDetailsAdapter's binding looks up, because both adapters use one row layout.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class RecommendPrizeDetailsAdapter$ViewHolder_ViewBinding<T extends RecommendPrizeDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendPrizeDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_prize_type, "field 'txtType'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_prize_time, "field 'txtTime'", TextView.class);
    target.txtPrize = Utils.findRequiredViewAsType(source, R.id.txt_prize, "field 'txtPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already dropped and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.txtType = null;
    target.txtTime = null;
    target.txtPrize = null;

    this.target = null;
  }
}
