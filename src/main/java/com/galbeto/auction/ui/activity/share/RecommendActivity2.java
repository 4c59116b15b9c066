/*
 * Hosts two tab pages, RecommendFragment and RecommendPrizeFragment, in a ViewPager linked to a
 * TabLayout with icon-based tabs. initData passes the launching intent's extras to both fragments,
 * builds the pager and then swaps in the custom tab views. A tab listener then switches each tab's
 * icon between its selected and normal form and changes the titlebar's right button for the tab.
 * The right button opens the search screen with the partnerToken taken from the intent. Activity
 * results are forwarded to both fragments.
 */
package com.galbeto.auction.ui.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.recommend.RecommendFragment;
import com.galbeto.auction.ui.fragment.recommend.RecommendPrizeFragment;
import com.galbeto.auction.widget.Titlebar;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity2 extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    /**
     * Both fragments are kept in this list so onActivityResult can reach each one. Their positions
     * match the tab and icon indexes 0 and 1.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Indexed by tab position, so each array needs one entry per tab. Each index has to line up
     * with the matching entry in selectedIcons.
     */
    private int[] normalIcons = new int[]{
            R.mipmap.ico_tab_recommend_normal1,
            R.mipmap.ico_tab_recommend_normal2};
    private int[] selectedIcons = new int[]{
            R.mipmap.ico_tab_recommend_passed1,
            R.mipmap.ico_tab_recommend_passed2,
    };

    /**
     * Read from the "partnerToken" extra, which start puts in, and passed on to
     * SearchRecommendActivity.
     */
    private String partnerToken;

    String[] titles = {"One ", "Two"};


    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        partnerToken = getIntent().getStringExtra("partnerToken");
        if (titlebar != null) {
            titlebar.setOnRightButtonClickListener(new Titlebar.OnRightButtonClickListener() {
                @Override
                public void onRightButtonClick(View view) {
                    SearchRecommendActivity.start(context, partnerToken);
                }
            });
        }

        // Clearing the list first keeps it at exactly two fragments if initData runs again.
        fragments.clear();
        fragments.add(RecommendFragment.newInstance());
        fragments.add(RecommendPrizeFragment.newInstance());
        for (Fragment fragment : fragments) {
            // Both fragments receive the same intent extras, including "type" and "partnerToken"
            // from start.
            fragment.setArguments(getIntent().getExtras());
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment's view is torn down when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after it. Otherwise getTabAt could return null, or the custom views could be
        // replaced.
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews();
        // The listener is added after the custom views exist, because updateSelectedTab and
        // updateUnselectedTab look up the image inside each tab's custom view.
        setTabListener();
    }

    private void setTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateSelectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateUnselectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Tab 0 restores the search icon on the titlebar's right button. Any other tab sets that
     * button's image from a color resource.
     */
    private void updateSelectedTab(TabLayout.Tab tab) {
        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
        if (tab.getPosition() == 0) {
            imageView.setImageResource(selectedIcons[0]);
            if (titlebar != null) {
                titlebar.setRightButtonImage(ContextCompat.getDrawable(context, R.mipmap.ico_search));
            }
        } else {
            if (titlebar != null) {
                titlebar.setRightButtonImage(ContextCompat.getDrawable(context, R.color.color_trun_0));
            }
            imageView.setImageResource(selectedIcons[1]);
        }

    }

    private void updateUnselectedTab(TabLayout.Tab tab) {
        ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
        if (tab.getPosition() == 0) {
            imageView.setImageResource(normalIcons[0]);
        } else {
            imageView.setImageResource(normalIcons[1]);
        }
    }


    /**
     * 为两个标签设置自定义视图
     */
    private void setupTabViews() {
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
    }


    /**
     * 创建指定位置标签的视图，第一个标签默认选中
     */
    public View createTabView(int position) {
        // Tab 0 starts with its selected icon because the pager opens at item 0. The other tab
        // starts with its normal icon.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_title);
        if (position == 0) {
            imageView.setImageResource(selectedIcons[position]);
        } else {
            imageView.setImageResource(normalIcons[position]);
        }
        return view;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The "type" and "partnerToken" extras written here are the ones initData and the fragments
     * read.
     */
    public static void start(Activity activity, int i, String token) {
        ActivityNavigator.newIntent(activity)
                .putInt("type", i)
                .putString("partnerToken", token)
                .to(RecommendActivity2.class)
                .launch();
    }
}
