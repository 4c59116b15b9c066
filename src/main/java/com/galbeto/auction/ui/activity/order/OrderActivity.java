/*
 * Lists the user's orders as six tabs, each a fragment of its own type, in a ViewPager linked to a
 * TabLayout. start passes a tab index as the "type" extra, and initData opens that tab, or the
 * first tab when the extra is absent. The adapter pairs fragments with titles by position, so the
 * fragments list and the titles array must stay in the same order and have the same length.
 */
package com.galbeto.auction.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.order.OrderType5Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType4Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType0Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType1Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType3Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType2Fragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * There is one title per fragment, in the same order; adding a tab means adding to both the
     * titles and the fragments.
     */
    String[] titles = {" 全部 ", "待确认", "待付款", "待发货", "待收货", "已成交"};
    TabPagerAdapter pagerAdapter;
    private int initialType = 0;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra is used directly as a page index, where 0 to 5 correspond to the titles in
        // order.
        initialType=getIntent().getIntExtra("type",0);

        // The list is cleared first so that a repeated initData does not append a second set of
        // six fragments.
        fragments.clear();
        // OrderType5Fragment takes index 0, and types 0 to 4 follow it, so for example tab index 2
        // holds OrderType1Fragment.
        fragments.add(OrderType5Fragment.newInstance());
        fragments.add(OrderType0Fragment.newInstance());
        fragments.add(OrderType1Fragment.newInstance());
        fragments.add(OrderType2Fragment.newInstance());
        fragments.add(OrderType3Fragment.newInstance());
        fragments.add(OrderType4Fragment.newInstance());
        // The adapter is created only on the first call and reused after that.
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // With six pages, a limit of 6 keeps every page attached, so switching tabs does not
        // recreate any fragment.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setCurrentItem(initialType);
        // Runs after the adapter and the current item are set, so the TabLayout builds its tabs
        // from the filled pager and selects the right one.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    public static void start(Activity context,int type){
        ActivityNavigator.newIntent(context)
                .putInt("type",type)
                .to(OrderActivity.class)
                .launch();
    }
}
