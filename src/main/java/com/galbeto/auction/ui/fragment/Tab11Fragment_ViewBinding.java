/*
 * ButterKnife binding for Tab11Fragment: the constructor fills the three annotated view fields
 * from the source view and attaches a debounced click on img_app_faq that calls onViewClicked.
 * unbind reverses this by nulling the fields and detaching the listener.
 */
package com.galbeto.auction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.galbeto.auction.R;

public class Tab11Fragment_ViewBinding<T extends Tab11Fragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove its click listener.
   */
  private View faqView;

  @UiThread
  public Tab11Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.rcMainHot = Utils.findRequiredViewAsType(source, R.id.rc_main_hot, "field 'rcMainHot'", XRecyclerContentLayout.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    faqView = Utils.findRequiredView(source, R.id.img_app_faq, "method 'onViewClicked'");
    faqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.rcMainHot = null;
    target.viewStatus = null;

    faqView.setOnClickListener(null);
    faqView = null;

    this.target = null;
  }
}
