/*
 * Shows auction history in three tabs: a TabLayout linked to a ViewPager whose pages are
 * BaseHistoryFragment instances. initData rebuilds the fragment list and attaches the adapter,
 * newPresenter supplies HistoryPresenter2, and launch opens the screen from another activity.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.preview.HistoryPresenter2;
import com.galbeto.auction.ui.fragment.preview.BaseHistoryFragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    TabPagerAdapter pagerAdapter;

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Titles pair with fragments by index, so both must keep the same order.
     */
    String[] tabTitles = new String[]{"直播拍场", "藏家拍场", "艺术展拍"};



    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        fragments.clear();
        // The arguments go in the order 0, 2, 1, so the second tab uses type 2 and the third uses
        // type 1.
        fragments.add(BaseHistoryFragment.newInstance(0));
        fragments.add(BaseHistoryFragment.newInstance(2));
        fragments.add(BaseHistoryFragment.newInstance(1));

        // The adapter is created only once; the list it was given is cleared and refilled above,
        // so it keeps seeing the same list instance.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 around the current page keeps all three fragments alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Object newPresenter() {
        return new HistoryPresenter2();
    }

    public static void launch(Activity activity) {

        ActivityNavigator.newIntent(activity)
                .to(HistoryActivity.class)
                .launch();
    }



}
