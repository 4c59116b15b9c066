/*
 * Binds ShopFragment's six view fields and sends clicks on the order, search, reset and complete
 * views to onViewClicked. The reset and complete views have no field on the fragment; this binding
 * keeps them privately only so unbind can remove their listeners. unbind nulls the fields,
 * detaches the four listeners and nulls target, so it can run only once.
 */
package com.galbeto.auction.ui.fragment;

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

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * This and the three fields below exist only so unbind can clear their click listeners;
   * resetTypeView and completeTypeView are not reachable from the fragment.
   */
  private View orderTvView;

  private View searchTvView;

  private View resetTypeView;

  private View completeTypeView;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    // viewStatus is declared as a plain View, so it is found without a cast.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = Utils.castView(view, R.id.search_tv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ptrRecycleView = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'ptrRecycleView'", PtrRecycleView.class);
    target.typeLv = Utils.findRequiredViewAsType(source, R.id.type_lv, "field 'typeLv'", RecyclerView.class);
    // The description names only the method, because this view has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.reset_type_tv, "method 'onViewClicked'");
    resetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_type_tv, "method 'onViewClicked'");
    completeTypeView = view;
    // All four views share the same target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; throwing stops the listener fields, which are
    // null by then, from being used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.viewStatus = null;
    target.orderTv = null;
    target.searchTv = null;
    target.ptrRecycleView = null;
    target.typeLv = null;

    // The listeners are removed so the detached views no longer hold the fragment through the
    // anonymous listeners.
    orderTvView.setOnClickListener(null);
    orderTvView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    resetTypeView.setOnClickListener(null);
    resetTypeView = null;
    completeTypeView.setOnClickListener(null);
    completeTypeView = null;

    this.target = null;
  }
}
