/*
 * Screen that shows the trade message layout with no presenter and no setup of its own; start
 * launches it without extras.
 */
package com.galbeto.auction.ui.activity.message;

import android.app.Activity;
import android.os.Bundle;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 类描述：交易消息
 */
public class TradeMessageActivity extends BaseActivity  {



    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_msg_layout;
    }
    public static void start(Activity from){
        ActivityNavigator.newIntent(from)
                .to(TradeMessageActivity.class)
                .launch();
    }
}
