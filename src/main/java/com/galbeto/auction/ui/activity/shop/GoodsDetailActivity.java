/*
 * Shows one shop item and lets the user open its images, the help screen or the order screen. init
 * reads the item id from the launching intent, asks the presenter for the item's details only when
 * the id is positive, sizes the banner to a 3:2 box and subscribes to FinishEvent so the screen
 * closes when that event is posted. showDetail fills the banner, texts and property rows, and
 * keeps the item so the buy button can hand it to ShopOrderActivity. The subscription made in init
 * is disposed in onDestroy.
 */
package com.galbeto.auction.ui.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.galbeto.auction.R;
import com.galbeto.auction.loader.BannerImageLoader;
import com.galbeto.auction.event.FinishEvent;
import com.galbeto.auction.presenter.GoodsDetailPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.ScreenUtils;
import com.galbeto.auction.model.GoodsDetailResult;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> {
    @BindView(R.id.tv_auctionNo)
    TextView tvAuctionNo;
    @BindView(R.id.tv_auctionName)
    TextView tvAuctionName;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.v_canpingxiangqing)
    View vCanpingxiangqing;
    @BindView(R.id.property_ll)
    LinearLayout propertyLl;
    @BindView(R.id.introduce_tv)
    TextView introduceTv;
    @BindView(R.id.buy_tv)
    TextView buyTv;
    @BindView(R.id.help_tv)
    TextView helpTv;
    /**
     * Set to -1 when the intent has no "treasureId" extra; only values above zero lead to a detail
     * request.
     */
    private long treasureId;
    /**
     * Subscription to FinishEvent made in init; onDestroy disposes it.
     */
    private Disposable finishDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsdetail;
    }

    @Override
    public GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    /**
     * Stores the id under "treasureId", the same key init reads back.
     */
    public static void start(Activity context, long treasureId) {
        ActivityNavigator.newIntent(context).to(GoodsDetailActivity.class)
                .putLong("treasureId", treasureId).launch();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        treasureId = getIntent().getLongExtra("treasureId", -1);
        // A missing extra (-1), zero or a negative id shows an error toast and sends no request,
        // but the banner sizing and subscription below still run.
        if (treasureId > 0) {
            getPresenter().getGoodsDetail(treasureId);
        } else {
            getViewDelegate().showToast("发生错误，请重新进入;");
        }
        // Height is two thirds of the screen width, e.g. 1080 px wide gives 1080 * 2 / 3 = 720 px.
        // Multiplying before dividing matters in integer math: 2 / 3 alone would be 0.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = ScreenUtils.screenWidth * 2 / 3;
        layoutParams.width = ScreenUtils.screenWidth;
        banner.setLayoutParams(layoutParams);
        //结束通知
        finishDisposable = EventBus.getDefault().toObservable(FinishEvent.class)
                .subscribe(new Consumer<FinishEvent>() {
                    @Override
                    public void accept(FinishEvent baseEvent) throws Exception {
                      finish();
                    }
                });
    }

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Resized image URLs shown in the banner; the same list is passed to the preview screen when
     * an image is tapped.
     */
    ArrayList<String> imageUrls;
    /**
     * Null until showDetail runs; the buy click passes whatever this holds.
     */
    GoodsDetailResult.DataBean goodsDetail;

    public void showDetail(final GoodsDetailResult.DataBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        banner.setImageLoader(new BannerImageLoader());
        int width = ScreenUtils.screenWidth;
        int height = ScreenUtils.screenWidth * 2 / 3;
        imageUrls = new ArrayList<>();
        // Each URL is resized to the same width by two-thirds-width box that init gave the banner,
        // so images match the slot they fill.
        for (String image : goodsDetail.getImgUrl()) {
            imageUrls.add(AppUtils.resizeImageUrl(image, width, height));
        }
        banner.setImages(imageUrls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The preview opens at the tapped position over the full resized URL list.
                Intent intent = new Intent(GoodsDetailActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position",
                        position);
                intent.putExtra("extra_from_other", true);
                intent.putExtra("extra_image_string_items",
                        imageUrls);
                startActivity(intent);
            }
        });
        // Started only after the images and click listener are set, so the first shown page
        // already has both.
        banner.start();
        tvAuctionNo.setText("拍品编号【" + goodsDetail.getTreasureItemNo() + "】");
        tvAuctionName.setText(goodsDetail.getName());
        priceTv.setText(goodsDetail.getIntegralNum() + "积分");

        introduceTv.setText(goodsDetail.getIntroduction());
        // Rows are appended to propertyLl without clearing it, so calling showDetail again adds a
        // second set.
        addProperties(goodsDetail.getProperties());
    }

    /**
     * Inflates one name/value row per property, in list order, and appends it to propertyLl.
     */
    private void addProperties(List<GoodsDetailResult.Property> properties) {
        for (GoodsDetailResult.Property item : properties) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_extra, null);
            TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
            TextView valueTv = (TextView) view.findViewById(R.id.tv_value);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content.
            // The row is inflated with no parent, so it needs its own layout params.
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            nameTv.setText(item.getName());
            valueTv.setText(item.getValue());
            propertyLl.addView(view);
        }
    }

    @OnClick({R.id.help_tv,R.id.buy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_tv:
                QuestionActivity.start(context);
                break;
            case R.id.buy_tv:
                ShopOrderActivity.start(this, goodsDetail);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing removes this activity's callback from the bus, so a later FinishEvent no
        // longer calls finish on a destroyed screen.
        if (finishDisposable != null && !finishDisposable.isDisposed()) {
            finishDisposable.dispose();
        }
        super.onDestroy();
    }

}
