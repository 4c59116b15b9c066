/*
 * Shows an after-sales screen for one order, whose id arrives in the "order" intent extra that
 * start sets. The title bar's right button dials a fixed phone number. The next button passes the
 * same order id on to ApplyAfterSalesActivity and then finishes this screen, so pressing Back from
 * the apply screen does not return here.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.util.AppUtils;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.router.ActivityNavigator;

public class AfterSalesActivity extends BaseActivity {
    private String orderId;

    @Override
    public Object createPresenter() {
        // Returns null, so this screen has no presenter to call.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("order");

        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                AppUtils.dialPhone(context, "05550000000");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sales;
    }

    public static void start(Activity context, String orderId) {
        ActivityNavigator.newIntent(context)
                .putString("order", orderId)
                .to(AfterSalesActivity.class)
                .launch();
    }

    @OnClick(R.id.txt_next)
    public void onViewClicked() {
        ApplyAfterSalesActivity.start(context, orderId);
        finish();
    }
}
