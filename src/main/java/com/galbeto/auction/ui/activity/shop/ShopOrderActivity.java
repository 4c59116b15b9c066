/*
 * Confirms an order for one points-priced item. start serializes the item into the intent; init
 * reads it back, shows its first image, name, price and item number, and subscribes to FinishEvent
 * to close the screen. The address button opens AddressActivity, and a successful result with
 * request code 1002 stores an address token and shows the address. Submitting needs that token and
 * passes it with the item's token to the presenter; payOrder then opens PayActivity for the
 * resulting order id.
 */
package com.galbeto.auction.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.galbeto.auction.R;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.presenter.ShopOrderPresenter;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.GoodsDetailResult;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.router.ActivityNavigator;

public class ShopOrderActivity extends BaseActivity<ShopOrderPresenter> {
    /**
     * Intent key shared by start and init.
     */
    private static final String GOODS_EXTRA = "goods";
    @BindView(R.id.goods_iv)
    ImageView goodsIv;
    @BindView(R.id.goods_name_tv)
    TextView goodsNameTv;
    @BindView(R.id.goods_price_tv)
    TextView goodsPriceTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.set_address_tv)
    TextView setAddressTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.goods_no_tv)
    TextView goodsNoTv;
    private GoodsDetailResult.DataBean goods;
    private static final String scoreUnit = "积分";
    /**
     * Empty until an address result arrives; submit refuses to send while it is empty.
     */
    private String addressToken = "";
    private Disposable finishDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    public ShopOrderPresenter newPresenter() {
        return new ShopOrderPresenter();
    }

    public static void start(Activity context, GoodsDetailResult.DataBean goods) {
        ActivityNavigator.newIntent(context).to(ShopOrderActivity.class)
                .putSerializable(GOODS_EXTRA, goods).launch();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Assumes the activity was launched through start: the extra must be present and its image
        // list must hold at least one entry, as get(0) throws on an empty list.
        goods = (GoodsDetailResult.DataBean) getIntent().getSerializableExtra(GOODS_EXTRA);
        ImageLoader2.getInstance().loadImage(goodsIv, goods.getImgUrl().get(0));
        goodsNameTv.setText(goods.getName());
        goodsPriceTv.setText(goods.getIntegralNum() + scoreUnit);
        // The total equals the item price, since an order here holds a single item.
        totalPriceTv.setText(goods.getIntegralNum() + scoreUnit);
        goodsNoTv.setText(goods.getTreasureItemNo());
        //结束通知
        finishDisposable = EventBus.getDefault().toObservable(FinishEvent.class)
                .subscribe(new Consumer<FinishEvent>() {
                    @Override
                    public void accept(FinishEvent baseEvent) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            finishDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick keeps the previous address and
        // token.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 1002 is handled; results for any other code are ignored.
                case 1002:
                    AddressListResults.DataBean.ListBean model = data.getParcelableExtra("model");
                    addressToken = model.getAddressToken();
                    // Parts are joined with no separator, e.g. province "A", city "B", area "C",
                    // street "D" shows as "ABCD".
                    addressTv.setText(model.getProvince() + model.getCity() + model.getArea() + model.getStreet());
                    break;
            }
        }
    }


    //积分订单
    public void payOrder(String orderId) {
        // Sends the given order id to PayActivity with the points-order payment type.
        PayActivity.start(context, orderId, PayActivity.PAY_TYPE_RECREATION);
    }

    @OnClick({R.id.set_address_tv, R.id.submit_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.set_address_tv:
                AddressActivity.startWithType(this, 1);
                break;
            case R.id.submit_tv:
                // With no address chosen, a toast is shown and no order request is sent.
                if (TextUtils.isEmpty(addressToken)) {
                    getViewDelegate().showToast("请选择地址");
                    break;
                }
                // The order is identified by the item's token string, not by the numeric id used
                // on the detail screen.
                getPresenter().submitOrder(goods.getTreasureItemToken(), addressToken);
                break;
        }
    }
}
