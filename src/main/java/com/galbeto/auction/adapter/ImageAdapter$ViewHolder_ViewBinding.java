/*
 * Binds the single imgAuction field of an ImageAdapter.ViewHolder to R.id.img_auction in the row
 * view, failing if that view is missing or is not an ImageView. unbind nulls the field and the
 * target, and throws on a second call.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ImageAdapter$ViewHolder_ViewBinding<T extends ImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAuction = null;

    this.target = null;
  }
}
