/*
 * Binds LevelActivity's title bar and shop link from the given view and routes link taps to
 * onViewClicked. unbind clears both fields and the listener, and a second unbind throws.
 */
package com.galbeto.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class LevelActivity_ViewBinding<T extends LevelActivity> implements Unbinder {
  protected T target;

  private View toShopView;

  @UiThread
  public LevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    // The link is both a field and a click target, so it is found once and then cast to TextView;
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.to_shop_tv, "field 'toShopTv' and method 'onViewClicked'");
    target.toShopTv = Utils.castView(view, R.id.to_shop_tv, "field 'toShopTv'", TextView.class);
    // Retained for unbind, which removes the listener before dropping the reference.
    toShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.toShopTv = null;

    toShopView.setOnClickListener(null);
    toShopView = null;

    this.target = null;
  }
}
