/*
 * Butter Knife binding for VideoDetailsActivity: finds the player and four text views by id,
 * assigns them to the activity's fields, and routes clicks on tv_good to onViewClicked. unbind
 * nulls those fields and removes the click listener.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailsActivity_ViewBinding<T extends VideoDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can take the click listener off after the activity's own field has been
   * cleared.
   */
  private View tvGoodView;

  @UiThread
  public VideoDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    tvGoodView = view;
    // The debouncing listener drops a repeat click that comes in before the main thread has moved
    // on from the first, so one quick double tap sends one praise request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoplayer = null;
    target.tvVideoContent = null;
    target.tvGood = null;
    target.txtNum = null;
    target.txtTitle = null;

    // Removing the listener ends its hold on the activity once unbound.
    tvGoodView.setOnClickListener(null);
    tvGoodView = null;

    this.target = null;
  }
}
