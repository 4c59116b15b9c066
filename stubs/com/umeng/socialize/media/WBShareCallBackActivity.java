package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. The activity the Weibo client returns to after a share; with no Weibo client here
 * there is no result to hand on, so it closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
