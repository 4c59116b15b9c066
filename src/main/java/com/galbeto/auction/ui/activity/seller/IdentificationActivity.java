/*
 * Shows two buttons and opens a different follow-up screen for each. The matching _ViewBinding
 * class fills the @BindView fields and routes both buttons' clicks to onViewClicked. getLayoutId
 * supplies the layout id, and createPresenter returns null.
 */
package com.galbeto.auction.ui.activity.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.mvp.router.ActivityNavigator;

/**
 * 卖家-认证信息
 */
public class IdentificationActivity extends BaseActivity {

    @BindView(R.id.geren_btn)
    TextView gerenBtn;
    @BindView(R.id.qiye_btn)
    TextView qiyeBtn;

    /**
     * Launches this screen from the given activity through the router's intent builder, passing no
     * extras.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(IdentificationActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identification;
    }

    @Override
    public Object createPresenter() {
        return null;
    }


    /**
     * One handler serves both buttons and branches on the clicked view's id. The annotation
     * registers only these two ids, so no other view reaches the switch.
     */
    @OnClick({R.id.geren_btn, R.id.qiye_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.geren_btn:
                IdentificationGerenActivity.start(this);
                break;
            case R.id.qiye_btn:
                IdentificationQiyeActivity.start(this);
                break;
        }
    }

}
