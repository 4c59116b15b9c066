/*
 * Shows one auction order in detail and lets the buyer act on it. initData reads the order number
 * from the launching intent and asks the presenter to load that order. showOrderDetails and
 * showError are the public entry points for the loaded result; showOrderDetails fills the bound
 * views, keeps the data and picks the visible panels and buttons from the order status. The stored
 * details then drive the click handler, which opens payment, order-setting, logistics or
 * after-sale screens, or sends a confirmation request through the presenter. onOrderUpdated and
 * goToPay hide the loading indicator and close the screen once a request has completed.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.model.OrderDetailsResults;
import com.galbeto.auction.model.OrderListResults;
import com.galbeto.auction.presenter.OrderDetailsPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> {

    /**
     * Scratch item built from the loaded details when an unconfirmed order without a payment
     * number is paid, then handed to PayWayActivity; it is replaced on each such click.
     */
    private OrderListResults.DataBean.OrderlistBean orderItem;

    @BindView(R.id.img_auction)
    ImageView imgAuction;
    @BindView(R.id.txt_after_sale)
    TextView txtAfterSale;
    @BindView(R.id.txt_auction_type)
    TextView txtAuctionType;
    @BindView(R.id.txt_auction_desc)
    TextView txtAuctionDesc;
    @BindView(R.id.txt_auction_time)
    TextView txtAuctionTime;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.layout_wait_pay1)
    RelativeLayout layoutWaitPay1;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;
    @BindView(R.id.txt_deposit_hint)
    TextView txtDepositHint;
    @BindView(R.id.txt_deposit)
    TextView txtDeposit;
    @BindView(R.id.layout_deposit)
    LinearLayout layoutDeposit;
    @BindView(R.id.txt_no_pay_fee)
    TextView txtNoPayFee;
    @BindView(R.id.layout_no_pay_fee)
    LinearLayout layoutNoPayFee;
    @BindView(R.id.txt_wait_pay_hint)
    TextView txtWaitPayHint;
    @BindView(R.id.txt_wait_pay_status)
    TextView txtWaitPayStatus;
    @BindView(R.id.view_wait_pay_log)
    View viewWaitPayLog;
    @BindView(R.id.txt_other_status)
    TextView txtOtherStatus;
    @BindView(R.id.view_other_log)
    View viewOtherLog;
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_confirm_time)
    TextView txtConfirmTime;
    @BindView(R.id.layout_confirm_time)
    LinearLayout layoutConfirmTime;
    @BindView(R.id.txt_pay_time)
    TextView txtPayTime;
    @BindView(R.id.layout_pay_time)
    LinearLayout layoutPayTime;
    @BindView(R.id.txt_deal_time)
    TextView txtDealTime;
    @BindView(R.id.layout_deal_time)
    LinearLayout layoutDealTime;

    @BindView(R.id.txt_express_fee)
    TextView txtExpressFee;
    @BindView(R.id.layout_express_fee)
    LinearLayout layoutExpressFee;
    @BindView(R.id.txt_invoice_fee)
    TextView txtInvoiceFee;
    @BindView(R.id.layout_invoice)
    LinearLayout layoutInvoice;
    @BindView(R.id.txt_integral)
    TextView txtIntegral;
    @BindView(R.id.layout_integral)
    LinearLayout layoutIntegral;

    @BindView(R.id.txt_total_fee)
    TextView txtTotalFee;
    @BindView(R.id.layout_total_fee)
    LinearLayout layoutTotalFee;
    @BindView(R.id.txt_pay_fee)
    TextView txtPayFee;
    @BindView(R.id.layout_pay_fee)
    LinearLayout layoutPayFee;

    @BindView(R.id.txt_logistics)
    TextView txtLogistics;
    @BindView(R.id.txt_order_details_right1)
    TextView txtOrderDetailsRight1;
    @BindView(R.id.txt_order_details_right2)
    TextView txtOrderDetailsRight2;
    @BindView(R.id.layout_btn)
    LinearLayout layoutBtn;

    /**
     * Last data passed to showOrderDetails; null until then, and the pay button does nothing while
     * it is null.
     */
    private OrderDetailsResults.DataBean orderDetails;
    @BindView(R.id.layout_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.txt_pay)
    TextView txtPay;

    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.txt_take_name)
    TextView txtTakeName;
    @BindView(R.id.txt_take_phone)
    TextView txtTakePhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    /**
     * Order number from the intent extra; it is reused by the title bar link and by the logistics
     * and after-sale screens.
     */
    private String orderNo;


    /**
     * Creates the presenter instance that this activity reaches through getPresenter().
     */
    @Override
    public OrderDetailsPresenter newPresenter() {
        return new OrderDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The key matches the one written by start(), so screens that open this one through
        // start() always supply it.
        orderNo = getIntent().getStringExtra("orderNo");
        // With no order number nothing is requested and no loading indicator is shown, so the
        // views keep their layout defaults.
        if (orderNo != null) {
            showLoading(null);
            getPresenter().loadOrderDetails(orderNo);
        }

        // The title bar is null-checked here, but several status cases in showOrderDetails call it
        // without a check.
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    // The order number is appended by string concatenation, so a missing number
                    // becomes the text "null" in the address.
                    WebActivity.start(context, "http://app.example/business-notray/app/view/notray/display?orderNo=" + orderNo, 278);
                }
            });
        }
    }

    /**
     * Many views are only changed in some branches, so wherever a branch is not taken a view keeps
     * its layout default or the state from an earlier call.
     */
    public void showOrderDetails(OrderDetailsResults.DataBean data) {
        this.orderDetails = data;
        txtTakeName.setText(data.getUsername());
        txtTakePhone.setText(data.getTelephone());
        txtAddress.setText(data.getAddress());
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            // Only the first entry of the split list is shown, scaled to the x165 by y146
            // dimension size, with the default icon as the error image.
            String[] imgUrls = StringUtils.split(data.getImgUrl());
            if (imgUrls != null) {
                int imgWidth = (int) context.getResources().getDimension(R.dimen.x165);
                int imgHeight = (int) context.getResources().getDimension(R.dimen.y146);
                ImageLoader2.getInstance().loadImage(imgAuction, AppUtils.fitImageUrl(imgUrls[0], imgWidth, imgHeight), new ImageOptions.Builder(-1, R.mipmap.ico_default));
            }
        }
        txtAuctionType.setText(data.getAuctionType());
        txtAuctionDesc.setText(data.getItemName());
        txtAuctionTime.setText("落槌时间：" + data.getCountdownTime());
        txtPrice.setText("¥" + StringUtils.formatPrice(data.getBidPrice()));

        // Statuses 0, 10, 11 and 12 use the waiting-for-payment header; every other status,
        // including unknown ones, uses the other header.
        if (data.getOrderStatus() == 0 || data.getOrderStatus() == 10 || data.getOrderStatus() == 11 || data.getOrderStatus() == 12) {
            layoutWaitPay1.setVisibility(View.VISIBLE);
            layoutOther.setVisibility(View.GONE);
        } else {
            layoutWaitPay1.setVisibility(View.GONE);
            layoutOther.setVisibility(View.VISIBLE);
        }

        txtOrderNo.setText(data.getOrderNo());
        // The pay-time row starts hidden and is shown again below only when a payment completion
        // time exists.
        layoutPayTime.setVisibility(View.GONE);

        // Each timestamp row is shown only for a non-null value; an empty string still shows an
        // empty row.
        if (data.getPaymentCreateTime() == null) {
            layoutConfirmTime.setVisibility(View.GONE);
        } else {
            layoutConfirmTime.setVisibility(View.VISIBLE);
            txtConfirmTime.setText(data.getPaymentCreateTime());
        }
        if (data.getPaymentCompleteTime() == null) {
            layoutPayTime.setVisibility(View.GONE);
        } else {
            layoutPayTime.setVisibility(View.VISIBLE);
            txtPayTime.setText(data.getPaymentCompleteTime());
        }
        if (data.getOrderCompleteTime() == null) {
            layoutDealTime.setVisibility(View.GONE);
        } else {
            layoutDealTime.setVisibility(View.VISIBLE);
            txtDealTime.setText(data.getOrderCompleteTime());
        }


        // A price of exactly 0 hides the row; any other value, even a negative one, shows it with
        // a currency sign.
        if (data.getInsurePrice() == 0) {
            layoutExpressFee.setVisibility(View.GONE);
        } else {
            layoutExpressFee.setVisibility(View.VISIBLE);
            txtExpressFee.setText("¥" + StringUtils.formatPrice(data.getInsurePrice()));
        }

        if (data.getTicketPrice() == 0) {
            layoutInvoice.setVisibility(View.GONE);
        } else {
            layoutInvoice.setVisibility(View.VISIBLE);
            txtInvoiceFee.setText("¥" + StringUtils.formatPrice(data.getTicketPrice()));
        }

        // The integral value is shown as raw text, without formatting or a currency sign.
        if (data.getIntegralPrice() == 0) {
            layoutIntegral.setVisibility(View.GONE);
        } else {
            layoutIntegral.setVisibility(View.VISIBLE);
            txtIntegral.setText("" + data.getIntegralPrice());
        }

        // A delivery status of 1 shows the logistics link and skips the check below, so statuses
        // 30 and 23 hide the bottom bar here only when the delivery status is not 1.
        if (data.getDeliveryStatus() == 1) {
            txtLogistics.setVisibility(View.VISIBLE);
        } else if (data.getOrderStatus() == 30 || data.getOrderStatus() == 23) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            txtLogistics.setVisibility(View.INVISIBLE);
        }

        // The constant is compared first, so a null delivery module also hides the address block.
        if (!"delivery".equals(data.getDeliveryModule())) {
            layoutAddress.setVisibility(View.GONE);
        }

        // The total adds the actual price, ticket price and insure price; for example 100, 5 and 3
        // are formatted as one amount of 108.
        txtTotalFee.setText("¥" + StringUtils.formatPrice(data.getActualPrice() + data.getTicketPrice() + data.getInsurePrice()));
        // The amount due now comes straight from the server value and is not derived from the fees
        // above.
        txtPayFee.setText("¥" + StringUtils.formatPrice(data.getNowPayCash()));


        // Each known status sets its header icon and text and the visibility of the pay button and
        // the button row; the default case changes nothing, so an unknown status keeps the earlier
        // settings.
        switch (data.getOrderStatus()) {
            case 0: // 待确认
                viewWaitPayLog.setBackgroundResource(R.mipmap.ico_funnel);
                txtWaitPayStatus.setText("等待用户确认");
                txtWaitPayHint.setText("48小时内未确认订单将自动关闭");
                txtPay.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.GONE);
                txtPay.setText("确认订单");
                // An unconfirmed order hides the address block even when the delivery module would
                // show it.
                layoutAddress.setVisibility(View.GONE);
                titlebar.setRightText("");
                break;

            case 10: // 待付定金
                // The deposit row appears only when a first price is set; 0 hides it.
                if (data.getFirstPrice() == 0) {
                    layoutDeposit.setVisibility(View.GONE);
                } else {
                    layoutDeposit.setVisibility(View.VISIBLE);
                    txtDepositHint.setText("待付定金");
                    txtDeposit.setText("¥" + StringUtils.formatPrice(data.getFirstPrice()));
                }
                viewWaitPayLog.setBackgroundResource(R.mipmap.ico_clock);
                txtWaitPayStatus.setText("等待买家付定金");
                txtWaitPayHint.setText("24小时内未支付订单将自动关闭");
                txtPay.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.GONE);
                txtPay.setText("支付定金");
                break;
            case 11: // 待付尾款
                // The deposit already set is shown next to the remaining amount, which is the
                // actual price.
                if (data.getFirstPrice() == 0) {
                    layoutDeposit.setVisibility(View.GONE);
                } else {
                    layoutDeposit.setVisibility(View.VISIBLE);
                    txtDeposit.setText("¥" + StringUtils.formatPrice(data.getFirstPrice()));
                }

                layoutNoPayFee.setVisibility(View.VISIBLE);
                txtNoPayFee.setText(StringUtils.formatPrice(data.getActualPrice()));
                viewWaitPayLog.setBackgroundResource(R.mipmap.ico_clock);
                txtWaitPayStatus.setText("等待买家付尾款");
                txtWaitPayHint.setText("24小时内未支付订单将自动关闭");
                txtPay.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.GONE);
                txtPay.setText("支付尾款");
                break;
            case 12: // 待付款
                viewWaitPayLog.setBackgroundResource(R.mipmap.ico_clock);
                txtWaitPayStatus.setText("等待买家付款");
                txtWaitPayHint.setText("24小时内未支付订单将自动关闭");
                txtPay.setVisibility(View.VISIBLE);
                layoutBtn.setVisibility(View.GONE);
                txtPay.setText("支付");
                break;
            case 20: // 等待发货
                viewOtherLog.setBackgroundResource(R.mipmap.ico_wait_deliver);
                txtOtherStatus.setText("等待平台发货");
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.GONE);
                layoutTotalFee.setVisibility(View.GONE);
                break;
            case 21: // 等待收货
                layoutTotalFee.setVisibility(View.GONE);
                viewOtherLog.setBackgroundResource(R.mipmap.ico_car);
                txtOtherStatus.setText("等待买家收货");
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.VISIBLE);
                // Only this status leaves the after-sale button enabled; status 23 disables it
                // with a different label.
                txtAfterSale.setVisibility(View.VISIBLE);
                txtAfterSale.setText("申请售后");
                txtAfterSale.setEnabled(true);
                txtOrderDetailsRight2.setText("确认收货");
                txtOrderDetailsRight1.setVisibility(View.GONE);
                break;
            case 22: // 支付超时
                layoutTotalFee.setVisibility(View.GONE);
                viewOtherLog.setBackgroundResource(R.mipmap.ico_overtime);
                txtOtherStatus.setText("支付超时");
                txtAfterSale.setVisibility(View.GONE);
                // A timed-out order hides the whole bottom bar even though the button row is made
                // visible.
                layoutBottom.setVisibility(View.GONE);
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.VISIBLE);
                titlebar.setRightText("");
                break;
            case 23: // 已申请售后
                layoutTotalFee.setVisibility(View.GONE);
                viewOtherLog.setBackgroundResource(R.mipmap.ico_after_sale);
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.VISIBLE);
                txtAfterSale.setVisibility(View.VISIBLE);
                txtAfterSale.setText("已申请");
                txtAfterSale.setEnabled(false);
                txtOrderDetailsRight2.setText("申请回购");
                // The labels are set while their views are hidden, so the texts only matter if
                // another path shows those views.
                txtOrderDetailsRight2.setVisibility(View.GONE);
                txtOrderDetailsRight1.setVisibility(View.GONE);
                txtOrderDetailsRight1.setText("申请抵押");
                break;
            case 30: // 订单完成
                layoutTotalFee.setVisibility(View.GONE);
                viewOtherLog.setBackgroundResource(R.mipmap.ico_after_sale);
                txtOtherStatus.setText("订单完成");
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.VISIBLE);
                txtAfterSale.setVisibility(View.GONE);
                txtOrderDetailsRight2.setVisibility(View.GONE);
                txtOrderDetailsRight2.setText("申请回购");
                txtOrderDetailsRight1.setVisibility(View.GONE);
                txtOrderDetailsRight1.setText("申请抵押");
                break;
            case 31: // 订单关闭
                layoutTotalFee.setVisibility(View.GONE);
                viewOtherLog.setBackgroundResource(R.mipmap.ico_order_close);
                txtOtherStatus.setText("订单关闭");
                txtPay.setVisibility(View.GONE);
                layoutBtn.setVisibility(View.GONE);
                titlebar.setRightText("");
                break;
            default:
                break;
        }

        // The loading indicator is hidden only after every view is filled.
        hideLoading();
    }

    /**
     * Shows the message as a toast and clears the loading indicator that initData or a click
     * handler started.
     */
    public void showError(String error) {
        getViewDelegate().showToast(error);
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * A single handler serves every clickable view and branches on the view id.
     */
    @OnClick({R.id.txt_telephone, R.id.txt_pay, R.id.txt_logistics, R.id.txt_after_sale, R.id.txt_order_details_right1, R.id.txt_order_details_right2})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.txt_telephone:
                AppUtils.dialPhone(context, "01234567890");
                break;
            //支付 支付尾款等等
            case R.id.txt_pay:
                // Clicks before the details load are ignored because orderDetails is still null.
                if (orderDetails != null) {
                    if (orderDetails.getOrderStatus() == 0) {
                        // An unconfirmed order with no payment number goes to PayWayActivity with
                        // a list item copied from the details; with a payment number it goes to
                        // SettingOrderActivity using the order token.
                        if (orderDetails.getPaymentNo() == null) {
                            // Only the fields set below are copied into the list item; all others
                            // keep the defaults of a new instance.
                            orderItem = new OrderListResults.DataBean.OrderlistBean();
                            orderItem.setOrderNo(orderDetails.getOrderNo());
                            orderItem.setOrderToken(orderDetails.getOrderToken());
                            orderItem.setAuctionType(orderDetails.getAuctionType());
                            orderItem.setProductDescribe(orderDetails.getItemName());
                            orderItem.setCountdownTime(orderDetails.getCountdownTime());
                            orderItem.setBidPrice(orderDetails.getBidPrice());
                            orderItem.setImgUrl(orderDetails.getImgUrl());
                            PayWayActivity.start(context, orderItem);
                        } else {
                            SettingOrderActivity.start(context, orderDetails.getOrderToken());
                        }
                    } else {
                        // For other statuses an existing payment number opens PayActivity
                        // directly.
                        if (orderDetails.getPaymentNo() != null) {
                            PayActivity.start(context, orderDetails.getPaymentNo(), PayActivity.PAY_TYPE_DEFAULT);
                        } else {
                            // Status 10 without a payment number asks the presenter for one using
                            // the order token, with a loading indicator; goToPay is the public
                            // method that takes a payment number onward to PayActivity.
                            if (orderDetails.getOrderStatus() == 10) {
                                showLoading("支付中...");
                                getPresenter().requestPaymentNo(orderDetails.getOrderToken());
                            } else {
                                // Any other status without a payment number opens
                                // SettingOrderActivity with the order token.
                                SettingOrderActivity.start(context, orderDetails.getOrderToken());
                            }
                        }
                    }
                }
                break;
            //物流信息
            case R.id.txt_logistics:
                LogisticsActivity.start(context, orderNo);
                break;
            //售后
            case R.id.txt_after_sale:
                AfterSalesActivity.start(context, orderNo);
                break;
            //确认收货
            case R.id.txt_order_details_right2:
                // Final so the listener below can dismiss this same popup.
                final ConfirmPopupWindow popupWindow = new ConfirmPopupWindow(context);
                popupWindow.setTitle("确认收货");
                // The item name comes from orderDetails, which this branch reads without a null
                // check.
                popupWindow.setMessage("您确认名称为：" + orderDetails.getItemName() + "的拍品已签收？");
                popupWindow.setConfirmListener(new ConfirmPopupWindow.ConfirmListener() {
                    @Override
                    public void confirm() {
                        showLoading("确认中...");
                        // The presenter's cancelOrder is called with the order number after the
                        // loading text is shown, and the popup closes right away without waiting
                        // for the result.
                        getPresenter().cancelOrder(orderDetails.getOrderNo());
                        popupWindow.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        popupWindow.dismiss();
                    }
                });
                popupWindow.show();
                break;
        }
    }


    /**
     * Posts three MutableEvent values on the default bus, then shows the message, clears the
     * loading indicator and closes this screen.
     */
    public void onOrderUpdated(String msg) {
        EventBus.getDefault().post(new MutableEvent(5));
        EventBus.getDefault().post(new MutableEvent(4));
        EventBus.getDefault().post(new MutableEvent(3));
        getViewDelegate().showToast(msg);
        hideLoading();
        finish();
    }

    /**
     * Clears the loading indicator set before requesting the payment number, opens PayActivity
     * with the default pay type, then closes this screen so back does not return to it.
     */
    public void goToPay(String paymentNo) {
        hideLoading();
        PayActivity.start(context, paymentNo, PayActivity.PAY_TYPE_DEFAULT);
        finish();
    }


    /**
     * Launches this activity with the given id stored under the "orderNo" key that initData reads.
     */
    public static void start(Activity activity, String orderId) {
        ActivityNavigator.newIntent(activity).putString("orderNo", orderId).to(OrderDetailsActivity.class).launch();
    }

}
