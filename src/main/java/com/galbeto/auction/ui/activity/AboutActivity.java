/*
 * Shows the about screen from its layout alone, with no presenter and no view setup; the static
 * start helper opens it from any activity through the navigator.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galbeto.auction.R;
import com.galbeto.mvp.router.ActivityNavigator;

public class AboutActivity extends BaseActivity {

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(AboutActivity.class)
                .launch();
    }
}
