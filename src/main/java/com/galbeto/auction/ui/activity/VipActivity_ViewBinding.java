/*
 * Butter Knife binding for VipActivity: finds the avatar, name, phone, two member-type text views
 * and the web view by id and assigns them to the activity's fields. The avatar and both
 * member-type views also get click listeners that call onViewClicked with the clicked view. unbind
 * clears every field, removes those three listeners and drops the activity reference.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View imgAvatarView;

  private View vipView;

  private View vip2View;

  @UiThread
  public VipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view both fills a field and takes a click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has
    // finished with the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_vip, "field 'txtVip' and method 'onViewClicked'");
    target.txtVip = Utils.castView(view, R.id.txt_vip, "field 'txtVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_vip2, "field 'txtVip2' and method 'onViewClicked'");
    target.txtVip2 = Utils.castView(view, R.id.txt_vip2, "field 'txtVip2'", TextView.class);
    vip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgAvatar = null;
    target.txtName = null;
    target.txtPhone = null;
    target.txtVip = null;
    target.txtVip2 = null;
    target.webview = null;

    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    vip2View.setOnClickListener(null);
    vip2View = null;

    this.target = null;
  }
}
