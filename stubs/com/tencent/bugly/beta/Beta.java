package com.tencent.bugly.beta;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.bugly.beta.ui.BetaActivity;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Tencent Bugly's upgrade module Beta (its aar is served, but its upgrade host cannot
 * be reached): own code written from
 * its callers. A check asks the upgrade host's stand-in (path
 * {@link #UPGRADE_PATH} on the server the system property "auction.server" names; no such
 * property, no question) for a version newer than the app's versionCode; the answer becomes
 * {@link #getUpgradeInfo()}, and a check that is not silent opens the upgrade prompt
 * ({@link BetaActivity}) for it; a manual check that finds none says so in a toast. Tests may also set an upgrade with {@link #setUpgradeInfo(UpgradeInfo)}.
 */
public class Beta {

    public static final String UPGRADE_PATH = "/bugly/upgrade";

    private static volatile UpgradeInfo upgradeInfo;

    private Beta() {
    }

    /** A manual (user-asked) upgrade check. */
    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        String server = System.getProperty("auction.server");
        Context app = application();
        if (server == null || server.isEmpty() || app == null) {
            return;
        }
        Maybe.fromCallable(() -> ask(server, app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    if (!isSilence) {
                        app.startActivity(new Intent(app, BetaActivity.class)
                                .putExtra(BetaActivity.EXTRA_VERSION_NAME, info.versionName)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, error -> { }, () -> {
                    if (isManual && !isSilence) {
                        Toast.makeText(app, "已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Asks the host for a version newer than the app's; keeps and returns it, or null. */
    private static UpgradeInfo ask(String server, Context app) throws Exception {
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        Request request = new Request.Builder()
                .url(server + UPGRADE_PATH + "?versionCode=" + versionCode).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Answer answer = new Gson().fromJson(response.body().string(), Answer.class);
            upgradeInfo = answer.code == 200 ? answer.data : null;
        }
        return upgradeInfo;
    }

    private static class Answer {
        int code;
        UpgradeInfo data;
    }

    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The offered upgrade, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void setUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }
}
