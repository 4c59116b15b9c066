/*
 * Builds one Intent step by step on a navigator tied to a single activity; each setter returns the
 * same navigator so calls chain, and launch() sends the Intent from that activity. launch() resets
 * nothing, so a second call starts the same screen again with the same extras.
 */
package com.galbeto.mvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fluent screen launcher: take the current activity (newIntent), name the screen (to), add
 * extras and an optional request code, then launch(). With a request code the screen is started
 * for a result.
 */
public class ActivityNavigator {

    private final Activity activity;
    private final Intent intent = new Intent();
    /**
     * -1 means no result is wanted; any value of zero or more, zero included, starts the screen
     * for a result.
     */
    private int requestCode = -1;

    private ActivityNavigator(Activity activity) {
        this.activity = activity;
    }

    public static ActivityNavigator newIntent(Activity activity) {
        return new ActivityNavigator(activity);
    }

    /** Closes the given screen. */
    public static void close(Activity activity) {
        activity.finish();
    }

    public ActivityNavigator to(Class<?> screen) {
        // Calling to again replaces the target class, so the last call wins.
        intent.setClass(activity, screen);
        return this;
    }

    public ActivityNavigator putInt(String key, int value) {
        // Extras are keyed, so putting the same key twice keeps the later value.
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putLong(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putParcelable(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    public ActivityNavigator putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public ActivityNavigator putStringArrayList(String key, ArrayList<String> value) {
        intent.putStringArrayListExtra(key, value);
        return this;
    }

    public ActivityNavigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        // Example: requestCode(0) then launch() calls startActivityForResult with 0, while never
        // calling requestCode leaves -1 and a plain start.
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
