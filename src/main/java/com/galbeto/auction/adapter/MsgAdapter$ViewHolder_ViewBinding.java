/*
 * Connects the five view fields of a MsgAdapter.ViewHolder to their ids in a message row and
 * clears them later. Each lookup checks both that the view exists and that it has the field's
 * widget type, and reports the quoted field name on failure. unbind nulls those fields and then
 * the target, so only the first call succeeds and later calls throw IllegalStateException.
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

public class MsgAdapter$ViewHolder_ViewBinding<T extends MsgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MsgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtMsgTitle = Utils.findRequiredViewAsType(source, R.id.txt_msg_title, "field 'txtMsgTitle'", TextView.class);
    target.txtMsgTime = Utils.findRequiredViewAsType(source, R.id.txt_msg_time, "field 'txtMsgTime'", TextView.class);
    target.txtMsgContent = Utils.findRequiredViewAsType(source, R.id.txt_msg_content, "field 'txtMsgContent'", TextView.class);
    target.txtDispose = Utils.findRequiredViewAsType(source, R.id.txt_dispose, "field 'txtDispose'", TextView.class);
    // The view at layout_msg_dispose must be a LinearLayout to match the field type.
    target.layoutMsgDispose = Utils.findRequiredViewAsType(source, R.id.layout_msg_dispose, "field 'layoutMsgDispose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMsgTitle = null;
    target.txtMsgTime = null;
    target.txtMsgContent = null;
    target.txtDispose = null;
    target.layoutMsgDispose = null;

    this.target = null;
  }
}
