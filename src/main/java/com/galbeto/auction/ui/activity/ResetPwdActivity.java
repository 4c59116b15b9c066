/*
 * Lets the user set a new password after SMS verification. initData reads the token passed by
 * start and watches the repeat field to enable the reset button. A click checks that both
 * passwords are non-empty and equal, then sends the token and the password to ResetPwdPresenter.
 * The presenter answers through onError, which only shows a toast, or onResetSuccess, which shows
 * the server message and closes the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.presenter2.ResetPwdPresenter;
import com.galbeto.mvp.router.ActivityNavigator;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_register_pwd1)
    EditText etRegisterPwd1;
    @BindView(R.id.et_register_pwd2)
    EditText etRegisterPwd2;
    @BindView(R.id.txt_reset)
    Button txtReset;

    /**
     * Read from the intent extra that start puts under the same key; null if the screen was
     * started without it.
     */
    private String smsToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    public ResetPwdPresenter newPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        smsToken = getIntent().getStringExtra("smsToken");
        // Only the repeat field is watched, and the button changes only while the trimmed first
        // password is non-empty; otherwise its state is left as it was. Example: with "abc" in the
        // first field, typing "a" enables the button and deleting it disables it again. The repeat
        // text is not trimmed here, so spaces alone enable the button, and the click check then
        // rejects them as empty.
        etRegisterPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password2 = s.toString();
                String password1 = etRegisterPwd1.getText().toString().trim();
                boolean isEmpty = TextUtils.isEmpty(password1);
                if (!isEmpty) {
                    if (password2.length() > 0)
                        txtReset.setEnabled(true);
                    else txtReset.setEnabled(false);
                }
            }
        });
    }

    /**
     * The checks run in this order (first password empty, repeat empty, mismatch), and each
     * failure shows its own toast and stops before the presenter is called.
     */
    @OnClick(R.id.txt_reset)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_reset:

                String password1 = etRegisterPwd1.getText().toString().trim();
                String password2 = etRegisterPwd2.getText().toString().trim();

                if (TextUtils.isEmpty(password1)) {
                    getViewDelegate().showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    getViewDelegate().showToast("请重复输入密码");
                    return;
                }
                // Compares the trimmed strings, so "abc " and "abc" count as equal.
                if (!password1.equals(password2)) {
                    getViewDelegate().showToast("两次输入密码不一致");
                    return;
                }
                ((ResetPwdPresenter) getPresenter()).changePassword(smsToken, password1);
                break;
        }
    }

    public void onError(String message) {
        getViewDelegate().showToast(message);
    }

    public void onResetSuccess(CommenBooleanResults commenBooleanResults) {
        getViewDelegate().showToast(commenBooleanResults.getMsg());
        finish();
    }

    /**
     * Stores the token under "smsToken", the same key initData reads.
     */
    public static void start(Activity activity, String smsToken) {
        ActivityNavigator.newIntent(activity)
                .to(ResetPwdActivity.class)
                .putString("smsToken", smsToken)
                .launch();
    }
}
