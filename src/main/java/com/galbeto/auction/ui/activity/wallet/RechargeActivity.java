/*
 * Takes a recharge amount, confirms it in a popup and passes it to the presenter in hundredths,
 * and showWithdrawResult then opens PayActivity with the returned payment number. The text watcher
 * keeps the entry to at most two decimal places without stray leading zeros, and it refreshes the
 * next button after each change.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.RechargePresenter;
import com.galbeto.auction.model.WithDrawResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.router.ActivityNavigator;

import java.text.DecimalFormat;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @BindView(R.id.txt_next)
    TextView txtNext;

    /**
     * Also used as the request code when start launches this screen, so the caller's
     * onActivityResult receives this screen's result under this value.
     */
    public static final int REQUEST_CODE_RECHARGE = 0x113;

    private ConfirmPopupWindow confirmPopup;
    DecimalFormat amountFormat = new DecimalFormat("#0.00");

    @Override
    public Object createPresenter() {
        return newRechargePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etRechargeAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etRechargeAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // at most two decimal places
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    etRechargeAmount.setText(s);
                    etRechargeAmount.setSelection(s.length());
                }
                // Only a text that is exactly "." matches. It becomes "0." with the cursor after
                // the dot, and the leading-zero check below leaves it alone because its second
                // character is the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRechargeAmount.setText(s);
                    etRechargeAmount.setSelection(2);
                }

                // no leading zeros unless followed by the decimal point
                if (s.toString().startsWith("0")) {
                    // Example: "05" is longer than one character and its second character is "5",
                    // so the text is reduced to "0", while "0.5" passes untouched. Calling setText
                    // here fires this watcher again, and the second pass finds nothing left to
                    // change.
                    if (s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                        etRechargeAmount.setText(s.subSequence(0, 1));
                        etRechargeAmount.setSelection(1);
                    }
                } else if (s.toString().startsWith(".")) {
                    etRechargeAmount.setText("0" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
    }

    /**
     * Enables the next button only when the trimmed amount text is non-empty, so whitespace alone
     * keeps it disabled.
     */
    public void updateNextButtonState() {
        if (etRechargeAmount.getText().toString().trim().length() > 0 ){
            if ( etRechargeAmount.getText().toString().trim().length() > 0) {
                txtNext.setEnabled(true);
            } else {
                txtNext.setEnabled(false);
            }
        } else {
            txtNext.setEnabled(false);
        }
    }

    public void showError(String message) {
        hideLoading();
        getViewDelegate().showToast(message);
    }

    public void showWithdrawResult(WithDrawResults result) {
        hideLoading();
        PayActivity.start(context, result.getData().getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECHARGE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    public RechargePresenter newRechargePresenter() {
        return new RechargePresenter();
    }

    public static void start(Activity context) {
        ActivityNavigator.newIntent(context)
                .requestCode(REQUEST_CODE_RECHARGE)
                .to(RechargeActivity.class)
                .launch();
    }

    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        etRechargeAmount.setEnabled(true);
        if (TextUtils.isEmpty(etRechargeAmount.getText().toString().trim())) {
            getViewDelegate().showToast("请输入充值金额！");
            return;
        }

        hideKeyboard();

        // The popup and its listener are built once and then reused. Only the message is refreshed
        // on each click, and the listener reads the field again when the user confirms rather than
        // capturing the amount now.
        if (confirmPopup == null) {
            confirmPopup = new ConfirmPopupWindow(this);
            confirmPopup.setTitle("充值");
            confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The amount is parsed only after confirmation. Example: "0.29" times 100 is
                    // 28.999999999999996 in double arithmetic, and Math.round turns it into 29,
                    // where a plain cast would give 28.
                    showLoading("充值中...");

                    //充值金额转化为分
                    long amount = Math.round(Double.parseDouble(etRechargeAmount.getText().toString().trim()) * 100.0);
                    ((RechargePresenter) getPresenter()).withdraw(amount);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The message shows the untrimmed text, while the amount sent on confirm is trimmed.
        confirmPopup.setMessage("您确定充值¥" + etRechargeAmount.getText().toString() + "元？");
        confirmPopup.show();
    }
}
