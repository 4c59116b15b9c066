/*
 * Shows the user's shop orders in four tabs: all, waiting to ship, waiting to receive and
 * received. init builds one fragment per tab, attaches them to the pager through a tab adapter and
 * links the tab bar to the pager. An optional "type" extra chooses the tab shown first.
 */
package com.galbeto.auction.ui.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.shop.AllOrdersFragment;
import com.galbeto.auction.ui.fragment.shop.ReceivedFragment;
import com.galbeto.auction.ui.fragment.shop.WaitReceiveFragment;
import com.galbeto.auction.ui.fragment.shop.WaitSendFragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One fragment per tab, in the same order as titles.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles by index: 0 all, 1 waiting to ship, 2 waiting to receive, 3 received.
     */
    String[] titles = {" 全部 ", "待发货", "待收货", "已收货"};
    private int selectedTab = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        // Index of the first tab, 0 to 3; start adds no "type" extra, so launches through it open
        // the all tab.
        selectedTab = getIntent().getIntExtra("type", 0);
        // Cleared first so a repeated init does not grow the list past four fragments.
        fragments.clear();
        fragments.add(new AllOrdersFragment());
        fragments.add(new WaitSendFragment());
        fragments.add(new WaitReceiveFragment());
        fragments.add(new ReceivedFragment());
        // The adapter is created once and reuses this same fragments list.
        if (pagerAdapter == null)
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the current page plus three others alive, so all four tabs stay
        // loaded while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(selectedTab);
        tabLayout.setupWithViewPager(viewPager);
    }

    TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_orderlist;
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public Object newPresenter() {
        return null;
    }

    public static void start(Activity context) {
        ActivityNavigator.newIntent(context).to(ShopOrderListActivity.class)
                .launch();
    }
}
