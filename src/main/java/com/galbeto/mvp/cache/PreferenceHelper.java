package com.galbeto.mvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store (login tokens, user fields, first-start flag) on SharedPreferences.
 */
public class PreferenceHelper {

    private static final String FILE = "auction_prefs";
    private static PreferenceHelper instance;
    private final Context app;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** One helper per application (a new application, as in each test, gets its own). */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new PreferenceHelper(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Stores a boolean, an int or a long under its own type; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
