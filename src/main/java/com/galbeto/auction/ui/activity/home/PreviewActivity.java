/*
 * Shows a three-page tabbed screen whose pages are three preview fragments, linked to a TabLayout
 * through a TabPagerAdapter. The overrides supply an OfflinePayPresenter, the layout id and a
 * setup step. init refills the fragment list, attaches the pager and then links the tabs to it.
 * The tab titles and the fragment list are matched by position, so index 0 is both the first title
 * and the first page.
 */
package com.galbeto.auction.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.presenter.OfflinePayPresenter;
import com.galbeto.auction.model.MainInfoResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.preview.AllPreviewFragment;
import com.galbeto.auction.ui.fragment.preview.CurrentPreviewFragment;
import com.galbeto.auction.ui.fragment.preview.HistoryPreviewFragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the order of the fragments added in init: three titles for three pages.
     */
    String[] tabTitles={"历史","当前","所有"};
    TabPagerAdapter adapter;
    @Override
    public Object providePresenter() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    public static void launch(Activity activity) {
       ActivityNavigator.newIntent(activity).to(PreviewActivity.class).launch();
    }

    public void showMessage(String message) {
        getViewDelegate().showToast(message);
    }

    public void showMainInfo(MainInfoResults.DataBean dataBean) {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Clearing first means a repeated init replaces the three pages instead of appending a
        // second set.
        fragments.clear();
        fragments.add(HistoryPreviewFragment.newInstance());
        fragments.add(CurrentPreviewFragment.newInstance());
        fragments.add(AllPreviewFragment.newInstance());
        // The adapter is built only on the first init; later calls reuse it with the refilled
        // list.
        if (adapter == null) {
            adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        }
        viewPager.setAdapter(adapter);
        // With three pages and a limit of two on each side, every page stays alive whichever tab
        // is shown, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // This must come after setAdapter, because the tabs are created from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public OfflinePayPresenter createPresenter() {
        return new OfflinePayPresenter();
    }
}
