/*
 * Finds the user screen's views in the root view and assigns them to the activity's fields. Every
 * view listed in the activity's @OnClick gets a debouncing listener that calls onViewClicked.
 * titlebar, txtName, txtState, txtType, txtPhone and lv_radiobutton are only assigned. txt_address
 * gets a listener but no field. unbind nulls every assigned field, removes each listener it
 * attached and nulls the target, so a second call throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  protected T target;

  /**
   * Each *View field keeps a clickable view so unbind can remove its listener. txtAddressView is
   * the only reference to the address view.
   */
  private View lChooseHeadView;

  private View lChooseSexView;

  private View imgAvatarView;

  private View txtName2View;

  private View txtState2View;

  private View txtPhone2View;

  private View txtModifyPwdView;

  private View txtSexView;

  private View txtAddressView;

  @UiThread
  public UserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView checks the type. The
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.l_choose_head, "field 'lChooseHead' and method 'onViewClicked'");
    target.lChooseHead = Utils.castView(view, R.id.l_choose_head, "field 'lChooseHead'", RelativeLayout.class);
    lChooseHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one tap does not launch a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_choose_sex, "field 'lChooseSex' and method 'onViewClicked'");
    target.lChooseSex = Utils.castView(view, R.id.l_choose_sex, "field 'lChooseSex'", RelativeLayout.class);
    lChooseSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar gets no listener here, because UserActivity sets its right-button callback
    // itself in initViews.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only and are fetched and cast in one step.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_name2, "field 'txtName2' and method 'onViewClicked'");
    target.txtName2 = Utils.castView(view, R.id.txt_name2, "field 'txtName2'", TextView.class);
    txtName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_state2, "field 'txtState2' and method 'onViewClicked'");
    target.txtState2 = Utils.castView(view, R.id.txt_state2, "field 'txtState2'", TextView.class);
    txtState2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_phone2, "field 'txtPhone2' and method 'onViewClicked'");
    target.txtPhone2 = Utils.castView(view, R.id.txt_phone2, "field 'txtPhone2'", TextView.class);
    txtPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_modify_pwd, "field 'txtModifyPwd' and method 'onViewClicked'");
    target.txtModifyPwd = Utils.castView(view, R.id.txt_modify_pwd, "field 'txtModifyPwd'", TextView.class);
    txtModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'txtSex' and method 'onViewClicked'");
    target.txtSex = Utils.castView(view, R.id.txt_sex, "field 'txtSex'", TextView.class);
    txtSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv_radiobutton = Utils.findRequiredViewAsType(source, R.id.lv_radiobutton, "field 'lv_radiobutton'", ListView.class);
    // The address view has no field in the activity. It is looked up only so its taps reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_address, "method 'onViewClicked'");
    txtAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first, so a repeated unbind fails before touching any now-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its views once bindings are released.
    target.lChooseHead = null;
    target.lChooseSex = null;
    target.titlebar = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.txtState = null;
    target.txtType = null;
    target.txtPhone = null;
    target.txtName2 = null;
    target.txtState2 = null;
    target.txtPhone2 = null;
    target.txtModifyPwd = null;
    target.txtSex = null;
    target.lv_radiobutton = null;

    // Each stored view has its listener removed before the reference is dropped. Without this, the
    // listener would keep a reference to the target.
    lChooseHeadView.setOnClickListener(null);
    lChooseHeadView = null;
    lChooseSexView.setOnClickListener(null);
    lChooseSexView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    txtName2View.setOnClickListener(null);
    txtName2View = null;
    txtState2View.setOnClickListener(null);
    txtState2View = null;
    txtPhone2View.setOnClickListener(null);
    txtPhone2View = null;
    txtModifyPwdView.setOnClickListener(null);
    txtModifyPwdView = null;
    txtSexView.setOnClickListener(null);
    txtSexView = null;
    txtAddressView.setOnClickListener(null);
    txtAddressView = null;

    // Nulled last, after all other clearing, which arms the repeated-call check above.
    this.target = null;
  }
}
