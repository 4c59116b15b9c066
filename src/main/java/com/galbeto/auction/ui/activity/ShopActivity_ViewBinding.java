/*
 * Binds the drawer, the two text views and both lists to a ShopActivity. It routes clicks on five
 * views to its onViewClicked, which chooses its action by view id. References to the clicked views
 * are kept so unbind can remove their listeners. unbind nulls the fields, the listeners and the
 * target, and the first lookup of a missing view throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ptrrecycleview.PtrRecycleView;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry a click listener are kept here so unbind can detach those listeners.
   */
  private View orderTvClickView;
  private View searchTvClickView;
  private View resetTypeClickView;
  private View completeTypeClickView;
  private View backClickView;

  @UiThread
  public ShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    // order_tv is both a bound field and a click source, so it is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderTvClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Each listener forwards the clicked
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    target.ptrRecycleView = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'ptrRecycleView'", PtrRecycleView.class);
    target.typeLv = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'typeLv'", RecyclerView.class);

    // reset_type_tv, complete_type_tv and back_iv only receive clicks. No field is assigned to
    // them, only the listener and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.reset_type_tv, "method 'onViewClicked'");
    resetTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.complete_type_tv, "method 'onViewClicked'");
    completeTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.orderTv = null;
    target.searchTv = null;
    target.ptrRecycleView = null;
    target.typeLv = null;

    // Listeners are removed so these views stop calling into the activity after unbind.
    orderTvClickView.setOnClickListener(null);
    orderTvClickView = null;
    searchTvClickView.setOnClickListener(null);
    searchTvClickView = null;
    resetTypeClickView.setOnClickListener(null);
    resetTypeClickView = null;
    completeTypeClickView.setOnClickListener(null);
    completeTypeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    this.target = null;
  }
}
