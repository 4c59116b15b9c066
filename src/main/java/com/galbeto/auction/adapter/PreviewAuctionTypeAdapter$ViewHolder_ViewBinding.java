/*
 * Connects the type image and type name views of a PreviewAuctionTypeAdapter.ViewHolder, and nulls
 * them plus the held target on unbind. A repeat unbind throws.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class PreviewAuctionTypeAdapter$ViewHolder_ViewBinding<T extends PreviewAuctionTypeAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PreviewAuctionTypeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.txtTypeName = Utils.findRequiredViewAsType(source, R.id.txt_type_name, "field 'txtTypeName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears target, so this check makes a second call fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgType = null;
    target.txtTypeName = null;

    this.target = null;
  }
}
