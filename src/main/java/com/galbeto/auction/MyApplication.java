package com.galbeto.auction;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the one app-wide Context that prefs, push and the network layer use.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
