/*
 * Wires a SearchRecommendActivity's contentLayout and searchView fields to the views with matching
 * ids in the source view, and clears them again on unbind. The constructor must run before unbind,
 * and a second unbind throws because target is already null.
 */
package com.galbeto.auction.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.library.searchview.SearchView;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class SearchRecommendActivity_ViewBinding<T extends SearchRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must hold both views.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.searchView = null;

    this.target = null;
  }
}
