/*
 * Binds ShareActivity's four view fields from the source view and sends clicks on the QR image and
 * the recommend text to onViewClicked through debouncing listeners. unbind clears those fields,
 * detaches both listeners and drops the target, so a second call throws.
 */
package com.galbeto.auction.ui.activity.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's field is cleared.
   */
  private View codeIvView;

  private View txtRecommendView;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    View view;
    // The view is found and cast in two steps here because it also needs a listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'onViewClicked'");
    target.codeIv = Utils.castView(view, R.id.code_iv, "field 'codeIv'", ImageView.class);
    codeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_recommend, "field 'txtRecommend' and method 'onViewClicked'");
    target.txtRecommend = Utils.castView(view, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
    txtRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.codeIv = null;
    target.txtRecommend = null;
    target.layoutShare = null;

    codeIvView.setOnClickListener(null);
    codeIvView = null;
    txtRecommendView.setOnClickListener(null);
    txtRecommendView = null;

    this.target = null;
  }
}
