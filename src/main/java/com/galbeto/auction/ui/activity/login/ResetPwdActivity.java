/*
 * Collects a new password twice for the account tied to an SMS token from the launching intent,
 * checks the two entries, and hands the first one with the token to the presenter. start() stores
 * the token under the key "smsToken", which initData() reads back, so both must use the same key.
 * A watcher on the second field enables the reset button, and onResetResult() shows the response
 * message and closes the screen.
 */
package com.galbeto.auction.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter2.ResetPwdPresenter;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class ResetPwdActivity extends BaseActivity<ResetPwdPresenter> {

    @BindView(R.id.et_register_pwd1)
    EditText etRegisterPwd1;
    @BindView(R.id.et_register_pwd2)
    EditText etRegisterPwd2;
    @BindView(R.id.txt_reset)
    Button txtReset;

    /**
     * Read once in initData(); it is null if the intent has no "smsToken" extra, and it is passed
     * unchanged to resetPassword().
     */
    private String smsToken;

    @Override
    public ResetPwdPresenter newPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        smsToken = getIntent().getStringExtra("smsToken");

        // Only edits to the second field change the button, so typing in the first field alone
        // never enables it.
        etRegisterPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = s.toString();
                String pwd1 = etRegisterPwd1.getText().toString().trim();
                // With an empty first field nothing happens, and the button keeps whatever state
                // it had before.
                if (!TextUtils.isEmpty(pwd1)) {
                    if (pwd.length() > 0) {
                        txtReset.setEnabled(true);
                    } else {
                        txtReset.setEnabled(false);
                    }
                }
            }
        });
    }

    @OnClick(R.id.txt_reset)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_reset:
                String pwd1 = etRegisterPwd1.getText().toString().trim();
                String pwd2 = etRegisterPwd2.getText().toString().trim();
                // Checks stop at the first failure: empty first field, then empty second field,
                // then mismatch. Both values are trimmed, so "abc " and "abc" count as equal.
                if (TextUtils.isEmpty(pwd1)) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(pwd2)) {
                    showToast("请重复输入密码");
                } else if (!pwd1.equals(pwd2)) {
                    showToast("两次输入密码不一致");
                } else {
                    // The trimmed first entry is sent, not the raw field text.
                    getPresenter().resetPassword(smsToken, pwd1);
                }

                break;

            default:
                break;
        }
    }

    public void showToast(String msg) {
        getViewDelegate().showToast(msg);
    }

    /**
     * The message is shown before finish(), so the toast is still visible after the screen closes.
     */
    public void onResetResult(CommenBooleanResults results) {
        showToast(results.getMsg());
        finish();
    }

    public static void start(Activity context, String smsToken) {
        ActivityNavigator.newIntent(context)
                .to(ResetPwdActivity.class)
                .putString("smsToken", smsToken)
                .launch();
    }
}
