/*
 * Hosts two authentication pages, normal and forensic, in a ViewPager with a dot indicator. When
 * the activity is recreated it reuses the fragment instances the fragment manager has restored
 * instead of creating new ones, so the pager and the manager share the same objects. Activity
 * results are forwarded to both page fragments by hand.
 */
package com.galbeto.auction.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.fragment.authenticate.ForensicAuthenticateFragment;
import com.galbeto.auction.ui.fragment.authenticate.NormalAuthenticateFragment;
import com.galbeto.auction.widget.CircleIndicator;
import com.galbeto.mvp.adapter.TabPagerAdapter;
import com.galbeto.mvp.router.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AuthenticateActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    /**
     * The order sets the pages: index 0 is normal and index 1 is forensic.
     */
    List<Fragment> fragments = new ArrayList<>();
    TabPagerAdapter adapter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        Fragment normal = null;
        Fragment forensic = null;
        // A null list means the manager holds no restored fragments, and both pages are then
        // created fresh.
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof NormalAuthenticateFragment) {
                    normal = f;
                } else if (f instanceof ForensicAuthenticateFragment) {
                    forensic = f;
                }
            }
        }
        // A restored instance is used when found; a new one is made only when none of that class
        // exists.
        fragments.add(normal != null ? normal : NormalAuthenticateFragment.newInstance());
        fragments.add(forensic != null ? forensic : ForensicAuthenticateFragment.newInstance());
        if (adapter == null) {
            adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, null);
        }
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both page fragments attached while the user swipes between them.
        viewpager.setOffscreenPageLimit(2);
        indicator.setViewPager(viewpager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticate;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    public static void start(Activity from) {
        ActivityNavigator.newIntent(from)
                .to(AuthenticateActivity.class)
                .launch();
    }

    /**
     * Each result goes to every page fragment, whether or not that fragment started the request,
     * so each fragment has to check the request code itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for(Fragment fragment : fragments) {
            if(fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
