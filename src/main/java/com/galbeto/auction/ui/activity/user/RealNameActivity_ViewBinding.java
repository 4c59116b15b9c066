/*
 * Binds RealNameActivity's eight view fields from the given view and sends taps on the submit
 * button to onViewClicked. unbind nulls every field, detaches the listener and marks the binding
 * cleared. Lookups run in the order written and each is required, so the first missing id or
 * mismatched type stops binding with an exception naming the field.
 */
package com.galbeto.auction.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.BandCardEditText;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> implements Unbinder {
  protected T target;

  private View realView;

  @UiThread
  public RealNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtErrorCard = Utils.findRequiredViewAsType(source, R.id.txt_error_card, "field 'txtErrorCard'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", BandCardEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The submit button is both a field and a click target, so one lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_real, "field 'txtReal' and method 'onViewClicked'");
    target.txtReal = Utils.castView(view, R.id.txt_real, "field 'txtReal'", TextView.class);
    realView = view;
    // Ignores further taps until the current one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBandCard = Utils.findRequiredViewAsType(source, R.id.layout_band_card, "field 'layoutBandCard'", LinearLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtErrorCard = null;
    target.etName = null;
    target.etIdCard = null;
    target.etNumber = null;
    target.etPhone = null;
    target.txtReal = null;
    target.layoutBandCard = null;
    target.layoutPhone = null;

    realView.setOnClickListener(null);
    realView = null;

    this.target = null;
  }
}
