/*
 * Shows profile, order, money and menu views that are bound by SellerHomeActivity_ViewBinding.
 * initData gives the title bar's right button a listener that opens StoreSettingActivity. A single
 * onViewClicked handler receives the clicks of seven of the bound views and switches on their id.
 * The other bound views, such as orderTv, waitPayTv and the three BadgeView fields, get no click
 * listener here.
 */
package com.galbeto.auction.ui.activity.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.BadgeView;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;

public class SellerHomeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.header_iv)
    ImageView headerIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.wait_pay_tv)
    TextView waitPayTv;
    @BindView(R.id.img_order_pay)
    BadgeView imgOrderPay;
    @BindView(R.id.wait_send_tv)
    TextView waitSendTv;
    @BindView(R.id.img_order_deliver)
    BadgeView imgOrderDeliver;
    @BindView(R.id.wait_receive_tv)
    TextView waitReceiveTv;
    @BindView(R.id.img_order_receiving)
    BadgeView imgOrderReceiving;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.to_money_fl)
    FrameLayout toMoneyFl;
    @BindView(R.id.message_center_tv)
    TextView messageCenterTv;
    @BindView(R.id.seller_manager_tv)
    TextView sellerManagerTv;
    @BindView(R.id.buy_center_tv)
    TextView buyCenterTv;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(SellerHomeActivity.class).launch();
    }

    /**
     * titlebar is dereferenced directly, so the view binding must already be in place when this
     * runs, or the call throws.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                // Uses SellerHomeActivity.this as the source activity, because inside the
                // anonymous listener plain this refers to the listener and not to the activity.
                StoreSettingActivity.start(SellerHomeActivity.this);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_home;
    }

    /**
     * Returns null, so this screen supplies no presenter object.
     */
    @Override
    public Object createPresenter() {
        return null;
    }


    /**
     * The click listeners are attached only to the seven ids listed in this annotation. A view
     * must appear both here and in a case below for its click to be handled.
     */
    @OnClick({R.id.wait_send_tv, R.id.wait_receive_tv, R.id.finish_tv, R.id.to_money_fl, R.id.message_center_tv, R.id.seller_manager_tv, R.id.buy_center_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wait_send_tv:
                //待发货
                break;
            case R.id.wait_receive_tv:
                //待收货
                break;
            case R.id.finish_tv:
                //已完成
                break;
            case R.id.to_money_fl:
                //去提现
                break;
            case R.id.message_center_tv:
                //消息中心
                break;
            case R.id.seller_manager_tv:
                //进入卖家管理
                break;
            case R.id.buy_center_tv:
                //进入购买中心
                break;
        }
    }
}
