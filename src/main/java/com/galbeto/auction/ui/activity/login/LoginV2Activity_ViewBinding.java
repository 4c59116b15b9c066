/*
 * Binds LoginV2Activity's views by id and routes clicks on the login, close and agreement views to
 * onViewClicked through ButterKnife's debouncing listener. The constructor must run against the
 * inflated layout before the activity uses its fields, because each lookup is required. unbind
 * clears the fields and listeners and may run only once; a second call finds target null and
 * throws.
 */
package com.galbeto.auction.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class LoginV2Activity_ViewBinding<T extends LoginV2Activity> implements Unbinder {
  protected T target;

  private View loginView;

  private View closeView;
  private View agreementView;

  @UiThread
  public LoginV2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.groupLogin = Utils.findRequiredViewAsType(source, R.id.group_login, "field 'groupLogin'", RadioGroup.class);
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    // txt_login is both a field and a click target, so it is looked up once, cast to TextView and
    // kept in loginView for removing its listener later.
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onViewClicked'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_close and txt_agreement have no field in the activity; only their views are kept here so
    // that unbind can detach their listeners.
    closeView = Utils.findRequiredView(source,R.id.txt_close,"method 'onViewClicked'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    agreementView = Utils.findRequiredView(source,R.id.txt_agreement,"method 'onViewClicked'");
    agreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutView = null;
    target.groupLogin = null;
    target.etLoginPhone = null;
    target.txtLogin = null;

    // Each listener is set to null before its reference is dropped, so the views stop holding
    // listeners that capture the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;

    this.target = null;
  }
}
