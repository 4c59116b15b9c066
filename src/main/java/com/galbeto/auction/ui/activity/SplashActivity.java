/*
 * Chooses the first screen at launch from the stored "is_first" flag: the main screen when it is
 * true, otherwise the guide page. finish() follows either start, so back does not return here.
 */
package com.galbeto.auction.ui.activity;

import android.os.Bundle;

import com.galbeto.auction.R;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.mvp.XActivity;

public class SplashActivity extends XActivity {

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // With the default of false, an install that has never stored the flag goes to the guide page.
    boolean isFirst = PreferenceHelper.getInstance(context).getBoolean("is_first", false);
    if (isFirst) {
      goMain();
    } else {
      goGuide();
    }
  }

  @Override
  public Object createPresenter() {
    return null;
  }

  public void goMain() {
    MainActivity.start(this);
    finish();
  }
  public void goGuide() {
    GuidePageActivity.start(this);
    finish();
  }

}
