/*
 * Connects a StoreSettingActivity to its layout. The constructor sets all thirteen annotated
 * fields from source. For the six clickable ids it also keeps the view privately and installs a
 * listener that calls target.onViewClicked. unbind then clears the fields, removes those listeners
 * and drops target. unbind may run only once after construction, and a second call throws
 * IllegalStateException.
 */
package com.galbeto.auction.ui.activity.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class StoreSettingActivity_ViewBinding<T extends StoreSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Like the other five private view fields, this keeps the clickable view after unbind has nulled
   * target's field, so its listener can still be removed.
   */
  private View toChooseAddRlView;

  private View logoView;

  private View setStoreNameView;

  private View setStorePhoneView;

  private View setStoreDesView;

  private View realNameView;

  @UiThread
  public StoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id, and each result is copied to its private field before
    // the next lookup replaces it.
    View view;
    // Display-only views are found and cast in one call. A missing id or a wrong view type throws,
    // naming the field from the description string.
    target.addressNameTv = Utils.findRequiredViewAsType(source, R.id.address_name_tv, "field 'addressNameTv'", TextView.class);
    target.addressPhoneTv = Utils.findRequiredViewAsType(source, R.id.address_phone_tv, "field 'addressPhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field, saved
    // privately and given the listener.
    view = Utils.findRequiredView(source, R.id.to_choose_add_rl, "field 'toChooseAddRl' and method 'onViewClicked'");
    target.toChooseAddRl = Utils.castView(view, R.id.to_choose_add_rl, "field 'toChooseAddRl'", RelativeLayout.class);
    toChooseAddRlView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open AddressActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logo is an ImageView, yet it takes a click listener like the others, because
    // setOnClickListener is defined on every View.
    view = Utils.findRequiredView(source, R.id.logo_iv, "field 'logoIv' and method 'onViewClicked'");
    target.logoIv = Utils.castView(view, R.id.logo_iv, "field 'logoIv'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each store value view is bound just before the container that holds its click. The order
    // affects only which missing id fails first.
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_store_name_fl, "field 'setStoreNameFl' and method 'onViewClicked'");
    target.setStoreNameFl = Utils.castView(view, R.id.set_store_name_fl, "field 'setStoreNameFl'", FrameLayout.class);
    setStoreNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storePhoneTv = Utils.findRequiredViewAsType(source, R.id.store_phone_tv, "field 'storePhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_store_phone_fl, "field 'setStorePhoneFl' and method 'onViewClicked'");
    target.setStorePhoneFl = Utils.castView(view, R.id.set_store_phone_fl, "field 'setStorePhoneFl'", FrameLayout.class);
    setStorePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storeDesTv = Utils.findRequiredViewAsType(source, R.id.store_des_tv, "field 'storeDesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_store_des_fl, "field 'setStoreDesFl' and method 'onViewClicked'");
    target.setStoreDesFl = Utils.castView(view, R.id.set_store_des_fl, "field 'setStoreDesFl'", FrameLayout.class);
    setStoreDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storeRealnameTv = Utils.findRequiredViewAsType(source, R.id.store_realname_tv, "field 'storeRealnameTv'", TextView.class);
    // Clicks on this container reach onViewClicked, which opens IdentificationActivity.
    view = Utils.findRequiredView(source, R.id.real_name_fl, "field 'realNameFl' and method 'onViewClicked'");
    target.realNameFl = Utils.castView(view, R.id.real_name_fl, "field 'realNameFl'", FrameLayout.class);
    realNameView = view;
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
    // Takes a local copy of target so the check and the clearing below work on the same reference.
    T target = this.target;
    // target is set to null at the end, so calling unbind twice throws here instead of failing on
    // a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all thirteen fields the constructor filled, so the activity stops referencing its
    // views after unbinding.
    target.addressNameTv = null;
    target.addressPhoneTv = null;
    target.addressTv = null;
    target.toChooseAddRl = null;
    target.logoIv = null;
    target.storeNameTv = null;
    target.setStoreNameFl = null;
    target.storePhoneTv = null;
    target.setStorePhoneFl = null;
    target.storeDesTv = null;
    target.setStoreDesFl = null;
    target.storeRealnameTv = null;
    target.realNameFl = null;

    // Removes all six listeners through the private copies, since the target fields were already
    // nulled above.
    toChooseAddRlView.setOnClickListener(null);
    toChooseAddRlView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    setStoreNameView.setOnClickListener(null);
    setStoreNameView = null;
    setStorePhoneView.setOnClickListener(null);
    setStorePhoneView = null;
    setStoreDesView.setOnClickListener(null);
    setStoreDesView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;

    // Clearing target last lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
