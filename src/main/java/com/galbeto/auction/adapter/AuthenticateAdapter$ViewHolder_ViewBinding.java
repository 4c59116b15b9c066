/*
 * Finds every view of an AuthenticateAdapter row by id and assigns it to the same-named ViewHolder
 * field, checking the class of each. unbind nulls all ten fields and the target reference. A
 * second unbind therefore finds target null and throws IllegalStateException. The constructor
 * carries the UI-thread annotation, and every id listed must be present in the row view passed as
 * source.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class AuthenticateAdapter$ViewHolder_ViewBinding<T extends AuthenticateAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or the found view is not of the stated
    // class. The quoted field name is used in that failure message.
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.txtAucCollection = Utils.findRequiredViewAsType(source, R.id.txt_auc_collection, "field 'txtAucCollection'", TextView.class);
    target.txtAucCollectionAttr = Utils.findRequiredViewAsType(source, R.id.txt_auc_collection_attr, "field 'txtAucCollectionAttr'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.txtSubmitTime = Utils.findRequiredViewAsType(source, R.id.txt_submit_time, "field 'txtSubmitTime'", TextView.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imgStatus'", ImageView.class);
    target.txtAuthenticateResults = Utils.findRequiredViewAsType(source, R.id.txt_authenticate_results, "field 'txtAuthenticateResults'", TextView.class);
    target.txtAuthenticateContent = Utils.findRequiredViewAsType(source, R.id.txt_authenticate_content, "field 'txtAuthenticateContent'", TextView.class);
    target.txtAuthenticateTime = Utils.findRequiredViewAsType(source, R.id.txt_authenticate_time, "field 'txtAuthenticateTime'", TextView.class);
    // layoutResults wraps the appraisal result views whose visibility AuthenticateAdapter switches
    // by status.
    target.layoutResults = Utils.findRequiredViewAsType(source, R.id.layout_results, "field 'layoutResults'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: target is null only after an earlier call completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMain = null;
    target.txtAucCollection = null;
    target.txtAucCollectionAttr = null;
    target.layoutTop = null;
    target.txtSubmitTime = null;
    target.imgStatus = null;
    target.txtAuthenticateResults = null;
    target.txtAuthenticateContent = null;
    target.txtAuthenticateTime = null;
    target.layoutResults = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
