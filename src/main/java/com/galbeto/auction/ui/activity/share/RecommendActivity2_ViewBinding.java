/*
 * Holds the view binding for RecommendActivity2. The constructor looks up the tab layout and the
 * pager by id and assigns them into the activity's fields. unbind clears those fields again and
 * refuses to run twice.
 */
package com.galbeto.auction.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class RecommendActivity2_ViewBinding<T extends RecommendActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this lookup throw, with the field name in
    // the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
