/*
 * Loads the amounts owed for a payment number, shows which of cash, consumption points and
 * recreation points apply, and sends the chosen payment through PayPresenter. Depending on the
 * checked channel and on whether unpaid points remain, Next either opens the password keyboard,
 * whose input goes to verifyPayPassword, or calls the presenter's channel payment directly.
 * Outcomes return through presenter callbacks, the handler registered with PayHandlerManager,
 * DefaultEvent posts on the EventBus, and onActivityResult from the web page. amountToPay,
 * integralAmount and integralStatus are set in showPayItems, and they decide what the click and
 * the keyboard show and send.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.library.pswkeyboard.OnPasswordFinishListener;
import com.normelor.library.pswkeyboard.widget.PasswordPopupWindow;
import com.galbeto.auction.R;
import com.galbeto.auction.event.DefaultEvent;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.event.IdleEvent;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.presenter.PayPresenter;
import com.galbeto.auction.model.PayItemResults;
import com.galbeto.auction.model.PayResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.log.Logger;
import com.galbeto.mvp.router.ActivityNavigator;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.switfpass.pay.handle.PayHandlerManager;

/**
 * Shows what is owed for one payment number, lets the user pay by account balance, UnionPay,
 * Alipay or WeChat, and confirms with the wallet password. Success and onPayConfirmed both end in
 * finishWithResult, so the caller gets RESULT_OK from either.
 */
public class PayActivity extends BaseActivity {

    String TAG = "PayActivity";

    /**
     * Used as the request code both when this screen is started and when openPayUrl opens the web
     * payment page.
     */
    public static final int REQUEST_WEB = 275;
    public static final int PAY_TYPE_DEFAULT = 276;         //正常支付
    public static final int PAY_TYPE_WITHDRAW = 277;        //提现
    public static final int PAY_TYPE_DEPOSIT = 278;        //缴纳保证金
    public static final int PAY_TYPE_RECREATION= 279;        //娱乐积分支付



    /**
     * Matched against each entry's payment type in showPayItems; an entry of any other type is
     * ignored.
     */
    public static final String PAYMENT_TYPE_CASH = "pay_by_cash";
    public static final String PAYMENT_TYPE_POINT = "pay_by_point";
    public static final String PAYMENT_TYPE_RECREATION = "pay_by_recreation";

