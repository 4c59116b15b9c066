/*
 * Shows preview auctions in two tabs, today and all, each backed by its own fragment inside a
 * ViewPager that is linked to a TabLayout. createPresenter gets a PreviewAuctionPresenter from
 * setupTitlebar. showMessage shows a toast through the view delegate, and showData leaves the
 * screen unchanged.
 */
package com.galbeto.auction.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.presenter.PreviewAuctionPresenter;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.previewAuction.PreviewAuctionType0Fragment;
import com.galbeto.auction.ui.fragment.previewAuction.PreviewAuctionType1Fragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 预展列表
 */

public class PreviewAuctionActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * One title per fragment, in the same order in which init adds the fragments.
     */
    String[] titles = new String[]{"今日", "所有"};
    TabPagerAdapter pagerAdapter;

    @Override
    public Object createPresenter() {
        return setupTitlebar();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Clearing first keeps the list at exactly two fragments if init runs again; a reused
        // adapter holds this same list object.
        fragments.clear();
        fragments.add(PreviewAuctionType0Fragment.newInstance());
        fragments.add(PreviewAuctionType1Fragment.newInstance());
        // The adapter is built once and keeps the fragment manager, list and titles it was given.
        if (pagerAdapter == null)
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 6 is above the two pages, so both fragments stay alive once created instead
        // of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setCurrentItem(0);
        // Tabs are built from the pager's adapter, so this call has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_auction_layout;
    }


    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity).to(PreviewAuctionActivity.class).launch();
    }

    public PreviewAuctionPresenter setupTitlebar() {
        return new PreviewAuctionPresenter();
    }

    public void showMessage(String message) {
        getViewDelegate().showToast(message);
    }

    public void showData(MainInfoResults.DataBean data) {
    }
}
