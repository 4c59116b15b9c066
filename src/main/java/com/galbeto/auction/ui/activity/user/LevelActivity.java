/*
 * Level screen whose only behavior is a link that opens MainActivity, passing R.id.tab2. initViews
 * does no setup, and the title bar is bound but not read here.
 */
package com.galbeto.auction.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.widget.Titlebar;

public class LevelActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    Titlebar titlebar;
    @BindView(R.id.to_shop_tv)
    TextView toShopTv;

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @OnClick(R.id.to_shop_tv)
    public void onViewClicked() {
        // This screen is not finished, so it stays in the back stack behind MainActivity.
        MainActivity.start(this, R.id.tab2);
    }
}
