/*
 * Lets the user edit a nickname that starts from the "oldNick" extra, and returns the accepted
 * value to the caller as the "nickname" result extra. initData fills the field and watches it so
 * the submit button is enabled only while text is present. The submit click trims and validates
 * the text, stores it in sentNickname and hands it to a CheckCodePresenter. The presenter reports
 * back through showResults, which finishes with RESULT_OK, or through showError, which only shows
 * a toast and keeps the screen open.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.CheckCodePresenter;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.widget.EditTextWithDel;
import com.galbeto.mvp.router.ActivityNavigator;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class UserNicknameActivity extends BaseActivity implements ResultView {
  @BindView(R.id.home_toast_input_edt)
  EditTextWithDel nickname;
  @BindView(R.id.btn_submit)
  Button btn_submit;
  private String oldNickname;
  /**
   * Holds the trimmed value given to the presenter, so the result intent carries exactly what was
   * sent rather than the field's current text.
   */
  private String sentNickname;
  public static final int REQUEST_NICKNAME = 275;

  @Override
  public void showResults(int flag, BaseResults results) {
    // The cast assumes the presenter delivers CommenBooleanResults; any other subtype would throw
    // ClassCastException here.
    onUpdateSuccess(flag, (CommenBooleanResults) results);
  }

  @Override
  public Object createPresenter() {
    return createUpdatePresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_nickname;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    oldNickname = getIntent().getStringExtra("oldNick");
    nickname.setText(oldNickname);
    nickname.addTextChangedListener(new TextWatcher() {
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

  /**
   * Runs after every edit and checks only the raw length, so a field of spaces still enables the
   * button; the trim check on submit catches that case.
   */
  public void setupTitlebar() {
    String mNickname = nickname.getText().toString();
    if (mNickname.length() > 0) {
      btn_submit.setEnabled(true);
    } else {
      btn_submit.setEnabled(false);
    }
  }

  @OnClick({R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.btn_submit:
        nickname.setEnabled(true);
        String mNickname = nickname.getText().toString().trim();

        if (TextUtils.isEmpty(mNickname)) {
          getViewDelegate().showToast("请输入昵称！");
          return;
        }
        // Length is counted in UTF-16 chars after trimming: an 11-character name such as
        // "abcdefghijk" is rejected, while 10 characters pass.
        if (mNickname.length() > 10) {
          getViewDelegate().showToast("昵称不可超过10个字");
          return;
        }
        sentNickname = mNickname;
        ((CheckCodePresenter) getPresenter()).checkVerifyCode(mNickname);
        break;
    }
  }

  public CheckCodePresenter createUpdatePresenter() {
    return new CheckCodePresenter();
  }

  public static void start(Activity context, String oldNickname) {
    ActivityNavigator.newIntent(context).to(UserNicknameActivity.class).putString("oldNick", oldNickname).requestCode(REQUEST_NICKNAME).launch();
  }

  @Override
  public void showError(String msg) {
    getViewDelegate().showToast(msg);
  }

  public void onUpdateSuccess(int flag, CommenBooleanResults t) {
    Intent mIntent = new Intent();
    // The trimmed value that was actually sent with the request.
    mIntent.putExtra("nickname", sentNickname);
    setResult(RESULT_OK, mIntent);
    finish();
  }

  @Override
  public LifecycleTransformer<CommenBooleanResults> bindLifecycle() {
    return bindToLifecycle();
  }
}
