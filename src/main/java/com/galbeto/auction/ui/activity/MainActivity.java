/*
 * Hosts four tab fragments in one container and switches between them with a RadioGroup. Each
 * tab's fragment is created the first time its tab is checked and added under the tag "tab" plus
 * the id. After that it is only hidden or shown, so it keeps its state. initViews finds fragments
 * restored by the system through that tag before the first check, and a new intent carrying a tab
 * id selects that tab in the running instance.
 */
package com.galbeto.auction.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.fragment.ShopFragment;
import com.galbeto.auction.ui.fragment.Tab11Fragment;
import com.galbeto.auction.ui.fragment.Tab3Fragment;
import com.galbeto.auction.ui.fragment.Tab4Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The main screen: a tab bar (home, shop, messages, mine) over one fragment a tab, each made
 * when its tab is first chosen and kept while the screen lives.
 */
public class MainActivity extends BaseActivity {

    /**
     * Intent extra holding the RadioButton id of the tab to select; when absent, tab1 is used.
     */
    private static final String EXTRA_TAB = "tabId";

    public RadioGroup tabsRg;
    /**
     * Maps each tab id to its fragment; it is filled from restored fragments and by showTab, and
     * never emptied.
     */
    private final Map<Integer, Fragment> tabs = new HashMap<>();

    public static void start(Context context) {
        start(context, R.id.tab1);
    }

    public static void start(Context context, int tabId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB, tabId);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front, closes the
        // activities above it and delivers the intent to onNewIntent instead of creating a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tabsRg = (RadioGroup) findViewById(R.id.tabs_rg);
        for (int tabId : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4}) {
            // Without this lookup a restored fragment would stay in the container unknown to
            // showTab, which would then add a second copy of the same tab.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + tabId);
            if (restored != null) {
                tabs.put(tabId, restored);
            }
        }
        tabsRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // Checking fires the listener, so the first tab is shown through showTab; the listener
        // must therefore be set before this call.
        tabsRg.check(getIntent().getIntExtra(EXTRA_TAB, R.id.tab1));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // If the requested tab is already checked, RadioGroup fires no change and the tabs are
        // left as they are.
        tabsRg.check(intent.getIntExtra(EXTRA_TAB, R.id.tab1));
    }

    /** A new fragment for a tab, or null for an id that is no tab. */
    private Fragment createTab(int tabId) {
        switch (tabId) {
            case R.id.tab1:
                return Tab11Fragment.newInstance();
            case R.id.tab2:
                return ShopFragment.newInstance();
            case R.id.tab3:
                return Tab3Fragment.newInstance();
            case R.id.tab4:
                return Tab4Fragment.newInstance();
        }
        return null;
    }

    private void showTab(int tabId) {
        // All known fragments are hidden before the chosen one is shown, in a single transaction,
        // so at most one tab is visible after the commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : tabs.values()) {
            transaction.hide(fragment);
        }
        Fragment fragment = tabs.get(tabId);
        if (fragment == null) {
            fragment = createTab(tabId);
            if (fragment != null) {
                tabs.put(tabId, fragment);
                // The tag matches the lookup in initViews, which is how the fragment is found
                // again after a restore.
                transaction.add(R.id.main_container, fragment, "tab" + tabId);
            }
        }
        if (fragment != null) {
            transaction.show(fragment);
        }
        // Allowing state loss lets a switch that arrives after onSaveInstanceState, such as one
        // from onNewIntent, commit without throwing; that change may then be missing after a
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
