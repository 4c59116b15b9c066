/*
 * Shows the activity_identification_geren layout and has no bound views or click handlers. Its
 * presenter is null, and other screens open it through start.
 */
package com.galbeto.auction.ui.activity.seller;

import android.app.Activity;
import android.os.Bundle;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class IdentificationGerenActivity extends BaseActivity {

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(IdentificationGerenActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identification_geren;
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
