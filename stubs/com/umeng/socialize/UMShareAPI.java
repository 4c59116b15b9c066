package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. No platform app is ever started by the stand-in's {@link ShareAction}, so no activity
 * result belongs to it: {@link #onActivityResult} ignores results and {@link #release()} drops the
 * context this instance was obtained for.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform activity was launched by a share, so the result is not ours.
    }

    public void release() {
        context = null;
    }
}
