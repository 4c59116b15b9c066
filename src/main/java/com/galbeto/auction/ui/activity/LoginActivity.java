/*
 * Login screen with two modes chosen by a radio group: phone plus SMS code, or phone plus
 * password. Text watchers keep the login button enabled only while the visible fields pass the
 * StringUtils checks. Focus changes show an error line for fields that were already visited.
 * Clicks either request a code, starting a countdown, or submit a login through LoginPresenter.
 * The presenter reports back through showError, onCodeReceived and onLoginSuccess; the last of
 * these resets push and chat state, posts a LoginEvent and returns RESULT_OK to the caller.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.presenter.LoginPresenter;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.auction.widget.DrawableCenterRadioButton;
import com.galbeto.mvp.router.ActivityNavigator;

public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, View.OnFocusChangeListener {


  public static final int REQUEST_CODE = 1001;
  @BindView(R.id.layout_view)
  FrameLayout layoutView;
  @BindView(R.id.rbtn_login)
  DrawableCenterRadioButton rbtnLogin;
  @BindView(R.id.rbtn_register)
  DrawableCenterRadioButton rbtnRegister;
  @BindView(R.id.group_login)
  RadioGroup groupLogin;
  @BindView(R.id.et_login_phone)
  EditText etLoginPhone;
  @BindView(R.id.et_login_pwd)
  EditText etLoginPwd;
  @BindView(R.id.txt_login_wrong)
  TextView txtLoginWrong;
  @BindView(R.id.txt_forget_pwd)
  TextView txtForgetPwd;
  @BindView(R.id.txt_login)
  TextView txtLogin;
  @BindView(R.id.layout_login)
  LinearLayout layoutLogin;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.txt_send_code)
  TextView txtSendCode;
  @BindView(R.id.layout_code)
  RelativeLayout layoutCode;

  /**
   * Each flag is set on its field's first focus change; onFocusChange only reports an error for a
   * field whose flag was already set.
   */
  private boolean phoneTouched = false;
  private boolean pwdTouched = false;
  private boolean codeTouched = false;
  /**
   * Token from the last code response, sent by loginByCode; it is still null if no code response
   * has arrived.
   */
  private String smsToken;
  private SendCodeTimer codeTimer;

  @Override
  public Object createPresenter() {
    return newPresenter();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // The timer gets the send-code view plus 60 * 1000 = 60000 and 1000. It is started on each
    // accepted send-code click and cancelled in onDestroy.
    codeTimer = new SendCodeTimer(txtSendCode, 60 * 1000, 1000);
    groupLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Choosing rbtnLogin selects code mode: the password field is hidden and the code row
        // shown, and any other choice does the reverse. afterTextChanged is rerun because the
        // button's enabled state depends on which fields are visible.
        if (checkedId == rbtnLogin.getId()) {
          etLoginPwd.setVisibility(View.GONE);
          layoutCode.setVisibility(View.VISIBLE);
        } else {
          etLoginPwd.setVisibility(View.VISIBLE);
          layoutCode.setVisibility(View.GONE);
        }
        afterTextChanged(etLoginPhone.getText());
      }
    });
    // One watcher and one focus listener serve all three fields, since both handlers re-read every
    // field instead of only the one that changed.
    etLoginPhone.addTextChangedListener(this);
    etLoginPwd.addTextChangedListener(this);
    etCode.addTextChangedListener(this);
    etLoginPhone.setOnFocusChangeListener(this);
    etLoginPwd.setOnFocusChangeListener(this);
    etCode.setOnFocusChangeListener(this);
    // When on-screen navigation keys exist, the root gets extra bottom padding equal to the bar
    // height.
    if (NavigationBarHelper.hasSoftNavigationKeys(this)) {
      layoutView.setPadding(0, 0, 0, layoutView.getPaddingBottom() + ScreenUtils.getNavigationBarHeight(this));
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void onDestroy() {
    // The countdown is cancelled before the activity is torn down so it stops driving the
    // send-code view.
    if (codeTimer != null) {
      codeTimer.cancel();
    }
    super.onDestroy();
  }

  public LoginPresenter newPresenter() {
    return new LoginPresenter();
  }

  public static void startLoginForResult(Activity activity, int requestCode) {
    ActivityNavigator.newIntent(activity).to(LoginActivity.class).requestCode(requestCode).launch();
  }

  @OnClick({R.id.txt_send_code, R.id.txt_close, R.id.txt_forget_pwd, R.id.txt_login, R.id.txt_register})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txt_send_code:
        // An invalid phone shows the phone error and sends nothing; the countdown starts only when
        // a request is actually made.
        if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
          txtLoginWrong.setText(getResources().getString(R.string.txt_phone_wrong));
          txtLoginWrong.setVisibility(View.VISIBLE);
        } else {
          txtLoginWrong.setVisibility(View.INVISIBLE);
          codeTimer.start();
          getPresenter().sendLoginCode(etLoginPhone.getText().toString());
        }
        break;
      case R.id.txt_close:
        finish();
        break;
      case R.id.txt_forget_pwd:
        ForgetPwdActivity.start(this, "login");
        break;
      case R.id.txt_login:
        //这里根据radiobutton的Id是否为验证码登录的radiobutton的Id来判断是验证码登录还是密码登录的方式并发送对应的请求信息
        showLoading(getResources().getString(R.string.loading_login));
        // The loading indicator shown above stays until showError or onLoginSuccess hides it.
        if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
          getPresenter().loginByCode(etLoginPhone.getText().toString(),
              etCode.getText().toString(), smsToken, ScreenUtils.getDeviceId(context), "1");
        } else {
          getPresenter().loginByPassword(etLoginPhone.getText().toString(),
              etLoginPwd.getText().toString(), ScreenUtils.getDeviceId(context), "1");
        }

        break;
      case R.id.txt_register:
        RegisterActivity.start(context, REQUEST_CODE);
        break;
      default:
        break;
    }
  }


  /**
   * Called for any failed request; hides the loading indicator left by a login click and toasts
   * the message.
   */
  public void showError(String errMsg) {
    hideLoading();
    getViewDelegate().showToast(errMsg);
  }

  /**
   * Keeps the token that a later loginByCode needs and toasts the server's message.
   */
  public void onCodeReceived(VcodeResults vcodeResults) {
    smsToken = vcodeResults.getData().getSmstoken();
    getViewDelegate().showToast(vcodeResults.getMsg());
  }

  public void onLoginSuccess() {
    // Push is resumed if stopped, and any earlier EMClient session is logged out, before
    // LoginEvent is posted.
    if (JPushInterface.isPushStopped(MyApplication.getAppContext())) {
      JPushInterface.resumePush(MyApplication.getAppContext());
    }
    if (EMClient.getInstance().isLoggedInBefore()) {
      EMClient.getInstance().logout(false);
    }
    EventBus.getDefault().post(new LoginEvent());

    hideLoading();
    // RESULT_OK is set before finish so a caller that used startLoginForResult with its request
    // code receives it.
    setResult(Activity.RESULT_OK);
    finish();
  }


  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    //重写TextWatcher接口的抽象方法
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //重写TextWatcher接口的抽象方法
  }

  /**
   * The Editable argument is ignored and every field is re-read, which lets the radio listener
   * call this with the phone text. A failed check only disables the button and leaves the error
   * line to onFocusChange. Example: in password mode, a valid phone with a bad password fails the
   * second check.
   */
  @Override
  public void afterTextChanged(Editable s) {
    //这里对输入框内的信息做出正则表达式的正确性检测
    //这里根据radiobutton的Id是否为验证码登录的radiobutton的Id来判断是验证码登录还是密码登录的方式
    if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
      //如果是检测是否符合对应正则表达式
      if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
        txtLogin.setEnabled(false);
        return;
      } else if (!StringUtils.isValidCode(etCode.getText().toString())) {
        txtLogin.setEnabled(false);
        return;
      } else {
        //如果符合则隐藏提示
        txtLoginWrong.setVisibility(View.INVISIBLE);
        txtLogin.setEnabled(true);
      }
    } else {
      //如果是检测是否符合对应正则表达式
      if (!StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
        txtLogin.setEnabled(false);
        return;
      } else if (!StringUtils.isPassword(etLoginPwd.getText().toString())) {
        txtLogin.setEnabled(false);
        return;
      } else {
        //如果符合则隐藏提示信息
        txtLoginWrong.setVisibility(View.INVISIBLE);
        txtLogin.setEnabled(true);
      }
    }
  }

  /**
   * hasFocus is unused, so both gaining and losing focus run the check. Each touched flag is set
   * after the check, so a field's first focus change never flags it. Example: focus the phone
   * field, then move to the password. The phone's loss of focus now sees phoneTouched true and
   * shows the phone error if the number is invalid. A phone error takes priority over a code or
   * password error.
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    //这里判断输入框当前类型
    if (groupLogin.getCheckedRadioButtonId() == rbtnLogin.getId()) {
      if (phoneTouched && !StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
        txtLoginWrong.setVisibility(View.VISIBLE);
        txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
      } else if (codeTouched && !StringUtils.isValidCode(etCode.getText().toString())) {
        txtLoginWrong.setVisibility(View.VISIBLE);
        txtLoginWrong.setText(getString(R.string.txt_code_wrong));
      } else {
        txtLoginWrong.setVisibility(View.INVISIBLE);
      }
    } else {
      if (phoneTouched && !StringUtils.isPhoneNumber(etLoginPhone.getText().toString())) {
        txtLoginWrong.setVisibility(View.VISIBLE);
        txtLoginWrong.setText(getString(R.string.txt_phone_wrong));
      } else if (pwdTouched && !StringUtils.isPassword(etLoginPwd.getText().toString())) {
        txtLoginWrong.setVisibility(View.VISIBLE);
        txtLoginWrong.setText(getString(R.string.txt_pwd_wrong));
      } else {
        txtLoginWrong.setVisibility(View.INVISIBLE);
      }
    }
    //根据焦点加载当前状态是否经过焦点
    switch (v.getId()) {
      case R.id.et_login_phone:
        phoneTouched = true;
        break;
      case R.id.et_login_pwd:
        pwdTouched = true;
        break;
      case R.id.et_code:
        codeTouched = true;
        break;
      default:
        break;
    }
  }
}
