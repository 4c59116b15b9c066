/*
 * Fills RegiestRuleActivity's tv field from rule_tv on construction, and unbind clears it; unbind
 * may run only once, because a second call finds target null and throws.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class RegiestRuleActivity_ViewBinding<T extends RegiestRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegiestRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is required, so the layout must contain rule_tv as a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv = null;

    this.target = null;
  }
}
