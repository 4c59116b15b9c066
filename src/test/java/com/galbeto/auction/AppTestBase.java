package com.galbeto.auction;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.normelor.library.pswkeyboard.widget.PasswordPopupWindow;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: RxJava runs on the calling thread, the stand-in server
 * answers ApiClient, and the main looper is idled after each test (ButterKnife re-enables clicks
 * through a posted runnable).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AuctionServer server;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = AuctionServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        idle();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Timed work a test left waiting (a token refresh's retries) is dropped with the threads.
        Schedulers.shutdown();
        Schedulers.start();
        // The screens of a test are never destroyed; a new bus keeps their subscriptions out of
        // the next test's events.
        ReflectionHelpers.setField(EventBus.getDefault(), "processor", PublishProcessor.create().toSerialized());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the phone in by SMS code, stores its tokens as the app does; the user. */
    protected Store.User logIn(String phone) {
        ApiClient.getMainApi().getVerificationCode(phone).blockingFirst();
        LoginResults login = ApiClient.getMainApi()
                .loginByMobile(phone, server.smsCode(phone), null, "dev", "").blockingFirst();
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.put("accessToken", login.getData().getAccessToken());
        prefs.put("refreshToken", login.getData().getRefreshToken());
        return server.store().user(phone);
    }

    /** Creates the screen from this intent, as the system would, and lets the main looper run. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen from the intent that the given start call makes. */
    protected <A extends Activity> A open(Class<A> type, Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return open(type, shadowOf(host).getNextStartedActivity());
    }

    /** The intent the screen started last; asserts it opens the given screen. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks the view with this id and lets the main looper run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text the TextView with this id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first visible view under root showing exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the window shows the app's dark tint over the status bar. */
    protected static boolean statusBarTinted(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int tint = activity.getResources().getColor(R.color.color_ff1f1c1a);
        for (int i = 0; i < decor.getChildCount(); i++) {
            View v = decor.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    && ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor() == tint) return true;
        }
        return false;
    }

    /** Types input (if any) into the latest input popup and confirms it. */
    protected static void confirmPopup(String input) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (input != null) ((TextView) popup.findViewById(R.id.et_input)).setText(input);
        popup.findViewById(R.id.txt_sure).performClick();
        idle();
    }

    /** Types the digits on the pay screen's pay-password keyboard (keys 1-9 at 0-8, 0 at 10). */
    protected static void typePayPassword(Activity pay, String password) {
        PasswordPopupWindow keyboard = ReflectionHelpers.getField(pay, "passwordKeyboard");
        GridView keys = keyboard.getPasswordView().getVirtualKeyboardView().getGridView();
        for (char c : password.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        idle();
    }

    /**
     * Opens the pay screen the app started with this intent, chooses the balance, goes on, types
     * the pay password and lets the screen's one-second status poll run; returns the pay screen.
     */
    protected static PayActivity payFromBalance(Intent payIntent, String password) {
        PayActivity pay = open(PayActivity.class, payIntent);
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        pay.findViewById(R.id.rbtn_accountpay).performClick();
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        typePayPassword(pay, password);
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        return pay;
    }
}
