package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

import com.hyphenate.helpdesk.easeui.UIProvider;

/**
 * Stand-in for the Easemob customer-service (helpdesk) UI (not served by any reachable registry):
 * own code written from its callers. Base of helpdesk screens: registered with
 * {@link UIProvider} while resumed.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        UIProvider.getInstance().pushActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UIProvider.getInstance().popActivity(this);
    }
}
