/*
 * Binds AuthenticateActivity's pager and indicator to views in the given tree, and throws if
 * either is missing or has the wrong type. unbind nulls both fields and works once; a second call
 * throws IllegalStateException. No click listeners are attached.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.CircleIndicator;

public class AuthenticateActivity_ViewBinding<T extends AuthenticateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AuthenticateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.indicator = null;

    this.target = null;
  }
}
