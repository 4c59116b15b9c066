/*
 * Shows two offline payment fragments as tabs in a ViewPager, and opens on the second tab. start
 * launches the activity with a request code and puts the amount and payment token in the intent.
 * initView passes that same extras bundle to both fragments as their arguments, so both fragments
 * see the same amount and token.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.OfflinePayPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.offlinepay.OfflinePayFirstFragment;
import com.galbeto.auction.ui.fragment.offlinepay.OfflinePaySecondFragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class OfflinePayActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    TabPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The order of the titles must match the fragments list: index 0 labels the first fragment and
     * index 1 the second.
     */
    String[] tabTitles = {"对公账户", "个人账户"};

    public static final int REQUEST_TYPE = 1;

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The list is cleared first so that a repeated initView does not add a second pair of
        // fragments.
        fragments.clear();
        fragments.add(OfflinePayFirstFragment.newInstance());
        fragments.add(OfflinePaySecondFragment.newInstance());
        for (Fragment fragment : fragments) {
            // Both fragments get the intent's extras bundle; if the intent has no extras, their
            // arguments are set to null.
            fragment.setArguments(getIntent().getExtras());
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        //默认显示个人账户
        viewPager.setCurrentItem(1);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_pay;
    }


    /**
     * The price goes under the "amount" key, and REQUEST_TYPE is passed as the request code
     * through the navigator.
     */
    public static void start(Activity activity, long price, String paymentToken) {
        ActivityNavigator.newIntent(activity)
                .putLong("amount", price)
                .requestCode(REQUEST_TYPE)
                .putString("paymentToken", paymentToken)
                .to(OfflinePayActivity.class)
                .launch();
    }

    public OfflinePayPresenter newPresenter() {
        return new OfflinePayPresenter();
    }

}
