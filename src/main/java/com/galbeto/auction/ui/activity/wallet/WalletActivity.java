/*
 * Shows the wallet as three tabs, a normal account and two score accounts, each backed by its own
 * fragment in a ViewPager tied to a TabLayout. The initial tab comes from the launch extra that
 * start sets, and the title bar's right button opens the security settings. Each activity result
 * is passed on to all three tab fragments.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.wallet.ConsumeScoreFragment;
import com.galbeto.auction.ui.fragment.wallet.EntertainmentScoreFragment;
import com.galbeto.auction.ui.fragment.wallet.NormalAccountFragment;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity{

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    List<Fragment> fragments = new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    /**
     * Titles pair with fragments by index, so the two lists must stay in the same order.
     */
    String[] titles = {" 普通账户 ", "消费积分", "娱乐积分"};
    private int currentTab = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        currentTab = getIntent().getIntExtra("type", 0);
        fragments.clear();
        fragments.add(NormalAccountFragment.newInstance());
        fragments.add(ConsumeScoreFragment.newInstance());
        fragments.add(EntertainmentScoreFragment.newInstance());

        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Example: start(context, 2) selects the EntertainmentScoreFragment tab, and a missing
        // extra falls back to tab 0.
        viewPager.setCurrentItem(currentTab);
        tabLayout.setupWithViewPager(viewPager);

        // titlebar is inherited from BaseActivity rather than bound in this class.
        titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                SecuritySettingActivity.start(WalletActivity.this.context);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each one must pick out its own request codes.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Activity context, int position) {
        ActivityNavigator.newIntent(context)
                .putInt("type", position)
                .to(WalletActivity.class)
                .launch();
    }
}
