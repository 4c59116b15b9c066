/*
 * Connects a VideoAdpater.ViewHolder's player, content text and praise text fields to the views
 * with those ids in a row. unbind nulls all three fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galbeto.auction.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoAdpater$ViewHolder_ViewBinding<T extends VideoAdpater.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAdpater$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view is not a
    // JCVideoPlayerStandard, and the two text fields are then left unset.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoplayer = null;
    target.tvVideoContent = null;
    target.tvGood = null;

    this.target = null;
  }
}
