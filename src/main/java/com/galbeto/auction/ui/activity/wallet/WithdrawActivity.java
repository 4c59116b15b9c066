/*
 * Lets the user withdraw part of a wallet balance, kept in hundredths (the ×100 scale of
 * amountFen), to a chosen bank card. The balance arrives as a string extra set by start(). The
 * amount field is rewritten as the user types. btn_next checks the amount and the card, then shows
 * a confirm popup that sends withdrawCash to the WithdrawPresenter. The card comes back from
 * BankActivity in onActivityResult. A successful reply opens PayActivity, and PayActivity's
 * RESULT_OK finishes this screen with RESULT_OK.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.model.BankListResults;
import com.galbeto.auction.model.WithDrawResults;
import com.galbeto.auction.presenter2.WithdrawPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.bank.BankActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;
import com.galbeto.mvp.kit.CheckUtils;

import java.text.DecimalFormat;

public class WithdrawActivity extends
        BaseActivity {

    public static final String EXTRA_ACCOUNT = "account";
    public static final int REQUEST_WITHDRAW = 0x114;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @BindView(R.id.txt_all_amount)
    TextView txtAllAmount;
    @BindView(R.id.txt_telephone)
    TextView txtTelephone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_add_bank)
    LinearLayout layoutAddBank;
    @BindView(R.id.layout_bank_list)
    LinearLayout layoutBankList;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;

    private long amountFen;//提现金额 单位分
    /**
     * Uses the same hundredths unit as amountFen. It stays 0 when the extra is missing or empty; a
     * non-numeric string makes Long.parseLong throw NumberFormatException in initView.
     */
    private long balance;
    private BankListResults.DataBean.ListBean selectedBank;
    /**
     * Set only when BankActivity returns a bank item and cleared when it returns none, so btn_next
     * refuses to continue until a card has been picked.
     */
    private String bankCardToken;
    /**
     * Created on the first click that passes every check, then reused. Its listener reads
     * amountFen and bankCardToken when the user confirms, so it sends the values current at that
     * moment.
     */
    private ConfirmPopupWindow confirmPopup;

    @Override
    public Object createPresenter() {
        return createWithdrawPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (!CheckUtils.Check.isEmpty(account)) {
            balance = Long.parseLong(account);
        }
        etRechargeAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the dot. For "12.345" the dot is at index 2
                    // and 6 - 1 - 2 = 3 > 2, so the text is cut at index 5 to "12.34" and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        etRechargeAmount.setText(s);
                        etRechargeAmount.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRechargeAmount.setText(s);
                    etRechargeAmount.setSelection(2);
                }

                // A leading 0 followed by anything but a dot is cut back to "0", so "05" becomes
                // "0". Each setText re-enters this watcher with text that already passes these
                // rules.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeAmount.setText(s.subSequence(0, 1));
                        etRechargeAmount.setSelection(1);
                        return;
                    }
                }
                // Text that starts with a dot and has more after it, such as a pasted ".5", gets a
                // 0 in front and becomes "0.5".
                if (s.toString().startsWith(".")) {
                    etRechargeAmount.setText("0" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the rewrites above, so the button follows the
                // final text.
                updateButtonState();
            }
        });
    }

    /**
     * The button is enabled whenever the trimmed text is non-empty. The range and card checks wait
     * for the click.
     */
    public void updateButtonState() {
        if (etRechargeAmount.getText().toString().trim().length() > 0) {
            if (etRechargeAmount.getText().toString().trim().length() > 0) {
                btnNext.setEnabled(true);
                return;
            }
        }
        btnNext.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    DecimalFormat amountFormat = new DecimalFormat("#0.00");

    @OnClick({R.id.txt_telephone, R.id.txt_all_amount, R.id.btn_next, R.id.layout_add_bank, R.id.layout_bank_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_telephone:
                AppUtils.dialPhone(activity, "05550000000");
                break;
            case R.id.txt_all_amount:
                // Fills the field with the whole balance as formatted by StringUtils.formatPrice.
                // btn_next recomputes amountFen from the text in any case.
                etRechargeAmount.setText(StringUtils.formatPrice(balance));
                amountFen = balance;
                break;
            case R.id.layout_add_bank:
            case R.id.layout_bank_list:
                if (selectedBank == null) {
                    // Without a chosen card BankActivity receives -1L as the card id. Its answer
                    // arrives in onActivityResult under BankActivity.REQUEST_CODE.
                    BankActivity.startWithType(activity, 1, -1L);
                } else {
                    BankActivity.startWithType(activity, 1, selectedBank.getBankCardId());
                }
                break;
            case R.id.btn_next:
                etRechargeAmount.setEnabled(true);
                if (TextUtils.isEmpty(etRechargeAmount.getText().toString().trim())) {
                    getViewDelegate().showToast("请输入提现金额！");
                    return;
                }
                double amount = Double.parseDouble(etRechargeAmount.getText().toString().trim());
                // The amount is rounded to two decimals by amountFormat (half-even), then scaled.
                // Math.round absorbs the binary error of the ×100, so "0.57" gives 57 even though
                // 0.57 * 100 is 56.99999999999999 as a double.
                amountFen = Math.round(Double.parseDouble(amountFormat.format(amount)) * 100);
                // The checks run in order: under 10000 hundredths (100.00 typed), then more than
                // the balance, then no card. Each one shows a toast and stops.
                if (amountFen < 10000) {
                    getViewDelegate().showToast("提现金额不能少于100元！");
                    return;
                } else if (amountFen > balance) {
                    getViewDelegate().showToast("提现金额与账户金额不符！");
                    return;
                }
                if (TextUtils.isEmpty(bankCardToken)) {
                    getViewDelegate().showToast("请选择银行卡！");
                    return;
                }
                if (confirmPopup == null) {
                    confirmPopup = new ConfirmPopupWindow(this);
                    confirmPopup.setTitle("提现");
                    confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Loading stays visible until showError or onWithdrawResult hides it.
                            showLoading("提现中...");
                            ((WithdrawPresenter) getPresenter()).withdrawCash(amountFen, bankCardToken);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                // The message is rebuilt on every click from the field's current text, so a reused
                // popup shows the latest amount.
                confirmPopup.setMessage("您确定提现金额¥" + etRechargeAmount.getText().toString() + "元？");
                confirmPopup.show();
                break;
        }
    }


    public WithdrawPresenter createWithdrawPresenter() {
        return new WithdrawPresenter();
    }

    /**
     * The balance travels as a string and must parse as a long in hundredths. REQUEST_WITHDRAW
     * lets the caller recognise this screen's result.
     */
    public static void start(Activity activity, String balance) {
        ActivityNavigator.newIntent(activity).to(WithdrawActivity.class)
                .requestCode(REQUEST_WITHDRAW)
                .putString(WithdrawActivity.EXTRA_ACCOUNT, balance)
                .launch();
    }

    public void showError(String msg) {
        hideLoading();
        getViewDelegate().showToast(msg);

    }


    public void onWithdrawResult(WithDrawResults results) {
        hideLoading();
        // Passes the reply's payment number to PayActivity in withdraw mode. A RESULT_OK for
        // PayActivity.REQUEST_WEB then finishes this screen.
        PayActivity.start(activity, results.getData().getPaymentNo(), PayActivity.PAY_TYPE_WITHDRAW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, so the previous card choice stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BankActivity.REQUEST_CODE:
                    if (data != null) {
                        // A result without a bank item switches back to the add-bank layout.
                        // bankCardToken is cleared as well.
                        selectedBank = data.getParcelableExtra("bankItem");
                        if (selectedBank != null) {
                            bankCardToken = selectedBank.getBankCardToken();
                            layoutBankList.setVisibility(View.VISIBLE);
                            layoutAddBank.setVisibility(View.GONE);

                            tvBankName.setText(selectedBank.getBank());

                            int iconWidth = (int) activity.getResources().getDimension(R.dimen.x40);
                            int inconHeight = (int) activity.getResources().getDimension(R.dimen.x40);
                            ImageLoader2.getInstance().loadImage(ivBank,
                                    AppUtils.fitImageUrl(selectedBank.getImgUrl(), iconWidth, inconHeight),
                                    new ImageOptions.Builder(R.mipmap.ico_bank_ohter, R.mipmap.ico_bank_ohter));
                            // Shows only the last four characters of the card number, so
                            // "…12345678" gives "5678".
                            String bankCardNo = "尾号后四位" + selectedBank.getBankCardNo().substring(selectedBank.getBankCardNo().length() - 4, selectedBank.getBankCardNo().length());
                            tvBankNum.setText(bankCardNo);
                        } else {
                            bankCardToken = null;
                            layoutBankList.setVisibility(View.GONE);
                            layoutAddBank.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case PayActivity.REQUEST_WEB:
                    // Reports RESULT_OK to the screen that started this one with REQUEST_WITHDRAW,
                    // then closes.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }

    }
}
