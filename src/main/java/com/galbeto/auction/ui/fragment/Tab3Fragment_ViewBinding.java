/*
 * Binds the target fragment's status spacer, title bar, three clickable rows and their badges by
 * id from the given root. Taps on any of the three rows go to the fragment's onViewClicked. Each
 * row is stored both as a RelativeLayout field on the fragment and in a field here, so unbind can
 * detach its listener. unbind clears every field and listener, and throws if called a second time.
 */
package com.galbeto.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;

public class Tab3Fragment_ViewBinding<T extends Tab3Fragment> implements Unbinder {
  protected T target;

  /**
   * These fields hold the rows whose listeners must be removed in unbind.
   */
  private View rlSystemView;

  private View rlPaidView;

  private View rlAuctionView;

  @UiThread
  public Tab3Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    // One lookup serves both the field and the click method, so a missing view's error names both.
    view = Utils.findRequiredView(source, R.id.rl_system, "field 'rl_system' and method 'onViewClicked'");
    target.rl_system = Utils.castView(view, R.id.rl_system, "field 'rl_system'", RelativeLayout.class);
    rlSystemView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so onViewClicked
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paid, "field 'rl_paid' and method 'onViewClicked'");
    target.rl_paid = Utils.castView(view, R.id.rl_paid, "field 'rl_paid'", RelativeLayout.class);
    rlPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auction, "field 'rl_auction' and method 'onViewClicked'");
    target.rl_auction = Utils.castView(view, R.id.rl_auction, "field 'rl_auction'", RelativeLayout.class);
    rlAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    target.badgeSystem = Utils.findRequiredViewAsType(source, R.id.badge_system, "field 'badgeSystem'", BadgeView.class);
    target.badgePaid = Utils.findRequiredViewAsType(source, R.id.badge_paid, "field 'badgePaid'", BadgeView.class);
    target.badgeAuction = Utils.findRequiredViewAsType(source, R.id.badge_auction, "field 'badgeAuction'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.rl_system = null;
    target.rl_paid = null;
    target.rl_auction = null;
    target.titlebar = null;
    target.badgeSystem = null;
    target.badgePaid = null;
    target.badgeAuction = null;

    // The row listeners capture the fragment, so they are detached and the row references dropped
    // so the views stop pointing at the fragment.
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
    rlPaidView.setOnClickListener(null);
    rlPaidView = null;
    rlAuctionView.setOnClickListener(null);
    rlAuctionView = null;
  }
}
