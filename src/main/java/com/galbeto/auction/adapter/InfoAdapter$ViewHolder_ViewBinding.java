/*
 * Connects an InfoAdapter.ViewHolder to the views of one list row. The constructor looks up six
 * child views by id and stores them in the holder's fields. unbind clears those fields and the
 * stored target. Construction must come first, and unbind may run only once.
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
import com.galbeto.auction.widget.ninegrid.NineGridlayout;

public class InfoAdapter$ViewHolder_ViewBinding<T extends InfoAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields were filled by the constructor. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public InfoAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the row has no view
    // with this id or the view has another type. A mismatch between layout and holder therefore
    // shows up as soon as the row is bound.
    target.ivNgridLayout = Utils.findRequiredViewAsType(source, R.id.iv_ngrid_layout, "field 'ivNgridLayout'", NineGridlayout.class);
    target.ivOneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'ivOneimage'", ImageView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'itemTime'", TextView.class);
    target.txtSource = Utils.findRequiredViewAsType(source, R.id.txt_source, "field 'txtSource'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtGood = Utils.findRequiredViewAsType(source, R.id.txt_good, "field 'txtGood'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNgridLayout = null;
    target.ivOneimage = null;
    target.itemTime = null;
    target.txtSource = null;
    target.txtTitle = null;
    target.txtGood = null;

    this.target = null;
  }
}
