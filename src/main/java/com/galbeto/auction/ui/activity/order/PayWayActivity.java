/*
 * Lets the buyer of a won lot choose full or deposit payment, get through any notarization the
 * server asks for, and confirm the order. initView fills the lot summary from the "order" extra,
 * asks the presenter for the payment options and listens on the event bus for real-name changes.
 * The presenter answers through the public show/on methods. showNotarialStatus is the hub: it
 * stores the status that the next button reads, sets the labels, radio states and title-bar
 * action, and may poll again or open the signing page. The next button confirms the choice, then
 * either notarizes or confirms the order, and submitPayment routes to the payment or
 * order-settings screen.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.MyApplication;
import com.galbeto.auction.R;
import com.galbeto.auction.event.BusEvent;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.presenter.PayWayPresenter;
import com.galbeto.auction.model.NotarialStatusResults;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.model.PaywayInfoResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.user.RealNameActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.kit.CheckUtils;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 支付方式
 */

public class PayWayActivity extends BaseActivity<PayWayPresenter> {

    private static final int REQUEST_CODE_NOTARIAL = 0;
    private static final int REQUEST_CODE_OTHER = 1;

    @BindView(R.id.img_auction)
    ImageView imgAuction;
    @BindView(R.id.txt_auction_type)
    TextView txtAuctionType;
    @BindView(R.id.txt_auction_desc)
    TextView txtAuctionDesc;
    @BindView(R.id.txt_auction_time)
    TextView txtAuctionTime;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.rbtn_full)
    RadioButton rbtnFull;
    @BindView(R.id.rbtn_deposit)
    RadioButton rbtnDeposit;
    @BindView(R.id.txt_real_name_state)
    TextView txtRealNameState;
    @BindView(R.id.layout_real_name)
    LinearLayout layoutRealName;
    @BindView(R.id.txt_notarial_state)
    TextView txtNotarialState;
    @BindView(R.id.layout_notarial)
    LinearLayout layoutNotarial;
    @BindView(R.id.txt_next)
    TextView txtNext;

    /**
     * Read once in initView from the "order" extra and never replaced; every presenter call here
     * uses its order number.
     */
    private OrderListResults.DataBean.OrderlistBean order;

    /**
     * Shared by the title-bar reset action and the next button, so each caller sets the title,
     * listener and message again before showing it.
     */
    private ConfirmPopupWindow confirmPopup;
    // 支付方式，0-全款  1-定金
    private int payWayType = 0;
    /**
     * Starts true and is cleared only when a status lists a "realname" precondition; a bus event
     * of type 2 sets it back to true.
     */
    private boolean realNameVerified = true;

    // 公证状态
    private NotarialStatusResults.DataBean notarialStatus;

    /**
     * Held so onDestroy can end the bus subscription; without that the listener would outlive the
     * activity and touch released views.
     */
    private Disposable busDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The caller must pass the order through start(); a missing extra leaves order null and
        // the next line throws.
        order = getIntent().getParcelableExtra("order");
        int width = (int) context.getResources().getDimension(R.dimen.x165);
        int height = (int) context.getResources().getDimension(R.dimen.y146);
        // Only the first piece that StringUtils.split returns is shown, resized to the
        // dimension-resource box; with no URL the view keeps its layout image.
        if (order.getImgUrl() != null) {
            String[] imgUrls = StringUtils.split(order.getImgUrl());
            if (imgUrls != null) {
                ImageLoader2.getInstance().loadImage(imgAuction,
                        AppUtils.fitImageUrl(imgUrls[0], width, height),
                        new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        txtAuctionType.setText(order.getAuctionType());
        txtAuctionDesc.setText(order.getProductDescribe());
        txtAuctionTime.setText("落槌时间：" + order.getCountdownTime());
        // Divides by 100 as a double, so a bidPrice of 123456 is shown as ¥1234.56 and 50000 as
        // ¥500.0.
        txtPrice.setText("¥" + ((double) order.getBidPrice() / 100));
        String realName = PreferenceHelper.getInstance(MyApplication.getAppContext()).getString("realName", "");
        // A saved real name only changes the label; realNameVerified is already true and is set
        // from the server's preconditions later.
        if (!CheckUtils.Check.isEmpty(realName)) {
            txtRealNameState.setText("已认证");
            txtRealNameState.setTextColor(getResources().getColor(R.color.color_23b37d));
            txtRealNameState.setCompoundDrawables(null, null, null, null);
        }

        // The spinner stays up until the presenter reports back through showNotarialStatus with
        // isFinish, status 5, or an error callback.
        showLoading(null);
        getPresenter().loadNotaryPayway(order.getOrderNo());
        busDisposable = EventBus.getDefault().toObservable(BusEvent.class).subscribe(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent busEvent) throws Exception {
                // Only bus events of type 2 are handled; they flip the real-name label and flag so
                // the next button stops blocking.
                if (busEvent.getType() == 2) {
                    txtRealNameState.setText("已认证");
                    txtRealNameState.setTextColor(getResources().getColor(R.color.color_23b37d));
                    txtRealNameState.setCompoundDrawables(null, null, null, null);
                    realNameVerified = true;
                }
            }
        });

    }

    @Override
    public PayWayPresenter newPresenter() {
        return new PayWayPresenter();
    }

    @Override
    protected void onDestroy() {
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    public void showErrorMessage(String msg) {
        getViewDelegate().showToast(msg);
        hideLoading();
    }

    /**
     * The token the presenter passes is used for the deposit path, while the full-payment path
     * opens SettingOrderActivity with the order's own token. Both paths first post MutableEvents
     * 0, 1 and 5 on the bus.
     */
    public void submitPayment(String orderToken) {
        hideLoading();
        EventBus.getDefault().post(new MutableEvent(0));
        EventBus.getDefault().post(new MutableEvent(1));
        EventBus.getDefault().post(new MutableEvent(5));
        if (rbtnDeposit.isChecked()) {
            getPresenter().loadPaymentNo(orderToken);
        } else {
            SettingOrderActivity.start(this, order.getOrderToken());
            finish();
        }
    }

    public void onPaymentNoLoaded(PaymentNoResults results) {
        PayActivity.start(context, results.getData().getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
        finish();
    }

    /**
     * Starts the spinner and a poll with arguments (0, false); further results arrive in
     * showNotarialStatus or onNotarialFailed.
     */
    public void notarize() {
        showLoading("公证中...");
        getPresenter().pollNotarialStatus(order.getOrderNo(), 0, false);
    }

    public void onNotarialFailed(boolean notarizing, String msg) {
        getViewDelegate().showToast(msg);
        // While notarizing, a failure is shown and polling goes on with (2, true), keeping the
        // spinner; otherwise the spinner is dropped.
        if (notarizing) {
            getPresenter().pollNotarialStatus(order.getOrderNo(), 2, true);
        } else {
            hideLoading();
        }

    }

    public void showPayWayInfo(PaywayInfoResults.DataBean info) {
        // Amounts are in hundredths; 50000 becomes "500.0" before it goes into the string
        // resource.
        String payAllCashStr = String.format(getString(R.string.txt_pay_all_cash), info.getPayAllCash() / 100.0 + "");
        SpannableString ssPayAllCash = new SpannableString(payAllCashStr);
        // The style covers the text from index 2 to the end, so the first two characters keep the
        // button's plain style.
        ssPayAllCash.setSpan(new TextAppearanceSpan(context, R.style.OrderSettingTextStyle), 2, payAllCashStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbtnFull.setText(ssPayAllCash, TextView.BufferType.SPANNABLE);
        // The deposit button is only made visible when the server sends more than one entry; with
        // one entry its visibility is left as it was.
        if (info.getEntrys().size() > 1) {
            rbtnDeposit.setVisibility(View.VISIBLE);
            String payFirstCashStr = String.format(getString(R.string.txt_pay_first_cash), info.getPayFirstCash() / 100.0 + "", info.getPayRestCash() / 100.0 + "");
            SpannableString ssPayFistCash = new SpannableString(payFirstCashStr);
            ssPayFistCash.setSpan(new TextAppearanceSpan(context, R.style.OrderSettingTextStyle), 2, payFirstCashStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rbtnDeposit.setText(ssPayFistCash, TextView.BufferType.SPANNABLE);
        }

    }

    /**
     * After a contract reset the server's message is shown; a reset that took reloads the
     * contract state.
     */
    public void showNotarialResetResult(boolean success, String msg) {
        hideLoading();
        getViewDelegate().showToast(msg);
        if (success) {
            getPresenter().pollNotarialStatus(order.getOrderNo(), 0, true);
        }
    }

    public void showNotarialStatus(NotarialStatusResults.DataBean notarialStatus, boolean isFinish) {
        this.notarialStatus = notarialStatus;
        if (notarialStatus.getStatus() == 3 ||
                notarialStatus.getStatus() == 7)
            getViewDelegate().showToast(notarialStatus.getErrorMessage());
        // A status of 2 starts another poll with (0, false), so this method keeps being called
        // until the status changes.
        if (notarialStatus.getStatus() == 2) {
            getPresenter().pollNotarialStatus(order.getOrderNo(), 0, false);
        }
        // getSignable is a nullable Boolean, so it is checked for null before unboxing; a signable
        // status opens the signing URL at once.
        if (notarialStatus.getSignable() != null && notarialStatus.getSignable()) {
            WebActivity.start(this, notarialStatus.getSignUrl(), 276);
        }
        layoutNotarial.setVisibility(View.VISIBLE);
        layoutRealName.setVisibility(View.VISIBLE);
        // While a contract can be reset the radio buttons are disabled, so the payment type can't
        // change under the existing contract; the title bar gains the reset action.
        if (notarialStatus.isResetable()) {
            titlebar.setRightText("重置合同");
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View view) {
                    if (confirmPopup == null)
                        confirmPopup = new ConfirmPopupWindow(context);
                    confirmPopup.setTitle("重置合同");
                    confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showLoading("重置中...");
                            getPresenter().resetNotarial(order.getOrderNo());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    confirmPopup.setMessage("您确定要重置合同？");
                    confirmPopup.show();
                }
            });
            for (int i = 0; i < rgPayWay.getChildCount(); i++) {
                rgPayWay.getChildAt(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < rgPayWay.getChildCount(); i++) {
                rgPayWay.getChildAt(i).setEnabled(true);
            }
            titlebar.setRightText("");
        }
        // A submittable status always shows the notarize button. Otherwise the radios follow the
        // server's paymentType (1 picks deposit, anything else full), and only status 5 shows the
        // notarized label, switches to the next-step button and hides the spinner.
        if (notarialStatus.getSubmitable()) {
            txtNext.setText(getString(R.string.btn_notarial));
            txtNotarialState.setText("未公证");
            txtNotarialState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
        } else {
            if (notarialStatus.getPaymentType() == 1) {
                rbtnDeposit.setChecked(true);
            } else {
                rbtnFull.setChecked(true);
            }
            if (notarialStatus.getStatus() == 5) {
                txtNotarialState.setText("已公证");
                txtNotarialState.setTextColor(getResources().getColor(R.color.color_23b37d));
                txtNext.setText(getString(R.string.btn_next));
                hideLoading();
            } else {
                txtNext.setText(getString(R.string.btn_notarial));
                txtNotarialState.setText("未公证");
                txtNotarialState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
            }
        }
        // Any "realname" entry marks the user unverified, which blocks notarization in
        // onViewClicked until a bus event of type 2 arrives.
        if (notarialStatus.getPreConditions() != null) {
            for (String preCondition : notarialStatus.getPreConditions()) {
                if ("realname".equals(preCondition)) {
                    txtRealNameState.setText("未认证");
                    txtRealNameState.setTextColor(getResources().getColor(R.color.color_ffee6d46));
                    realNameVerified = false;
                }
            }
        }
        // isFinish lets the caller end the spinner even when no branch above hid it.
        if (isFinish) {
            hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only WebActivity.REQUEST_CODE is handled here. On success the spinner returns and polling
        // resumes; any other result just hides the spinner.
        if (requestCode == WebActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading("公证中...");
                getPresenter().pollNotarialStatus(order.getOrderNo(), 1, true);
            } else {
                hideLoading();
            }

        }
    }

    /**
     * Puts the order under the "order" key that initView reads.
     */
    public static void start(Activity context, OrderListResults.DataBean.OrderlistBean order) {
        ActivityNavigator.newIntent(context)
                .putParcelable("order", order)
                .to(PayWayActivity.class)
                .launch();
    }

    @OnClick({R.id.txt_next, R.id.layout_real_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Clicks before the first status arrives are ignored, since the confirm logic
                // needs notarialStatus.
                if (notarialStatus == null)
                    return;
                if (rbtnDeposit.isChecked()) {
                    payWayType = 1;
                } else {
                    payWayType = 0;
                }
                if (confirmPopup == null)
                    confirmPopup = new ConfirmPopupWindow(this);
                confirmPopup.setTitle("确认付款方式");
                confirmPopup.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Notarization runs only when the server needs it and the status isn't 5;
                        // it requires real-name verification, then either opens the signing page
                        // or submits with the chosen payWayType. Otherwise the order is confirmed
                        // with the status token.
                        if (notarialStatus.isNeeded() && notarialStatus.getStatus() != 5) {
                            if (!realNameVerified) {
                                getViewDelegate().showToast("您还未做实名认证！");
                                return;
                            }
                            showLoading("公证中...");
                            if (notarialStatus.getSignable() != null && notarialStatus.getSignable()) {
                                WebActivity.start(PayWayActivity.this, notarialStatus.getSignUrl(), 276);
                            } else {
                                getPresenter().submitNotarial(order.getOrderNo(), payWayType);
                            }
                        } else {
                            showLoading(null);
                            getPresenter().confirmOrder(order.getOrderNo(), payWayType, notarialStatus.getToken());
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                if (rbtnDeposit.isChecked()) {
                    confirmPopup.setMessage("您确定使用定金付款方式？");
                } else {
                    confirmPopup.setMessage("您确定使用全款付款方式？");
                }
                confirmPopup.show();
                break;
            case R.id.layout_real_name:
                // The real-name row only opens RealNameActivity while the user is unverified.
                if (!realNameVerified) {
                    RealNameActivity.start(context);
                }
                break;
        }
    }
}
