/*
 * Collects a new wallet password twice and submits it in one of two modes, chosen by the launch
 * extras. start supplies the current password for a change, and startForReset supplies an SMS
 * token and a code for a reset. Two flags track whether each password layout reports complete
 * input; the confirm button is enabled once both do and disabled when either becomes incomplete.
 * On confirm, mismatched entries are rejected with a toast; otherwise the presenter is called for
 * the active mode, and onModifySuccess closes the screen with RESULT_OK.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.UpPwdPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.ItemPasswordLayout;
import com.galbeto.mvp.router.ActivityNavigator;

public class UpPwdActivity extends BaseActivity {

    @BindView(R.id.layout_input_pwd)
    ItemPasswordLayout layoutInputPwd;
    @BindView(R.id.layout_input_pwd_again)
    ItemPasswordLayout layoutInputPwdAgain;
    @BindView(R.id.txt_sure)
    TextView txtSure;

    /**
     * Both start methods launch with this code, so a caller sees the same request code for a
     * change and a reset.
     */
    public static final int REQUEST_CODE_UP_PWD = 1001;
    private String originalPwd;
    private String code;

    /**
     * Updated by the layouts' completion listeners. Each listener checks the other flag before
     * setting its own, so whichever layout completes second enables the button.
     */
    private boolean newPwdValid = false;
    private boolean newPwdAgainValid = false;
    private String smsToken = null;

    @Override
    public Object createPresenter() {
        return newUpPwdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        originalPwd = getIntent().getStringExtra("pwd");
        code = getIntent().getStringExtra("code");
        smsToken = getIntent().getStringExtra("smsToken");
        // A non-null token marks the reset mode, which also retitles the screen.
        if (smsToken != null) {
            setTitle(getString(R.string.txt_wallet_forget_pwd));
        }

        // The two layouts are linked in both directions through their edit texts: the first is
        // given the second's as next, and the second is given the first's as last.
        layoutInputPwd.setEtNext(layoutInputPwdAgain.getEditText());
        layoutInputPwd.setInputCompleteListener(new ItemPasswordLayout.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                if (newPwdAgainValid) {
                    txtSure.setEnabled(true);
                }
                newPwdValid = true;
            }

            @Override
            public void onInputIncomplete() {
                newPwdValid = false;
                txtSure.setEnabled(false);
            }
        });

        layoutInputPwdAgain.setEtLast(layoutInputPwd.getEditText());
        layoutInputPwdAgain.setInputCompleteListener(new ItemPasswordLayout.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                if (newPwdValid) {
                    txtSure.setEnabled(true);
                }
                newPwdAgainValid = true;
            }

            @Override
            public void onInputIncomplete() {
                newPwdAgainValid = false;
                txtSure.setEnabled(false);
            }
        });
    }


    public void onModifySuccess(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
        setResult(RESULT_OK);
        finish();
    }

    public void onModifyFailed(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_up_wallet_pwd;
    }

    public UpPwdPresenter newUpPwdPresenter() {
        return new UpPwdPresenter();
    }

    public static void start(Activity context, String originalPwd) {
        ActivityNavigator.newIntent(context)
                .putString("pwd", originalPwd)
                .requestCode(REQUEST_CODE_UP_PWD)
                .to(UpPwdActivity.class)
                .launch();
    }

    public static void startForReset(Activity context, String smsToken, String code) {
        ActivityNavigator.newIntent(context)
                .putString("smsToken", smsToken)
                .putString("code", code)
                .requestCode(REQUEST_CODE_UP_PWD)
                .to(UpPwdActivity.class)
                .launch();
    }

    @OnClick(R.id.txt_sure)
    public void onViewClicked() {
        if (!layoutInputPwdAgain.getStrPassword().equals(layoutInputPwd.getStrPassword())) {
            getViewDelegate().showToast("您两次输入的密码不一致！");
            return;
        }
        // originalPwd is checked first, so if both modes' extras were present the change path
        // would win; if neither is present, the click does nothing.
        if (originalPwd != null) {
            showLoading("修改中...");
            ((UpPwdPresenter) getPresenter()).resetPassword(originalPwd, layoutInputPwd.getStrPassword());
        } else if(smsToken != null) {
            showLoading("重置中...");
            ((UpPwdPresenter) getPresenter()).changePassword(layoutInputPwd.getStrPassword(),code,smsToken);
        }
    }
}
