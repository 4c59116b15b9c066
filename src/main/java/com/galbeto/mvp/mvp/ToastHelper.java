/*
 * Shows short and long toasts, either built per screen or as one lazily made shared instance.
 */
package com.galbeto.mvp.mvp;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user. The screens reach it through getViewDelegate().
 */
public class ToastHelper {

    private static ToastHelper instance;
    private final Context context;

    public ToastHelper(Context context) {
        // Keeps the application context so the helper does not hold on to the screen that made it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ToastHelper getInstance(Context context) {
        // The first caller's context fixes the shared instance; later ones are ignored.
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        return instance;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
