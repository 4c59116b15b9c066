/*
 * Binds the six views of a Recommend2Adapter row to the holder's fields and clears them again. The
 * constructor looks up each view by id in the row view and casts it to the field's type. unbind
 * then nulls every field and drops the target, so calling it twice throws.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class Recommend2Adapter$ViewHolder_ViewBinding<T extends Recommend2Adapter.ViewHolder> implements Unbinder {
  /**
   * Set from construction until unbind, when it becomes null, which is how unbind tells that the
   * bindings are already cleared.
   */
  protected T target;

  @UiThread
  public Recommend2Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and casts the view. The quoted field name goes
    // into the error raised when the view is absent or of another type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
    target.ll_item_title = Utils.findRequiredViewAsType(source, R.id.ll_item_title, "field 'll_item_title'", LinearLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.txtName = null;
    target.txtTime = null;
    target.txtId = null;
    target.ll_item_layout = null;
    target.ll_item_title = null;
    target.txtPhone = null;

    // Dropping the target frees the holder and marks this binding as cleared.
    this.target = null;
  }
}
