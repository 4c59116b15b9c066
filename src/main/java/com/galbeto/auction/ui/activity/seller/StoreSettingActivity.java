/*
 * Shows address and store-detail views and handles six tappable areas in one onViewClicked. The
 * address row opens AddressActivity with type 1. The real-name row opens IdentificationActivity,
 * which leads on to the geren and qiye screens. SellerHomeActivity opens this screen from its
 * title bar's right button.
 */
package com.galbeto.auction.ui.activity.seller;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.mvp.router.ActivityNavigator;

public class StoreSettingActivity extends BaseActivity {

    @BindView(R.id.address_name_tv)
    TextView addressNameTv;
    @BindView(R.id.address_phone_tv)
    TextView addressPhoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.to_choose_add_rl)
    RelativeLayout toChooseAddRl;
    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.set_store_name_fl)
    FrameLayout setStoreNameFl;
    @BindView(R.id.store_phone_tv)
    TextView storePhoneTv;
    @BindView(R.id.set_store_phone_fl)
    FrameLayout setStorePhoneFl;
    @BindView(R.id.store_des_tv)
    TextView storeDesTv;
    @BindView(R.id.set_store_des_fl)
    FrameLayout setStoreDesFl;
    @BindView(R.id.store_realname_tv)
    TextView storeRealnameTv;
    @BindView(R.id.real_name_fl)
    FrameLayout realNameFl;

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(StoreSettingActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_setting;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    /**
     * Only the six ids named in this annotation get a listener, and each one has a matching case
     * below.
     */
    @OnClick({R.id.to_choose_add_rl, R.id.logo_iv, R.id.set_store_name_fl, R.id.set_store_phone_fl, R.id.set_store_des_fl, R.id.real_name_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_choose_add_rl:
                //选择地址
                AddressActivity.startWithType(this, 1);
                break;
            case R.id.logo_iv:
                //选择店铺头像
                break;
            case R.id.set_store_name_fl:
                //设置店铺名称
                break;
            case R.id.set_store_phone_fl:
                //设置咨询电话
                break;
            case R.id.set_store_des_fl:
                //设置店铺简介
                break;
            case R.id.real_name_fl:
                //实名认证
                IdentificationActivity.start(this);
                break;
        }
    }
}
