/*
 * Fills LogisticsActivity's six view fields from source and routes taps on the telephone text and
 * on the call layout to onViewClicked(View). Each lookup is required, so a layout missing any of
 * these ids, or holding one of the wrong type, fails at bind time. unbind nulls the fields,
 * detaches both listeners and clears target; a second call to unbind throws.
 */
package com.galbeto.auction.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.FlowViewVertical;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  private View viewTxtLogisticsTelephone;

  private View viewLayoutCall;

  @UiThread
  public LogisticsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imgAuction = Utils.findRequiredViewAsType(source, R.id.img_auction, "field 'imgAuction'", ImageView.class);
    target.txtLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.txt_logistics_status, "field 'txtLogisticsStatus'", TextView.class);
    target.txtLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.txt_logistics_company, "field 'txtLogisticsCompany'", TextView.class);
    target.txtLogisticsNo = Utils.findRequiredViewAsType(source, R.id.txt_logistics_no, "field 'txtLogisticsNo'", TextView.class);
    // The telephone view is both a field and a click source, so it is found once, cast to TextView
    // for the field, and also held in viewTxtLogisticsTelephone for unbind.
    view = Utils.findRequiredView(source, R.id.txt_logistics_telephone, "field 'txtLogisticsTelephone' and method 'onViewClicked'");
    target.txtLogisticsTelephone = Utils.castView(view, R.id.txt_logistics_telephone, "field 'txtLogisticsTelephone'", TextView.class);
    viewTxtLogisticsTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed through so that the activity's switch can read its id.
        target.onViewClicked(p0);
      }
    });
    target.vflow = Utils.findRequiredViewAsType(source, R.id.vflow, "field 'vflow'", FlowViewVertical.class);
    // layout_call has a click handler but no field on the activity; it is held here only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layout_call, "method 'onViewClicked'");
    viewLayoutCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

    target.imgAuction = null;
    target.txtLogisticsStatus = null;
    target.txtLogisticsCompany = null;
    target.txtLogisticsNo = null;
    target.txtLogisticsTelephone = null;
    target.vflow = null;

    // Listeners are cleared through the views held here, not through target's fields, because
    // layout_call has no field on target.
    viewTxtLogisticsTelephone.setOnClickListener(null);
    viewTxtLogisticsTelephone = null;
    viewLayoutCall.setOnClickListener(null);
    viewLayoutCall = null;

    this.target = null;
  }
}
