/*
 * Shows three pages of lottery records under tabs, each a LotteryRecordBaseFragment created with
 * index 0, 1 or 2, and uses no presenter. When a result for request code 1002 comes back with
 * RESULT_OK, the address token from its "model" extra is sent together with the token stored
 * earlier through setPendingToken to bind the address. A response code of 200 then reloads the
 * first page of every tab.
 */
package com.galbeto.auction.ui.activity.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.ui.activity.BaseActivity;
import com.galbeto.auction.ui.fragment.lottery.LotteryRecordBaseFragment;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.ResultSubscriber;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 乐抽奖-中奖记录
 */
public class LotteryRecordActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab fragments in tab order; refreshAll casts each one to LotteryRecordBaseFragment, so that
     * is the only type that may be added.
     */
    List<Fragment> fragments = new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    /**
     * Tab titles, matched to fragments by index.
     */
    String[] titles = new String[]{"全部", "进行中", "已揭晓"};
    private int currentTab = 0;
    /**
     * Set through setPendingToken and sent with the chosen address; it is still null if
     * setPendingToken was never called.
     */
    private String pendingToken;

    @Override
    public void initData(Bundle savedInstanceState) {
        fragments.add(LotteryRecordBaseFragment.newInstance(0));
        fragments.add(LotteryRecordBaseFragment.newInstance(1));
        fragments.add(LotteryRecordBaseFragment.newInstance(2));
        if (pagerAdapter == null) {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        }
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit of 3 keeps all three pages in memory instead of recreating them when
        // the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentTab);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery_record;
    }

    public static void start(Activity activity) {
        ActivityNavigator.newIntent(activity)
                .to(LotteryRecordActivity.class)
                .launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so a RESULT_OK for this request code must carry the
        // "model" extra.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            AddressListResults.DataBean.ListBean bean = data.getParcelableExtra("model");
            bindAddress(bean.getAddressToken(), pendingToken);
        }
    }

    /**
     * Reloads page one in every tab, including tabs that are not visible.
     */
    public void refreshAll() {
        for (int i = 0; i < fragments.size(); i++) {
            ((LotteryRecordBaseFragment) fragments.get(i)).loadFirstPage();
        }
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    /**
     * The address token goes first and the pending token second. Only a response code of 200
     * refreshes the lists; any other code gives no visible feedback.
     */
    private void bindAddress(String addressToken, String token) {
        ApiClient.getMainApi()
                .bindLotteryAddress(addressToken, token)
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .subscribe(new ResultSubscriber() {
                    // Errors are shown to the user, and the lists are not refreshed.
                    @Override
                    protected void onError(ApiException ex) {
                        Toast.makeText(LotteryRecordActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseResults) o);
                    }

                    public void handleResult(BaseResults result) {
                        if (result.getCode() == 200) {
                            refreshAll();
                        }

                    }
                });
    }
}
