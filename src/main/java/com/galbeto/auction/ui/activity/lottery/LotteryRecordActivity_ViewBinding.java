/*
 * Binds the tab layout and view pager of a LotteryRecordActivity to views found by id in a source
 * view, and clears those fields again on unbind.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class LotteryRecordActivity_ViewBinding<T extends LotteryRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LotteryRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The binding can be cleared only once; a second unbind finds the target null and throws
    // rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
