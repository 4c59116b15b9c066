/*
 * Binds the content layout and title bar of a MyShouhouActivity to views found by id in a source
 * view, and sets both fields to null on unbind. Each lookup fails with an exception if the id is
 * missing or the view has another type.
 */
package com.galbeto.auction.ui.activity.my.shouhou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class MyShouhouActivity_ViewBinding<T extends MyShouhouActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyShouhouActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.titlebar = null;

    this.target = null;
  }
}
