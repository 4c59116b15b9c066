/*
 * Stores the head ImageView of a HeadImageAdapter row holder, found by id in the row view. unbind
 * nulls it and the target, and throws IllegalStateException if called again after clearing.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class HeadImageAdapter$ViewHolder_ViewBinding<T extends HeadImageAdapter.ViewHolder>
  implements Unbinder {
  protected T target;

  @UiThread public HeadImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'",
        ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.imgHead = null;
    this.target = null;
  }
}
