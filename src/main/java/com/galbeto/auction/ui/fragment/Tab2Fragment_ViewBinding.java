/*
 * Binds the status spacer, the list and the title bar of the auction tab by id from the given root
 * view into the fragment's fields. Binding fails when any of these views is missing or has the
 * wrong type. unbind nulls all three fields and may run only once.
 */
package com.galbeto.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class Tab2Fragment_ViewBinding<T extends Tab2Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Tab2Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field is a plain View, so the view is found without a type check.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.rcPreview = Utils.findRequiredViewAsType(source, R.id.rc_preview, "field 'rcPreview'", XRecyclerContentLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind call hits the check above.
    this.target = null;

    target.viewStatus = null;
    target.rcPreview = null;
    target.titlebar = null;
  }
}
