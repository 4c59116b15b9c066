package com.galbeto.auction.wallet;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.mvp.cache.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/** Wallet tests: a logged-in user on the stand-in server, timers on a test scheduler. */
public abstract class WalletTestBase extends AppTestBase {

    protected AuctionServer server;
    protected Store.User user;
    protected WalletRoutes.Account account;
    protected final TestScheduler time = new TestScheduler();
    protected Activity host;

    @Before
    public void logIn() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        server = AuctionServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        String phone = "13900000001";
        ApiClient.getMainApi().getVerificationCode(phone).blockingFirst();
        LoginResults login = ApiClient.getMainApi()
                .loginByMobile(phone, server.smsCode(phone), null, "dev", "").blockingFirst();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("accessToken", login.getData().getAccessToken());
        prefs.put("refreshToken", login.getData().getRefreshToken());
        user = server.store().user(phone);
        account = WalletRoutes.account(server, user);
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
    }

    /** Creates the activity that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
