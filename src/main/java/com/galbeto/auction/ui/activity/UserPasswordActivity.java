/*
 * Collects the current and new password, sends both to a CheckCodePresenter and, on success, signs
 * the user out. Each input's watcher calls setupTitlebar, so the submit button is enabled only
 * while both fields are non-empty. The forget link opens ForgetPwdActivity instead of submitting.
 * A successful result shows a toast, logs out of EMClient, clears stored user data, sets RESULT_OK
 * and finishes. An error shows its message and also finishes the screen.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.galbeto.auction.R;
import com.galbeto.auction.presenter.CheckCodePresenter;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.ui.activity.login.ForgetPwdActivity;
import com.galbeto.mvp.router.ActivityNavigator;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class UserPasswordActivity extends BaseActivity implements ResultView {

  private String oldPassword;
	@BindView(R.id.et_old_password)
	EditText et_old_password;
	@BindView(R.id.et_new_password)
	EditText et_new_password;
	@BindView(R.id.btn_submit)
	Button btn_submit;
	@BindView(R.id.tv_tip)
	TextView tv_tip;
  public static final int REQUEST_CHANGE_PASSWORD = 288;

  @Override
  public void showResults(int flag, BaseResults results) {
    onUpdateSuccess(flag, (CommenBooleanResults) results);
  }

  @Override
  public Object createPresenter() {
    return createUpdatePresenter();
  }

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_password;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
    oldPassword = getIntent().getStringExtra("oldPWD");
		et_old_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setupTitlebar();
			}
		});
		et_new_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				setupTitlebar();
			}
		});
	}

	public void setupTitlebar() {
    String mfirstPassword = et_old_password.getText().toString();
    String msenPassword = et_new_password.getText().toString();
    // Both fields must be non-empty before the user can submit; for example, an old value of "abc"
    // with an empty new field keeps the button disabled.
    if (mfirstPassword.length() > 0 && msenPassword.length() > 0) {
      btn_submit.setEnabled(true);
    } else {
      btn_submit.setEnabled(false);
    }
  }

	@OnClick({R.id.btn_submit, R.id.tv_forget})
	public void onViewClicked(View view) {
		switch (view.getId()) {
      case R.id.tv_forget:
        // This screen is not finished here, so leaving the reset flow returns the user to this
        // form.
        ForgetPwdActivity.start(this, "userpwd");
        break;
			case R.id.btn_submit:
				et_old_password.setEnabled(true);
        String mfirstPassword = et_old_password.getText().toString().trim();
        String msecondPassword = et_new_password.getText().toString().trim();

        // Checked after trimming, so a field of only spaces passes setupTitlebar but is rejected
        // here with a toast.
        if (TextUtils.isEmpty(mfirstPassword)) {
          getViewDelegate().showToast("请输入密码！");
          return;
        }
        if (TextUtils.isEmpty(msecondPassword)) {
          getViewDelegate().showToast("请输入新密码！");
          return;
        }
        ((CheckCodePresenter) getPresenter()).sendVerifyCode(mfirstPassword, msecondPassword);
        break;
		}
	}

  public CheckCodePresenter createUpdatePresenter() {
    return new CheckCodePresenter();
  }

  public static void start(Activity context) {
    ActivityNavigator.newIntent(context).requestCode(REQUEST_CHANGE_PASSWORD).to(UserPasswordActivity.class).launch();
  }

  @Override
  public void showError(String msg) {
    getViewDelegate().showToast(msg);
    // Unlike the nickname screen, an error also closes this screen, so the user has to reopen it
    // to retry.
    finish();
  }

  public void onUpdateSuccess(int flag, CommenBooleanResults t) {
    getViewDelegate().showToast("密码修改成功！");
    // Logout and clearUserData run before setResult and finish, so the session is already gone
    // when the caller that used REQUEST_CHANGE_PASSWORD receives RESULT_OK.
    EMClient.getInstance().logout(false);
    clearUserData();
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public LifecycleTransformer<CommenBooleanResults> bindLifecycle() {
    return bindToLifecycle();
  }
}