    public static final String UNIONPAY_APP_TYPE = "pay.fastunion.app";

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.txt_payment_amount)
    TextView txtPaymentAmount;
    @BindView(R.id.rbtn_alipay)
    RadioButton rbtnAlipay;
    @BindView(R.id.rbtn_wechat)
    RadioButton rbtnWechat;
    @BindView(R.id.rbtn_unionpay)
    RadioButton rbtnUnionpay;
    @BindView(R.id.rbtn_integral)
    RadioButton rbtnIntegral;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.rg_other_pay_way)
    RadioGroup rgOtherPayWay;
    @BindView(R.id.txt_pay_cash)
    TextView txtPayCash;
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.rbtn_accountpay)
    RadioButton rbtnAccountpay;
    @BindView(R.id.view_ali)
    View viewAli;
    @BindView(R.id.view_wechat)
    View viewWechat;
    @BindView(R.id.view_union)
    View viewUnion;
    @BindView(R.id.layout_recreation)
    LinearLayout layoutRcreation;
    @BindView(R.id.txt_recreation)
    TextView txtRecreation;


    private String paymentNo;
    private int payType;
    private PayItemResults payItems;
    private PasswordPopupWindow passwordKeyboard;
    private Disposable eventDisposable;

    /**
     * Cash still owed, in the units formatPrice expects. It stays 0 when no cash entry arrives or
     * when the cash entry has status 1.
     */
    private long amountToPay = 0;
    /**
     * -1 marks that no point entry has loaded yet. showPayItems replaces both values with the
     * point or recreation entry's amount and status, and only a status of 0 sends the channel
     * buttons through the password keyboard.
     */
    private long integralAmount=-1;
    private int integralStatus=-1;

    /**
     * Every message hides the loading view and toasts msg.obj. A what of 0 finishes with
     * RESULT_OK, -1 only logs, and any other value does nothing more.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            getViewDelegate().showToast(msg.obj + "");
            switch (msg.what) {
                case -1:
                    Logger.d(TAG, msg.obj + "");
                    break;
                case 0:
                    finishWithResult();
                    Logger.d(TAG, msg.obj + "");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Launches with request code REQUEST_WEB so the caller can pick up the RESULT_OK that
     * finishWithResult sets.
     */
    public static void start(Activity activity, String paymentNo, int payType) {
        ActivityNavigator
                .newIntent(activity)
                .putString("paymentNo", paymentNo)
                .putInt("payType", payType)
                .to(PayActivity.class)
                .requestCode(REQUEST_WEB)
                .launch();
    }

    @Override
    public Object newPresenter() {
        return setupTitlebar();
    }

    @Override
    public void initData(Bundle bundle) {
        paymentNo = getIntent().getStringExtra("paymentNo");
        // A missing extra falls back to PAY_TYPE_DEFAULT, which leaves the layout as inflated.
        payType = getIntent().getIntExtra("payType", PAY_TYPE_DEFAULT);

        if (payType == PAY_TYPE_DEPOSIT) {
            setTitle("缴纳保证金");
            tv_type.setText(R.string.txt_deposit_amount);
        } else if (payType == PAY_TYPE_WITHDRAW) {
            setTitle(getString(R.string.txt_withdraw));
            tv_type.setText(R.string.txt_withdraw_amount);
            // Withdrawal can only go to the account balance, so that option is shown and
            // preselected and the external channels are hidden.
            rbtnAccountpay.setVisibility(View.VISIBLE);
            rbtnAccountpay.setChecked(true);
            rbtnUnionpay.setVisibility(View.GONE);
            rbtnAlipay.setVisibility(View.GONE);
            rbtnWechat.setVisibility(View.GONE);
        }else if (payType == PAY_TYPE_RECREATION) {
            setTitle(getString(R.string.txt_payment));
            tv_type.setText(R.string.txt_payment_recreation_integral);
            layoutRcreation.setVisibility(View.VISIBLE);
        }

        // The loading view stays up until showPayItems or a failure callback hides it.
        showLoading(null);
        ((PayPresenter) getPresenter()).loadPayItems(paymentNo, payType);

        // Registers handler under key 9 with the pay library's handler manager, so its results
        // arrive in handleMessage.
        PayHandlerManager.registerHandler(9, handler);

        eventDisposable = EventBus.getDefault().toObservable(DefaultEvent.class).subscribe(new Consumer<DefaultEvent>() {
            @Override
            public void accept(DefaultEvent event) throws Exception {
                // Type 0 ends the screen with RESULT_OK; any other type reloads the items so the
                // amounts on screen match the server.
                if (event.getType() == 0) {
                    hideLoading();
                    finishWithResult();
                } else {
                    ((PayPresenter) getPresenter()).loadPayItems(paymentNo, payType);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the event subscription from reaching this activity after it is
        // destroyed.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The string is ignored; success only starts polling the payment status for this payment
     * number.
     */
    public void onPaySuccess(String s) {
        ((PayPresenter) getPresenter()).pollPaymentStatus(paymentNo, 5L);
    }

    public void onPayConfirmed(String errorMsg) {
        hideLoading();
        getViewDelegate().showToast(errorMsg);
        finishWithResult();
    }

    public void startPay(PayResults.DataBean result) {
        // Without a token the plugin call is skipped and the user is asked to retry.
        if (result.getToken() != null) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(result.getToken());
            msg.setTradeType(MainApplication.WX_APP_TYPE);

            msg.setAppId("YOUR_WECHAT_APP_ID");
            PayPlugin.unifiedAppPay(context, msg);
        }else {
            getViewDelegate().showToast("支付失败，请您重试！");
        }
    }

    public void openPayUrl(String payUrl) {
        WebActivity.start(this, payUrl, REQUEST_WEB);
    }

    public void onPayFailed(String resultMsg, boolean needRefreshItems) {
        hideLoading();
        getViewDelegate().showToast(resultMsg);
        // When needRefreshItems is set, the loading view comes back and the items are fetched
        // again, so the amounts reflect what was already taken.
        if (needRefreshItems) {
            showLoading(null);
            ((PayPresenter) getPresenter()).loadPayItems(paymentNo, payType);
        }
    }

    public void showPayItems(PayItemResults payItems) {
        this.payItems = payItems;
        // Each entry updates the views for its own payment type. If more than one entry of a type
        // arrives, the last one sets amountToPay, integralAmount and integralStatus.
        for (PayItemResults.DataBean.EntrysBean entrysBean : payItems.getData().getEntrys()) {
            if (entrysBean.getPaymentType().equals(PAYMENT_TYPE_CASH)) {
                txtPayCash.setVisibility(View.VISIBLE);
                for (String acceptedChannel : entrysBean.getAcceptedChannel()) {
                    // "account" shows the balance option and viewUnion, "fast_union_pay" shows
                    // UnionPay and viewWechat, and "wechat" shows only its button; any other
                    // channel is ignored.
                    if ("account".equals(acceptedChannel)) {
                        rbtnAccountpay.setVisibility(View.VISIBLE);
                        viewUnion.setVisibility(View.VISIBLE);
                    }
                    if ("wechat".equals(acceptedChannel)) {
                        rbtnWechat.setVisibility(View.VISIBLE);
                    }
                    if ("fast_union_pay".equals(acceptedChannel)) {
                        rbtnUnionpay.setVisibility(View.VISIBLE);
                        viewWechat.setVisibility(View.VISIBLE);
                    }
                }
                // Status 1 leaves nothing to pay and hides the channel group. The paid amount is
                // shown divided by 100, so 12345 appears as 123.45.
                if (entrysBean.getStatus() == 1) {
                    amountToPay = 0;
                    txtPaymentAmount.setText("¥" + StringUtils.formatPrice(entrysBean.getAmountToPay()));
                    rgPayWay.setVisibility(View.GONE);
                    txtPayCash.setText("已支付现金：" + (entrysBean.getAmountToPay() / 100.0));
                } else {
                    amountToPay = entrysBean.getAmountToPay();
                    txtPaymentAmount.setText("¥" + StringUtils.formatPrice(amountToPay));
                }

            } else if (entrysBean.getPaymentType().equals(PAYMENT_TYPE_POINT)) {
                rgOtherPayWay.setVisibility(View.VISIBLE);
                if (entrysBean.getStatus() == 1) {
                    // Shows the same amount under the already-paid label when status is 1 and
                    // under the to-pay label otherwise.
                    rbtnIntegral.setText(String.format(getString(R.string.txt_already_integralpay), entrysBean.getAmountToPay()));
                } else {
                    rbtnIntegral.setText(String.format(getString(R.string.txt_integralpay), entrysBean.getAmountToPay()));
                }
                integralAmount = entrysBean.getAmountToPay();
                integralStatus = entrysBean.getStatus();
            }else if (entrysBean.getPaymentType().equals(PAYMENT_TYPE_RECREATION)){
                // Recreation points are shown as a raw number, not through formatPrice.
                txtPaymentAmount.setText(""+entrysBean.getAmountToPay());
                rbtnIntegral.setText(String.format(getString(R.string.txt_recreation_integralpay), entrysBean.getAmountToPay()));
                layoutRcreation.setVisibility(View.VISIBLE);
                txtRecreation.setText(payItems.getData().getBalance()+"");
                integralAmount = entrysBean.getAmountToPay();
                integralStatus = entrysBean.getStatus();
            }
        }

        String allString = String.format(getString(R.string.txt_accountpay), StringUtils.formatPrice(payItems.getData().getBalance()));
        SpannableString spannableString = new SpannableString(allString);
        // The style covers the text from index 4 to the end, so the formatted txt_accountpay
        // string needs at least four characters or setSpan throws.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.OrderSettingTextStyle), 4, allString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbtnAccountpay.setText(spannableString);
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    public PayPresenter setupTitlebar() {
        return new PayPresenter();
    }

    @OnClick({R.id.txt_next})
    public void onViewClicked() {
        // Recreation payments compare integralAmount with the balance. For example, 500 points
        // against a balance of 300 shows the shortage toast; otherwise the keyboard opens for
        // amountToPay with no channel.
        if (payType==PAY_TYPE_RECREATION){
            if (integralAmount>payItems.getData().getBalance()){
                getViewDelegate().showToast("娱乐积分余额不足！");
            }else {
                showPasswordKeyboard(amountToPay, null, false);
            }
        }else {
            // getCheckedRadioButtonId returns -1 when nothing is checked, which falls through to
            // the default toast.
            switch (rgPayWay.getCheckedRadioButtonId()) {
                case R.id.rbtn_accountpay:
                    // Compares with the balance from payItems, which showPayItems must already
                    // have set. For example, 5000 owed against a balance of 3000 stops here with a
                    // toast.
                    if (amountToPay > payItems.getData().getBalance()) {
                        getViewDelegate().showToast("账户余额不足！");
                    } else {
                        showPasswordKeyboard(amountToPay, null, false);
                    }
                    break;
                case R.id.rbtn_unionpay:
                    // With unpaid points (status 0), the channel goes through the password
                    // keyboard with useChannel true, so the points part is confirmed by password.
                    // Otherwise the channel payment is requested directly.
                    if (integralStatus == 0) {
                        showPasswordKeyboard(amountToPay, UNIONPAY_APP_TYPE, true);
                    } else {
                        showLoading("支付中...");
                        ((PayPresenter) getPresenter()).payFastunion(paymentNo, amountToPay);
                    }
                    break;
                case R.id.rbtn_alipay:
                    if (integralStatus == 0) {
                        showPasswordKeyboard(amountToPay, MainApplication.ZFB_APP_TYPE, true);
                    } else {
                        showLoading("支付中...");
                        ((PayPresenter) getPresenter()).payByChannel(paymentNo, amountToPay, MainApplication.ZFB_APP_TYPE, false);
                    }
                    break;
                case R.id.rbtn_wechat:
                    if (integralStatus == 0) {
                        showPasswordKeyboard(amountToPay, MainApplication.WX_APP_TYPE, true);
                    } else {
                        showLoading("支付中...");
                        ((PayPresenter) getPresenter()).payByChannel(paymentNo, amountToPay, MainApplication.WX_APP_TYPE, false);
                    }
                    break;
                default:
                    getViewDelegate().showToast("请选择支付方式！");
                    break;
            }
        }


    }

    private void showPasswordKeyboard(long amount, String channel, boolean useChannel) {
        // A fresh popup is built on the application context on each call, so listeners from an
        // earlier popup do not carry over.
        passwordKeyboard = new PasswordPopupWindow(context.getApplicationContext());
        passwordKeyboard.getPasswordView().getTxtForgetPwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPwdActivity.start(context);
            }
        });
        if (payType==PAY_TYPE_WITHDRAW){
            passwordKeyboard.getPasswordView().getTxtPayType().setText("提现");
        }else {
            passwordKeyboard.getPasswordView().getTxtPayType().setText("支付");
        }
        // The fee line appears only while points are unpaid. For recreation it takes the place of
        // the pay-type and amount lines, which become invisible but still take up their space.
        if (integralStatus == 0) {
            passwordKeyboard.getPasswordView().getTxtFee().setVisibility(View.VISIBLE);
            if (payType==PAY_TYPE_RECREATION){
                passwordKeyboard.getPasswordView().getTxtPayType().setVisibility(View.INVISIBLE);
                passwordKeyboard.getPasswordView().getTxtAmount().setVisibility(View.INVISIBLE);
                passwordKeyboard.getPasswordView().getTxtFee().setText("娱乐积分支付：" + (integralAmount));
            }else {
                passwordKeyboard.getPasswordView().getTxtFee().setText("消费积分支付：" + (integralAmount));
            }
        } else {
            passwordKeyboard.getPasswordView().getTxtFee().setVisibility(View.GONE);
        }
        passwordKeyboard.getPasswordView().getTxtAmount().setText("¥" + StringUtils.formatPrice(amount));
        passwordKeyboard.getPasswordView().setOnFinishInput(new OnPasswordFinishListener() {
            @Override
            public void onFinish(String password) {
                // amount, channel and useChannel are the values captured when the keyboard was
                // opened, not values read at input time.
                if (payType == PAY_TYPE_WITHDRAW) {
                    showLoading("提现中...");
                } else {
                    showLoading("支付中...");
                }
                ((PayPresenter) getPresenter()).verifyPayPassword(paymentNo, password, amount, useChannel, channel);
            }
        });
        // Clears any digits left in the password view before it is shown.
        passwordKeyboard.getPasswordView().reset();
        passwordKeyboard.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For WebActivity.REQUEST_CODE, RESULT_OK polls the payment status, and any other result reloads the
        // items.
        if (requestCode == WebActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                ((PayPresenter) getPresenter()).pollPaymentStatus(paymentNo, 5L);
            } else {
                ((PayPresenter) getPresenter()).loadPayItems(paymentNo, payType);
            }
        }
    }

    /**
     * Posts an IdleEvent, a FinishEvent and MutableEvent 0 through 5 before returning RESULT_OK
     * with an empty intent.
     */
    private void finishWithResult() {
        EventBus.getDefault().post(new IdleEvent());
        EventBus.getDefault().post(new FinishEvent());
        EventBus.getDefault().post(new MutableEvent(0));
        EventBus.getDefault().post(new MutableEvent(1));
        EventBus.getDefault().post(new MutableEvent(2));
        EventBus.getDefault().post(new MutableEvent(3));
        EventBus.getDefault().post(new MutableEvent(4));
        EventBus.getDefault().post(new MutableEvent(5));
        // The result must be set before finish for the caller to receive RESULT_OK.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
