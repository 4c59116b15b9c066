/*
 * Collects a real-name confirmation code, keeps the next button enabled only while the code field
 * has text, and submits the trimmed code through the presenter. The presenter reports back through
 * showError on failure or onSubmitSuccess on success. Success posts two bus events and then closes
 * the screen. The caller passes a status string, which start stores under the "status" extra.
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
import com.galbeto.auction.event.AuthStatusEvent;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.presenter.ConfirmRealNamePresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

public class ConfirmRealNameActivity extends BaseActivity<ConfirmRealNamePresenter> {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.txt_next)
    Button txtNext;

    @Override
    public ConfirmRealNamePresenter createPresenter() {
        return new ConfirmRealNamePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The watcher enables the button for any non-empty text, including spaces only. The click
        // handler trims, so a field of three spaces lets the button be pressed but is rejected
        // with the empty-code toast.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    txtNext.setEnabled(true);
                } else {
                    txtNext.setEnabled(false);
                }
            }
        });
    }

    /**
     * Launches this screen from the given activity and puts status into the intent under the key
     * "status".
     */
    public static void start(Activity activity, String status) {
        ActivityNavigator.newIntent(activity)
                .to(ConfirmRealNameActivity.class)
                .putString("status", status)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_real_name;
    }

    @OnClick(R.id.txt_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // The code is trimmed here, so an input of " 1234 " is submitted as "1234".
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    getViewDelegate().showToast("请输入验证码");
                    return;
                }

                // The loading dialog stays up until the presenter answers; showError is the path
                // that hides it again.
                showLoading("提交中...");
                getPresenter().confirmRealName(code);
                break;

            case R.id.txt_call_service:
                AppUtils.dialPhone(context,"01234567890");
                break;
        }
    }

    /**
     * Called by the presenter when the submit fails. It hides the dialog opened by the click
     * before showing the message.
     */
    public void showError(String errMsg) {
        hideLoading();
        getViewDelegate().showToast(errMsg);
    }
    /**
     * Called by the presenter when the submit succeeds. It shows the server message, notifies bus
     * subscribers and closes the screen.
     */
    public void onSubmitSuccess(String msg) {
        getViewDelegate().showToast(msg);
        // Posted before finish(), so bus subscribers receive BusEvent 2 while this screen still
        // exists; AuthStatusEvent 2 closes the real-name form.
        EventBus.getDefault().post(new BusEvent(2));
        EventBus.getDefault().post(new AuthStatusEvent(2));
        finish();
    }
}
