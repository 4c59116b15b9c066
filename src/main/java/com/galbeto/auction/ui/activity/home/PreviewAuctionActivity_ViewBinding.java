/*
 * Binds the tab layout and view pager that PreviewAuctionActivity marks with @BindView, and clears
 * them again in unbind.
 */
package com.galbeto.auction.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class PreviewAuctionActivity_ViewBinding<T extends PreviewAuctionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PreviewAuctionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
