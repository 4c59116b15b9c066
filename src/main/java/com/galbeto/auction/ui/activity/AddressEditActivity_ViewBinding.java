/*
 * Binds all eight AddressEditActivity fields to views found in the given tree, and sends taps on
 * the province text and the save button to onViewClicked through debouncing listeners. The two
 * clickable views are also kept privately, so their listeners can still be removed after the
 * target fields are cleared. unbind nulls every field and the kept views, and it works only once;
 * a second call throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.SwitchButton;
import com.galbeto.auction.widget.Titlebar;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  private View provinceView;

  private View saveView;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, so the
    // layout must provide every bound id.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    View view;
    // A view that is both a field and a click source is fetched untyped, cast for the field, kept,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.txt_province, "field 'txtProvince' and method 'onViewClicked'");
    target.txtProvince = Utils.castView(view, R.id.txt_province, "field 'txtProvince'", TextView.class);
    provinceView = view;
    // The debouncing listener damps rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCounty = Utils.findRequiredViewAsType(source, R.id.txt_county, "field 'txtCounty'", TextView.class);
    target.edtDetail = Utils.findRequiredViewAsType(source, R.id.edt_detail, "field 'edtDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_save, "field 'txtSave' and method 'onViewClicked'");
    target.txtSave = Utils.castView(view, R.id.txt_save, "field 'txtSave'", TextView.class);
    saveView = view;
    // Save taps also go through onViewClicked, where the view id selects the validation and save
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // switchBtn is bound to the setting_message_switch id, so the toggle in this layout must carry
    // that id.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.setting_message_switch, "field 'switchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.edtName = null;
    target.edtPhone = null;
    target.txtProvince = null;
    target.txtCounty = null;
    target.edtDetail = null;
    target.txtSave = null;
    target.switchBtn = null;

    // Listeners are detached through the kept references, because the target fields are already
    // null at this point.
    provinceView.setOnClickListener(null);
    provinceView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
