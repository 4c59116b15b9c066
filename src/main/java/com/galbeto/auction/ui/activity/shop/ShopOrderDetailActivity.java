/*
 * Shows one points order, loaded by its id. init shows a loading indicator, reads the id from the
 * intent and asks the presenter for the order; showDetail hides the indicator and fills the
 * screen. The order status picks the status icon and text, and only completed orders show their
 * deal time and the deal section.
 */
package com.galbeto.auction.ui.activity.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.constant.OrderStatus;
import com.galbeto.auction.presenter.ShopOrderDetailPresenter;
import com.galbeto.auction.model.ShopOrderDetailResult;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.router.ActivityNavigator;

public class ShopOrderDetailActivity extends BaseActivity<ShopOrderDetailPresenter> {
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.goods_iv)
    ImageView goodsIv;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.score_price_tv)
    TextView scorePriceTv;
    @BindView(R.id.order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.confirm_time_tv)
    TextView confirmTimeTv;
    @BindView(R.id.pay_time_tv)
    TextView payTimeTv;
    @BindView(R.id.success_tv)
    TextView successTv;
    @BindView(R.id.deal_ll)
    LinearLayout dealLl;
    /**
     * Order id from the intent; stays null when the activity was not launched through start.
     */
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order_detail;
    }

    @Override
    public ShopOrderDetailPresenter newPresenter() {
        return new ShopOrderDetailPresenter();
    }

    /**
     * Stores the id under "orderId", the key init reads.
     */
    public static void start(Activity context, String orderId) {
        ActivityNavigator.newIntent(context).to(ShopOrderDetailActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The indicator stays up until showDetail calls hideLoading.
        showLoading("加载中");
        orderId = getIntent().getStringExtra("orderId");
        getPresenter().getOrderDetail(orderId);
    }


    public void showDetail(ShopOrderDetailResult.DataBean data) {
        hideLoading();
        int orderStatus = data.getOrderStatus();
        Drawable drawable;
        // Default text, kept only when the status is neither waiting-to-ship nor
        // waiting-to-receive.
        String statusStr = "订单完成";
        // Two statuses are matched explicitly; any other value is treated as completed, which also
        // reveals the deal section and fills both deal-time fields.
        if (orderStatus == OrderStatus.WAIT_SEND) {
            drawable = getResources().getDrawable(R.drawable.ic_wait_send);
            statusStr = "等待平台发货";
        } else if (orderStatus == OrderStatus.WAIT_RECEIVE) {
            drawable = getResources().getDrawable(R.drawable.ic_wait_receive);
            statusStr = "等待买家收货";
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_order_success);
            confirmTimeTv.setText(data.getDealTime());
            dealLl.setVisibility(View.VISIBLE);
            successTv.setText(data.getDealTime());
        }
        // The status icon is drawn to the left of the status text at its own intrinsic size.
        statusTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        statusTv.setText(statusStr);

        // Shows the first image only; the image list must have at least one entry, as get(0)
        // throws on an empty list.
        ImageLoader2.getInstance().loadImage(goodsIv, data.getImgUrl().get(0));
        noTv.setText("拍品编号：" + data.getTreasureItemNo());
        nameTv.setText(data.getName());
        priceTv.setText(data.getIntegralNum() + "积分");
        scorePriceTv.setText(data.getIntegralNum() + "积分");
        orderNoTv.setText(data.getOrderNo());
        // Pay time fills both the summary line and the time row.
        timeTv.setText(data.getPayTime());
        payTimeTv.setText(data.getPayTime());
    }
}
