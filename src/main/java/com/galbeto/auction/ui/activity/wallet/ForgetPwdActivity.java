/*
 * Lets the user request an SMS verification code for the phone number, then passes the returned
 * token and the typed code to UpPwdActivity to reset the wallet password. Tapping send starts a
 * countdown on the send button and asks ForgetPwdPresenter for a code. The presenter reports back
 * through onSendCodeSuccess or onSendCodeFailed. smsToken is the shared state: while it is null,
 * Next stays disabled and no wrong-code hint is shown.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.ForgetPwdPresenter;
import com.galbeto.auction.model.VcodeResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.SendCodeTimer;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.router.ActivityNavigator;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.txt_wrong)
    TextView txtWrong;
    @BindView(R.id.txt_country_code)
    TextView txtCountryCode;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.txt_send_code)
    TextView txtSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.txt_telephone)
    TextView txtTelephone;

    /**
     * Null until onSendCodeSuccess stores the server's token; both code listeners treat null as
     * meaning no code has been sent yet.
     */
    private String smsToken = null;

    private SendCodeTimer sendCodeTimer;

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(ForgetPwdActivity.class).launch();
    }

    @Override
    public Object newPresenter() {
        return setupTitlebar();
    }

    @Override
    public void initData(Bundle bundle) {
        // Counts down 60 * 1000 ms in 1000 ms steps, which gives 60 ticks shown on the send
        // button.
        sendCodeTimer = new SendCodeTimer(txtSendCode, 60 * 1000, 1000);

        // Prefills the phone field from the stored "name" preference, or leaves it empty when
        // nothing is saved.
        etForgetPhone.setText(PreferenceHelper.getInstance(context).getString("name",""));

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears an earlier wrong-code hint. Next is enabled only when the code
                // passes isValidCode and a token is held, and this check runs only when the code
                // text changes.
                txtWrong.setVisibility(View.GONE);
                if (StringUtils.isValidCode(etCode.getText().toString()) && smsToken != null) {
                    txtNext.setEnabled(true);
                } else {
                    txtNext.setEnabled(false);
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint appears only when focus leaves the field with an invalid code after a
                // code was sent, so leaving the field before any send shows nothing.
                if (!hasFocus && !StringUtils.isValidCode(etCode.getText().toString()) && smsToken != null) {
                    txtWrong.setVisibility(View.VISIBLE);
                    txtWrong.setText(getString(R.string.txt_code_wrong));
                }
            }
        });
    }

    public void onSendCodeFailed(String errorMessage) {
        hideLoading();
        // Cancelling stops further ticks, and calling onFinish directly runs the timer's
        // end-of-countdown handling now, so the send button is ready for a retry.
        sendCodeTimer.cancel();
        sendCodeTimer.onFinish();
        getViewDelegate().showToast(errorMessage);
    }

    public void onSendCodeSuccess(VcodeResults result) {
        hideLoading();
        getViewDelegate().showToast(result.getMsg());
        smsToken = result.getData().getSmstoken();
    }

    @Override
    protected void onDestroy() {
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_wallet_pwd;
    }

    @OnClick({R.id.txt_next, R.id.txt_send_code,R.id.txt_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Passes the token and the entered code; the text watcher only enables Next once
                // both are present.
                UpPwdActivity.startForReset(context, smsToken, etCode.getText().toString());
                break;
            case R.id.txt_telephone:
                AppUtils.dialPhone(context,"05550100000");
                break;
            case R.id.txt_send_code:
                // The countdown starts before the request goes out, so a failed send relies on
                // onSendCodeFailed to stop it.
                sendCodeTimer.start();
                ((ForgetPwdPresenter) getPresenter()).sendVcode(etForgetPhone.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen once the activity started for request code 1001 returns RESULT_OK.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Only creates the ForgetPwdPresenter that newPresenter returns.
     */
    public ForgetPwdPresenter setupTitlebar(){
        return new ForgetPwdPresenter();
    }
}
