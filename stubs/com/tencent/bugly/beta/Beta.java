package com.tencent.bugly.beta;

import android.app.ActivityThread;
import android.app.Application;
import android.widget.Toast;

import com.galbeto.auction.network.ApiClient;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Tencent Bugly's upgrade module Beta (its aar is served, but its upgrade host cannot
 * be reached): own code written from
 * its callers. Upgrade checks are counted; each asks the upgrade host (the server that
 * ApiClient's "auction.server" names; none is asked when it is unset) for a release newer than the
 * app's versionCode, which then is the offered upgrade. A manual check prompts with a toast.
 * A test may also set the offered upgrade with {@link #setUpgradeInfo(UpgradeInfo)}.
 */
public class Beta {

    private static volatile UpgradeInfo upgradeInfo;
    private static int checks;
    private static int manualChecks;

    private Beta() {
    }

    /** A manual (user-asked) upgrade check. */
    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        checks++;
        if (isManual) {
            manualChecks++;
        }
        String host = System.getProperty(ApiClient.SERVER_PROPERTY);
        Application app = ActivityThread.currentApplication();
        if (host == null || host.isEmpty() || app == null) {
            return;
        }
        Flowable.fromCallable(() -> ask(host, app))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    upgradeInfo = answer.data;
                    if (isManual && !isSilence) {
                        Toast.makeText(app, answer.data == null ? "已是最新版本"
                                : "有新版本：" + answer.data.versionName, Toast.LENGTH_SHORT).show();
                    }
                }, error -> { });
    }

    private static Answer ask(String host, Application app) throws Exception {
        int versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        HttpUrl url = HttpUrl.get(host).newBuilder().encodedPath("/beta/upgrade")
                .addQueryParameter("versionCode", String.valueOf(versionCode)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            Answer answer = new Gson().fromJson(response.body().string(), Answer.class);
            if (answer.code != 200) {
                throw new IllegalStateException(answer.msg);
            }
            return answer;
        }
    }

    /** The upgrade host's answer. */
    private static class Answer {
        int code;
        String msg;
        UpgradeInfo data;
    }

    /** The offered upgrade, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void setUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }

    public static synchronized int checkCount() {
        return checks;
    }

    public static synchronized int manualCheckCount() {
        return manualChecks;
    }
}
