/*
 * Lets the user set up an auction order before paying: it loads the order details through
 * SettingOrderPresenter, shows the item and price, and recomputes the payable total whenever the
 * integral deduction, delivery method, express insurance or invoice changes. The public methods
 * such as bindOrderDetails, onVoucherLoaded, onDeliveryLoaded, onOrderSubmitted, onIntegralError
 * and showMessage take results back. Each one stores values in the shared fee and token fields and
 * hides the loading indicator. Address and invoice choices return from other screens through
 * onActivityResult. Handlers that read orderDetails expect bindOrderDetails to have run first. The
 * submit click sends whatever shipment, invoice and voucher tokens have built up by then.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.DeliveryResults;
import com.galbeto.auction.model.IntegralResults;
import com.galbeto.auction.model.OrderSettingDetailsResults;
import com.galbeto.auction.model.PaymentNoResults;
import com.galbeto.auction.presenter.SettingOrderPresenter;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;

public class SettingOrderActivity extends BaseActivity {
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
    @BindView(R.id.txt_pay_price)
    TextView txtPayPrice;
    @BindView(R.id.txt_overtime)
    TextView txtOvertime;
    @BindView(R.id.layout_pay)
    LinearLayout layoutPay;
    @BindView(R.id.txt_integral)
    TextView txtIntegral;
    @BindView(R.id.txt_usable_integral)
    TextView txtUsableIntegral;
    @BindView(R.id.skb_integral)
    SeekBar skbIntegral;
    @BindView(R.id.rbtn_take)
    RadioButton rbtnTake;
    @BindView(R.id.rbtn_express)
    RadioButton rbtnExpress;
    @BindView(R.id.txt_consignee)
    TextView txtConsignee;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.chk_express_insurance)
    CheckBox chkExpressInsurance;
    @BindView(R.id.rg_pay_way)
    RadioGroup rgPayWay;
    @BindView(R.id.chk_invoice)
    CheckBox chkInvoice;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_setting_address)
    TextView txtSettingAddress;
    @BindView(R.id.rbtn_consign)
    RadioButton rbtnConsign;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.layout_full)
    LinearLayout layoutFull;

    /**
     * Order data from the server, null until bindOrderDetails runs; the handlers that check it
     * treat null as not yet loaded.
     */
    private OrderSettingDetailsResults.DataBean orderDetails;
    /**
     * Last address returned by the address screen; used to build each shipOrder request and the
     * consignee and address labels.
     */
    private AddressListResults.DataBean.ListBean address;
    /**
     * Express quote stored by onDeliveryLoaded when shipFlag is 2; the express radio branch reuses
     * it instead of opening the address screen again.
     */
    private DeliveryResults.DataBean delivery;

    /**
     * Read from the extra that start writes; without it no details are requested.
     */
    private String orderToken;
    /**
     * These three are sent with loadPaymentNo on submit. invoiceToken and voucherToken stay null
     * until an invoice result or an integral voucher sets them. shipmentToken starts as the
     * self-pickup token from bindOrderDetails.
     */
    private String invoiceToken;
    private String voucherToken;
    private String shipmentToken;


    /**
     * Only written and displayed by updateTotalPrice.
     */
    private long totalPrice = 0;
    /**
     * Order price copied from the details; the base of every total except for status 10.
     */
    private long actualPrice = 0;

    private long insuranceFee;
    /**
     * Invoice charge from the invoice screen result; set back to 0 when the invoice box is
     * unchecked.
     */
    private long invoiceFee;
    /**
     * Cash value of the accepted integral voucher, subtracted from the total.
     */
    private long cashDeduction = 0;
    /**
     * Fee of the selected delivery method: the consign fee, 0 for self pickup, or the express
     * quote.
     */
    private long shippingFee = 0;
    /**
     * Seek bar position of the last integral amount the server accepted; onIntegralError moves the
     * bar back to it.
     */
    private int integralProgress = 0;
    /**
     * 1 while express insurance is checked, else 0; passed to both shipOrder calls.
     */
    private int insuranceFlag = 0;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no token, orderDetails stays null and the guarded handlers below do nothing.
        orderToken = getIntent().getStringExtra("orderToken");
        if (orderToken != null) {
            showLoading(null);
            ((SettingOrderPresenter) getPresenter()).loadOrderSettingDetails(orderToken);
        }

        skbIntegral.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, the bar value is only mirrored in the label; nothing is sent
                // until the touch ends.
                txtUsableIntegral.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One request per drag, sent when the finger lifts, and only once details are
                // loaded and some integral is usable.
                if (orderDetails != null && orderDetails.getMaxIntegral() > 0) {
                    showLoading("设置积分");
                    ((SettingOrderPresenter) getPresenter()).submitIntegral(orderDetails.getOrderToken(), seekBar.getProgress());
                }
            }
        });
        SpannableString stringToSpan = new SpannableString(getString(R.string.txt_invoice_hint));
        // The style covers character index 4 to the end, so the first four characters keep the
        // default look; a hint shorter than four characters would make setSpan throw.
        stringToSpan.setSpan(new TextAppearanceSpan(context, R.style.OrderSettingTextStyle), 4, getString(R.string.txt_invoice_hint).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        chkInvoice.setText(stringToSpan, TextView.BufferType.SPANNABLE);
        chkInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked gives the new state.
                if (chkInvoice.isChecked() && orderDetails != null) {
                    // Stays unchecked until the invoice screen returns a result
                    SettingInvoiceActivity.start(context, orderDetails.getOrderToken());
                    // The click has already checked the box; it is unchecked again here, and
                    // the invoice screen's result is what re-checks it.
                    chkInvoice.setChecked(false);
                } else if (orderDetails == null) {
                    // Without loaded details the box cannot stay checked.
                    chkInvoice.setChecked(false);
                } else {
                    // Unchecking takes the invoice charge out of the total.
                    invoiceFee = 0;
                    updateTotalPrice();
                }
            }
        });

        chkExpressInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag follows the box state after the click, and the quote below uses it.
                if (chkExpressInsurance.isChecked()) {
                    insuranceFlag = 1;
                } else {
                    insuranceFlag = 0;
                }
                // Shipping is re-quoted only once an address exists. Province, city, area and
                // street are joined with no separator, for example "A"+"B"+"C"+"D" gives "ABCD".
                if (address != null) {
                    ((SettingOrderPresenter) getPresenter()).shipOrder(orderDetails.getOrderToken(), address.getProvince() + address.getCity() + address.getArea() + address.getStreet(), address.getConsignee(), "00000", address.getTelephone(), insuranceFlag);
                }

            }
        });

        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Before details load, a radio can be selected but no fee or token changes.
                if (orderDetails != null) {
                    switch (checkedId) {
                        // Consign hides the address block and takes its token and fee from the
                        // order details.
                        case R.id.rbtn_consign:
                            layoutAddress.setVisibility(View.GONE);
                            shipmentToken = orderDetails.getConsignToken();
                            shippingFee = orderDetails.getConsignFee();
                            updateTotalPrice();
                            break;
                        // Self pickup clears the shipping fee; the total reads only fees, so
                        // setting the token after updateTotalPrice does not change the result.
                        case R.id.rbtn_take:
                            shippingFee = 0;
                            updateTotalPrice();
                            layoutAddress.setVisibility(View.GONE);
                            shipmentToken = orderDetails.getShippmentSelfToken();
                            break;
                        case R.id.rbtn_express:
                            // With no express quote yet, the address screen opens and the quote is
                            // requested from onActivityResult; otherwise the stored quote is
                            // applied at once.
                            if (rbtnExpress.isChecked()) {
                                if (delivery == null) {
                                    AddressActivity.startWithType(context, 1);
                                } else {
                                    layoutAddress.setVisibility(View.VISIBLE);
                                    shipmentToken = delivery.getExtraToken();
                                    shippingFee = delivery.getFee();
                                    updateTotalPrice();
                                }
                            }
                            break;
                    }
                }


            }
        });
    }

    /**
     * For status 10 the fees are ignored and the full-payment layout is hidden. For other
     * statuses, for example actualPrice 10000, shippingFee 1500, invoiceFee 300, insuranceFee 0
     * and cashDeduction 500 give 10000+1500+300+0-500 = 11300.
     */
    private void updateTotalPrice() {
        // Status 10: only the first payment is due now
        if (orderDetails.getOrderStatus() == 10) {
            totalPrice = orderDetails.getFirstPrice();
            layoutFull.setVisibility(View.GONE);
        } else {
            totalPrice = actualPrice + shippingFee + invoiceFee + insuranceFee - cashDeduction;
        }
        txtTotalPrice.setText("¥" + StringUtils.formatPrice(totalPrice));
    }

    /**
     * Appends the formatted fee to the consign hint and styles it from index 2 on, so the first
     * two characters keep the default style.
     */
    private void showConsignHint(long fee) {
        String consignHint = getString(R.string.txt_consign_hint) + "¥" + StringUtils.formatPrice(fee);
        SpannableString stringToSpan = new SpannableString(consignHint);
        stringToSpan.setSpan(new TextAppearanceSpan(context, R.style.OrderSettingTextStyle), 2, consignHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rbtnConsign.setText(stringToSpan, TextView.BufferType.SPANNABLE);
    }


    /**
     * Fills the header, price and integral views, then shows the consign option when allowed and
     * labels the pay amount by status. It seeds actualPrice and the self-pickup token before
     * computing the first total.
     */
    public void bindOrderDetails(OrderSettingDetailsResults.DataBean orderDetails) {
        this.orderDetails = orderDetails;
        if (!TextUtils.isEmpty(orderDetails.getImgUrl())) {
            // Only the first URL of the split list is loaded, sized to the x165 and y146 dimension
            // resources.
            String[] urls = StringUtils.split(orderDetails.getImgUrl());
            if (urls != null) {
                int width = (int) context.getResources().getDimension(R.dimen.x165);
                int height = (int) context.getResources().getDimension(R.dimen.y146);

                ImageLoader2.getInstance().loadImage(imgAuction, AppUtils.fitImageUrl(urls[0], width, height), new ImageOptions.Builder(-1, R.mipmap.ico_default));

            }
        }
        txtAuctionType.setText(orderDetails.getAuctionType());
        txtAuctionDesc.setText(orderDetails.getItemName());
        txtAuctionTime.setText(getString(R.string.txt_countdown_time) + orderDetails.getCountdownTime());
        txtPrice.setText("¥" + StringUtils.formatPrice(orderDetails.getBidPrice()));
        txtIntegral.setText(getString(R.string.txt_usable_integral) + orderDetails.getMaxIntegral());
        // The cast truncates the max integral to int, which becomes the bar range.
        skbIntegral.setMax((int) orderDetails.getMaxIntegral());
        txtAddress.setText(getString(R.string.txt_address) + orderDetails.getAddress());

        // The consign button is only ever made visible here, never hidden again.
        if (orderDetails.isConsignAllow()) {
            rbtnConsign.setVisibility(View.VISIBLE);
            showConsignHint(orderDetails.getConsignFee());
        }
        // Status 10 shows the first-payment amount, 11 the final-payment amount and any other
        // status the full amount; the last two both use getActualPrice.
        if (orderDetails.getOrderStatus() == 10) {
            txtPayPrice.setText("首款 ¥" + StringUtils.formatPrice(orderDetails.getFirstPrice()));
            layoutFull.setVisibility(View.GONE);
        } else if (orderDetails.getOrderStatus() == 11) {
            txtPayPrice.setText("尾款 ¥" + StringUtils.formatPrice(orderDetails.getActualPrice()));
        } else {
            txtPayPrice.setText("全款 ¥" + StringUtils.formatPrice(orderDetails.getActualPrice()));
        }
        txtOvertime.setText("过期时间: " + DateUtils.formatDateHourMinuteOfMillis(orderDetails.getOrderOverTime()));
        // Must be set before updateTotalPrice below, so the first total includes the order price.
        actualPrice = orderDetails.getActualPrice();
        // Self pickup is the default shipment until another delivery option changes it.
        shipmentToken = orderDetails.getShippmentSelfToken();
        updateTotalPrice();
        hideLoading();
    }

    /**
     * Shows a server message and ends the loading state.
     */
    public void showMessage(String message) {
        getViewDelegate().showToast(message);
        hideLoading();
    }

    /**
     * Moving the bar back also updates the label through the change listener, since setProgress
     * fires onProgressChanged.
     */
    public void onIntegralError(String message) {
        skbIntegral.setProgress(integralProgress);
        getViewDelegate().showToast(message);
        hideLoading();
    }

    /**
     * Posts three MutableEvents, then opens the payment screen with the returned payment number,
     * or shows an error toast if no data came back.
     */
    public void onOrderSubmitted(PaymentNoResults paymentNo) {
        EventBus.getDefault().post(new MutableEvent(0));
        EventBus.getDefault().post(new MutableEvent(1));
        EventBus.getDefault().post(new MutableEvent(5));
        getViewDelegate().showToast(paymentNo.getMsg());
        hideLoading();
        if (paymentNo.getData() != null) {
            PayActivity.start(context, paymentNo.getData().getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
        } else {
            getViewDelegate().showToast("订单异常，请重试！");
        }

    }

    /**
     * Saves the current bar position as the accepted value, so a later failure rolls back to this
     * amount.
     */
    public void onVoucherLoaded(IntegralResults.DataBean integralResult) {
        voucherToken = integralResult.getVoucherToken();
        cashDeduction = integralResult.getCash();
        integralProgress = skbIntegral.getProgress();
        updateTotalPrice();
        hideLoading();
    }

    /**
     * shipFlag 1 changes only the shipment token. 2 selects express and shows the address and fee,
     * and it needs address to be set. Any other value only refreshes the consign hint with the
     * returned fee. In every case shipmentToken becomes the returned extra token.
     */
    public void onDeliveryLoaded(DeliveryResults.DataBean delivery, int shipFlag) {
        if (shipFlag != 1) {
            if (shipFlag == 2) {
                rbtnExpress.setChecked(true);
                layoutAddress.setVisibility(View.VISIBLE);
                this.delivery = delivery;
                shippingFee = delivery.getFee();
                // These labels replace the order's own address text set in bindOrderDetails.
                txtAddress.setText("收货地址:" + address.getProvince() + address.getCity() + address.getArea() + address.getStreet());
                txtConsignee.setText("收货人:" + address.getConsignee());
                updateTotalPrice();
            } else {
                showConsignHint(delivery.getFee());
            }
        }
        shipmentToken = delivery.getExtraToken();
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Address picked
            case 1002:
                // A picked address asks for a shipping quote with the current insurance flag; an
                // empty pick falls back to self pickup.
                if (resultCode == RESULT_OK && data != null) {
                    address = data.getParcelableExtra("model");
                    if (address != null) {
                        ((SettingOrderPresenter) getPresenter()).shipOrder(orderDetails.getOrderToken(), address.getProvince() + address.getCity() + address.getArea() + address.getStreet(), address.getConsignee(), "00000", address.getTelephone(), insuranceFlag);
                    } else {
                        rgPayWay.check(R.id.rbtn_take);
                    }
                } else {
                    // After a cancel, the choice reverts to self pickup only if no express quote
                    // exists yet, so an earlier express choice is kept.
                    if (delivery ==null){
                        rgPayWay.check(R.id.rbtn_take);
                    }
                }
                break;
            // Invoice set
            case SettingInvoiceActivity.REQUEST_CODE_INVOICE:
                // invoiceFee falls back to 0 when the extra is absent; checking the box last
                // leaves it checked only after a successful result.
                if (resultCode == RESULT_OK) {
                    invoiceToken = data.getStringExtra("invoiceToken");
                    invoiceFee = data.getLongExtra("invoiceFee", 0);
                    updateTotalPrice();
                    chkInvoice.setChecked(true);
                }
                break;
            case PayActivity.REQUEST_WEB:
                // A successful result with data from the payment screen closes this screen too.
                if (resultCode == RESULT_OK && data != null) {
                    finish();
                }
                break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_order;
    }

    /**
     * createPresenter delegates here; each call makes a new presenter.
     */
    public SettingOrderPresenter newPresenter() {
        return new SettingOrderPresenter();
    }

    /**
     * Stores the token under the "orderToken" extra that initView reads.
     */
    public static void start(Activity from, String orderToken) {
        ActivityNavigator.newIntent(from)
                .putString("orderToken", orderToken)
                .to(SettingOrderActivity.class)
                .launch();
    }

    /**
     * Shared handler for the three views wired up in SettingOrderActivity_ViewBinding.
     */
    @OnClick({R.id.txt_submit, R.id.txt_all_integral, R.id.txt_setting_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                showLoading("配置订单中");
                ((SettingOrderPresenter) getPresenter()).loadPaymentNo(orderDetails.getOrderToken(), shipmentToken, invoiceToken, voucherToken);
                break;
            case R.id.txt_all_integral:
                // setProgress in code does not fire onStopTrackingTouch, so the full amount is
                // submitted here directly after moving the bar.
                if (orderDetails.getMaxIntegral() > 0) {
                    skbIntegral.setProgress((int) orderDetails.getMaxIntegral());
                    showLoading("设置积分");
                    ((SettingOrderPresenter) getPresenter()).submitIntegral(orderDetails.getOrderToken(), orderDetails.getMaxIntegral());
                }
                break;
            case R.id.txt_setting_address:
                // Opens the same address screen as the express option.
                AddressActivity.startWithType(context, 1);
                break;
        }
    }
}
