/*
 * Shows shipping details for one order. initData reads the order id, shows a loading indicator and
 * asks LogisticsPresenter to load the details. showLogistics and onLogisticsFail are the result
 * callbacks, and each one hides the indicator. showLogistics fills in the item image, delivery
 * status, company, phone and tracking number, then hands the reversed delivery history to the
 * vertical flow view. Tapping either the phone text or the call layout dials the same fixed
 * number.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.LogisticsPresenter;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.model.LogisticsResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.FlowViewVertical;
import com.galbeto.mvp.imageloader.ImageLoader2;
import com.galbeto.mvp.imageloader.ImageOptions;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.Collections;

public class LogisticsActivity extends BaseActivity<LogisticsPresenter> {

    @BindView(R.id.img_auction)
    ImageView imgAuction;
    @BindView(R.id.txt_logistics_status)
    TextView txtLogisticsStatus;
    @BindView(R.id.txt_logistics_company)
    TextView txtLogisticsCompany;
    @BindView(R.id.txt_logistics_no)
    TextView txtLogisticsNo;
    @BindView(R.id.txt_logistics_telephone)
    TextView txtLogisticsTelephone;
    @BindView(R.id.vflow)
    FlowViewVertical vflow;
    private String orderId;

    @Override
    public LogisticsPresenter createPresenter() {
        return createLogisticsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId=getIntent().getStringExtra("order");

        // The indicator is shown before the request is sent, so whichever callback answers has
        // something to hide.
        showLoading(null);
        getPresenter().loadLogistics(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    public void onLogisticsFail(String result) {
        hideLoading();
        getViewDelegate().showToast(result);

    }

    public void showLogistics(LogisticsResults.DataBean dataBean) {
        // getDimension returns pixels as a float, and the cast truncates it: the width comes from
        // y165 and the height from x146.
        int imageWidth = (int) context.getResources().getDimension(R.dimen.y165);
        int imageHeight = (int) context.getResources().getDimension(R.dimen.x146);

        // Only the first piece of the split imgUrl is loaded, resized to the thumbnail size, with
        // the default icon passed as both fallback images.
        String[] images = StringUtils.split(dataBean.getImgUrl());
        if (images != null) {
            ImageLoader2.getInstance().loadImage(imgAuction, AppUtils.resizeImageUrlWidthHeight(images[0], imageWidth, imageHeight), new ImageOptions.Builder(R.mipmap.ico_default, R.mipmap.ico_default));
        }

        // Without an entry, the text fields keep whatever the layout gave them, and only the image
        // and the loading state change.
        if (dataBean.getEntry() != null) {
            txtLogisticsStatus.setText(dataBean.getEntry().getDeliveryStatus());
            txtLogisticsCompany.setText(dataBean.getEntry().getDeliveryCompany());
            txtLogisticsTelephone.setText(dataBean.getEntry().getDeliveryCompanyPhone());
            txtLogisticsNo.setText(dataBean.getEntry().getDeliveryNo());

            if (dataBean.getEntry().getDeliveryHistory() != null) {
                //倒序,最新
                Collections.reverse(dataBean.getEntry().getDeliveryHistory());
                // Collections.reverse reorders the bean's own list in place, so showing the same
                // bean twice would flip it back. setProgress then gets the last index, the count
                // and the list: with 4 entries the call is (3, 4, list), and with an empty list it
                // is (-1, 0, list).
                vflow.setProgress(dataBean.getEntry().getDeliveryHistory().size() - 1, dataBean.getEntry().getDeliveryHistory().size(), dataBean.getEntry().getDeliveryHistory());
            }

        }

        // Runs whether or not entry data was present, so the indicator is always cleared on
        // success.
        hideLoading();
    }

    public LogisticsPresenter createLogisticsPresenter() {
        return new LogisticsPresenter();
    }

    public static void start(Activity context,String orderId){
        ActivityNavigator.newIntent(context)
                .putString("order",orderId)
                .to(LogisticsActivity.class)
                .launch();
    }

    /**
     * Both ids lead to the same dial call; the switch exists only to tell the two sources apart.
     */
    @OnClick({R.id.txt_logistics_telephone, R.id.layout_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_logistics_telephone:
                AppUtils.dialPhone(context, "05550000000");
                break;
            case R.id.layout_call:
                AppUtils.dialPhone(context, "05550000000");
                break;
        }
    }
}
