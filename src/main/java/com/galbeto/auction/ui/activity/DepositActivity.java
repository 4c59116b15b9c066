/*
 * Shows a deposit amount passed in by the caller and asks the presenter for a payment token as
 * soon as the screen opens. The loading dialog shown in initData stays up until onTokenReceived or
 * showError hides it. A successful deposit reported by the presenter sets RESULT_OK and finishes.
 * start launches with REQUEST_DEPOSIT so that the caller can match the returned result.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.DepositPresenter;
import com.galbeto.mvp.router.ActivityNavigator;

public class DepositActivity extends BaseActivity<DepositPresenter> {


    /**
     * Request code passed by start. The launching activity compares it in onActivityResult to
     * recognise the deposit result.
     */
    public static final int REQUEST_DEPOSIT = 1001;
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;
    @BindView(R.id.rbtn_accountpay)
    RadioButton rbtnAccountpay;
    @BindView(R.id.rbtn_unionpay)
    RadioButton rbtnUnionpay;
    @BindView(R.id.rbtn_alipay)
    RadioButton rbtnAlipay;
    @BindView(R.id.rbtn_wechat)
    RadioButton rbtnWechat;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    private String auctionToken;
    private long amount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public DepositPresenter createPresenter() {
        return new DepositPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra defaults to 0, so the label then shows "0". The value is displayed raw
        // here, without the division used in showAmount.
        amount = getIntent().getLongExtra("amount", 0);
        txtDeposit.setText(amount + "");

        showLoading(null);
        // The caller's token is forwarded to the presenter, which answers through onTokenReceived
        // or showError.
        getPresenter().loadDepositPaymentNo(getIntent().getStringExtra("auctionToken"));
    }

    public void showError(String errMsg) {
        hideLoading();
        getViewDelegate().showToast(errMsg);
    }


    public void onDepositSuccess(String msg) {
        hideLoading();
        getViewDelegate().showToast(msg);
        setResult(Activity.RESULT_OK);
        finish();
    }
    /**
     * Stores the token returned by the presenter and ends the loading dialog that initData
     * started.
     */
    public void onTokenReceived(String token) {
        auctionToken = token;
        hideLoading();
    }
    public void showAmount(long amount) {

        // Divides by 100d, so 12345 is shown as "123.45". Because a double is converted to a
        // string, 100 is shown as "1.0".
        String text = String.format(getString(R.string.txt_accountpay), amount / 100d + "");
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan span1 = new TextAppearanceSpan(context, R.style.OrderSettingTextStyle);
        // Styles everything from the fifth character to the end. The formatted text must therefore
        // be at least four characters long, or setSpan throws.
        spannableString.setSpan(span1, 4, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        rbtnAccountpay.setText(spannableString);

    }

    /**
     * The amount and the caller's token travel as the "amount" and "auctionToken" extras, which
     * initData reads back.
     */
    public static void start(Activity activity, String auctionToken, long amount) {
        ActivityNavigator.newIntent(activity)
                .putLong("amount", amount)
                .requestCode(REQUEST_DEPOSIT)
                .putString("auctionToken", auctionToken)
                .to(DepositActivity.class)
                .launch();
    }

    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        showLoading("支付中...");
        switch (rgPayWay.getCheckedRadioButtonId()) {
            default:
                break;
        }
    }
}
