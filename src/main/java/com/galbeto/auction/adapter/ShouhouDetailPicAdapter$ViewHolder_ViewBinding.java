/*
 * Binds the single picture view of a ShouhouDetailPicAdapter row to the holder's iv field, and
 * nulls it on unbind. A second unbind throws because the target is already gone.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ShouhouDetailPicAdapter$ViewHolder_ViewBinding<T extends ShouhouDetailPicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShouhouDetailPicAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the row has no pic_iv view, or if that view is not an ImageView.
    target.iv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.iv = null;

    this.target = null;
  }
}
