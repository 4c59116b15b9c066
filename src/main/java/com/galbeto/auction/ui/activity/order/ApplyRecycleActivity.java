/*
 * Displays the activity_apply_recycle layout with no presenter and no setup work in initData.
 * start launches it from an Activity and puts the given order id into the "order" intent extra.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class ApplyRecycleActivity extends BaseActivity {
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_recycle;
    }

    public static void start(Activity context, String orderId) {
        ActivityNavigator.newIntent(context)
                .putString("order", orderId)
                .to(ApplyRecycleActivity.class)
                .launch();
    }
}
