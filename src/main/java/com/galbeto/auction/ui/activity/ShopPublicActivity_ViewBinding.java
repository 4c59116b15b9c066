/*
 * Binds the shop screen's content layout, search text view and title bar from the root view into
 * the activity's fields. Taps on the search view reach the activity's onViewClicked through a
 * debouncing listener. unbind clears the fields, detaches that listener and nulls the target, so a
 * second unbind call throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class ShopPublicActivity_ViewBinding<T extends ShopPublicActivity> implements Unbinder {
  protected T target;

  /**
   * The search view is kept here, apart from the target's field, so unbind can still remove its
   * click listener after the field is set to null.
   */
  private View txtSeachView;

  @UiThread
  public ShopPublicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_seach, "field 'txtSeach' and method 'onViewClicked'");
    target.txtSeach = Utils.castView(view, R.id.txt_seach, "field 'txtSeach'", TextView.class);
    txtSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target at the end of unbind is what makes this check reject a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentLayout = null;
    target.txtSeach = null;
    target.titlebar = null;

    txtSeachView.setOnClickListener(null);
    txtSeachView = null;

    this.target = null;
  }
}
