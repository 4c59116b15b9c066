package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (not served by any reachable registry): own code written from its
 * callers. {@link #request} answers, when subscribed, whether every permission is currently
 * granted (ContextCompat.checkSelfPermission), then completes.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean all = true;
                for (String p : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(activity, p)
                            == PackageManager.PERMISSION_GRANTED;
                    if (logging) {
                        Log.d(TAG, p + (granted ? " granted" : " not granted"));
                    }
                    all &= granted;
                }
                return all;
            }
        });
    }
}
