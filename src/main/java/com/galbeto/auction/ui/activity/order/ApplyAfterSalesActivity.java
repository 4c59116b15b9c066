/*
 * Submits an after-sales application for the order id passed in the "order" extra. A tap on the
 * apply button shows a loading dialog and asks ApplyAfterSalesPresenter to submit that id.
 * onApplySuccess and onApplyFail are the result callbacks: both dismiss the dialog and show the
 * result text as a toast. Success also posts two bus events and closes the screen, while failure
 * leaves the screen open for another try.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;

import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.auction.presenter.ApplyAfterSalesPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.event.EventBus;
import com.galbeto.mvp.router.ActivityNavigator;

public class ApplyAfterSalesActivity extends BaseActivity<ApplyAfterSalesPresenter> {
    private String orderId;
    private LoadingDialog loadingDialog;

    @Override
    public ApplyAfterSalesPresenter createPresenter() {
        // Delegates to createApplyPresenter, a public factory that a subclass can override to
        // supply a different presenter.
        return createApplyPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_after_sales;
    }

    public ApplyAfterSalesPresenter createApplyPresenter() {
        return new ApplyAfterSalesPresenter();
    }

    public static void start(Activity context, String orderId) {
        ActivityNavigator.newIntent(context)
                .putString("order", orderId)
                .to(ApplyAfterSalesActivity.class)
                .launch();
    }


    /**
     * Must run after onViewClicked, because that method is what creates loadingDialog.
     */
    public void onApplyFail(String result) {
        loadingDialog.dismiss();
        getViewDelegate().showToast(result);
    }

    public void onApplySuccess(String result) {
        // Posts MutableEvent codes 5 and then 3 to the default EventBus so subscribers elsewhere
        // are told before this screen finishes.
        EventBus.getDefault().post(new MutableEvent(5));
        EventBus.getDefault().post(new MutableEvent(3));
        loadingDialog.dismiss();
        getViewDelegate().showToast(result);
        finish();
    }

    @OnClick(R.id.txt_apply)
    public void onViewClicked() {
        // The dialog is built on the first tap only; later taps show the same instance again on
        // the support fragment manager, with an empty tag.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setText("申请中...");
        }
        loadingDialog.show(getSupportFragmentManager(), "");
        // The request is sent after the dialog is shown, so the dialog is already on screen when
        // either result callback dismisses it.
        getPresenter().submitAfterSales(orderId);
    }
}
