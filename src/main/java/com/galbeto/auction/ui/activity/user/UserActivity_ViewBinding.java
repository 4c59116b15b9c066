/*
 * Connects UserActivity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each required view in source and casts it into the matching target field. For
 * each clickable id it attaches a listener that forwards to target.onViewClicked, and it keeps
 * that view in a private field. unbind later nulls the target fields, removes each listener it
 * attached through the saved views, and drops the target. A binding can therefore be released only
 * once.
 */
package com.galbeto.auction.ui.activity.user;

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
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * This field and each saved View below it are kept only so that unbind can remove the click
   * listener that view received.
   */
  private View chooseHeadView;

  private View chooseSexView;

  private View avatarView;

  private View name2View;

  private View state2View;

  private View phone2View;

  private View modifyPwdView;

  private View sexView;

  private View nicknameView;

  private View addressView;

  private View levelView;

  /**
   * Each findRequiredView call throws, with its description string in the message, when the id is
   * not found in source. The layout must therefore contain every id listed here.
   */
  @UiThread
  public UserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.l_choose_head, "field 'lChooseHead' and method 'onViewClicked'");
    // castView checks that the found view has the field's type before the assignment into target.
    target.lChooseHead = Utils.castView(view, R.id.l_choose_head, "field 'lChooseHead'", RelativeLayout.class);
    chooseHeadView = view;
    // Every listener in this constructor calls the same onViewClicked with the clicked view, so
    // the activity's switch on view.getId() chooses the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_choose_sex, "field 'lChooseSex' and method 'onViewClicked'");
    target.lChooseSex = Utils.castView(view, R.id.l_choose_sex, "field 'lChooseSex'", RelativeLayout.class);
    chooseSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no reference in this class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_name2, "field 'txtName2' and method 'onViewClicked'");
    target.txtName2 = Utils.castView(view, R.id.txt_name2, "field 'txtName2'", TextView.class);
    name2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_state2, "field 'txtState2' and method 'onViewClicked'");
    target.txtState2 = Utils.castView(view, R.id.txt_state2, "field 'txtState2'", TextView.class);
    state2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_phone2, "field 'txtPhone2' and method 'onViewClicked'");
    target.txtPhone2 = Utils.castView(view, R.id.txt_phone2, "field 'txtPhone2'", TextView.class);
    phone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_modify_pwd, "field 'txtModifyPwd' and method 'onViewClicked'");
    target.txtModifyPwd = Utils.castView(view, R.id.txt_modify_pwd, "field 'txtModifyPwd'", TextView.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sex, "field 'txtSex' and method 'onViewClicked'");
    target.txtSex = Utils.castView(view, R.id.txt_sex, "field 'txtSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv_radiobutton = Utils.findRequiredViewAsType(source, R.id.lv_radiobutton, "field 'lv_radiobutton'", ListView.class);
    view = Utils.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname' and method 'onViewClicked'");
    target.txtNickname = Utils.castView(view, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'levelIv'", ImageView.class);
    target.levelIv1 = Utils.findRequiredViewAsType(source, R.id.level_iv1, "field 'levelIv1'", ImageView.class);
    // txt_address and level_ll receive only a listener, because the activity has no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.txt_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_ll, "method 'onViewClicked'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fields are nulled first, then listeners are removed through the saved views, and target is
   * cleared last. Clearing target only at the end is what lets the check below detect a second
   * call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of running again on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.txtNickname = null;
    target.levelIv = null;
    target.levelIv1 = null;

    // Removing the listeners ends the views' references to the anonymous classes, which capture
    // target, so the views no longer keep the activity reachable.
    chooseHeadView.setOnClickListener(null);
    chooseHeadView = null;
    chooseSexView.setOnClickListener(null);
    chooseSexView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    name2View.setOnClickListener(null);
    name2View = null;
    state2View.setOnClickListener(null);
    state2View = null;
    phone2View.setOnClickListener(null);
    phone2View = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    levelView.setOnClickListener(null);
    levelView = null;

    this.target = null;
  }
}
