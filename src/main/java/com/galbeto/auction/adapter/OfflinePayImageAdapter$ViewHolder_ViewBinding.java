/*
 * Connects the image and delete-icon views of an OfflinePayImageAdapter.ViewHolder to its item
 * view, and later clears them. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ProcessImageView;

public class OfflinePayImageAdapter$ViewHolder_ViewBinding<T extends OfflinePayImageAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public OfflinePayImageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ProcessImageView.class);
    target.imgDel = Utils.findRequiredViewAsType(source, R.id.img_del, "field 'imgDel'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imgDel = null;

    this.target = null;
  }
}
