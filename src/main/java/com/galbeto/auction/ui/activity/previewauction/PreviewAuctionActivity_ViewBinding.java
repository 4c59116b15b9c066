/*
 * Fills the seven view fields of a PreviewAuctionActivity from a view tree and clears them again.
 * The constructor looks up each id in source with findRequiredViewAsType, which also checks the
 * type of the view it finds; unbind nulls the same seven fields.
 */
package com.galbeto.auction.ui.activity.previewauction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.CollapsibleTextView;

public class PreviewAuctionActivity_ViewBinding<T extends PreviewAuctionActivity> implements Unbinder {
  protected T target;

  @UiThread public PreviewAuctionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or mistyped view fails with the
    // field it was meant for.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewPager'", ViewPager.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.collapsibleTextView = Utils.findRequiredViewAsType(source, R.id.tv_auctionDesc, "field 'collapsibleTextView'", CollapsibleTextView.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws IllegalStateException instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.imgShare = null;
    target.collapsibleTextView = null;
    target.topIv = null;
    target.nameTv = null;
    target.timeTv = null;

    this.target = null;
  }
}
