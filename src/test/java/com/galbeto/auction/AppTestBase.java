package com.galbeto.auction;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.normelor.library.pswkeyboard.widget.PasswordPopupWindow;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: RxJava runs on the calling thread, and the main looper
 * is idled after each test (ButterKnife re-enables clicks through a posted runnable).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void setUpRx() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDownRx() {
        idle();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the pay screen the app opened: chooses the balance, goes on, types the pay password and
     * lets the screen's one-second status poll run.
     */
    protected static void payFromBalance(Activity pay, String password) {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        pay.findViewById(R.id.rbtn_accountpay).performClick();
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        PasswordPopupWindow keyboard = ReflectionHelpers.getField(pay, "passwordKeyboard");
        GridView keys = keyboard.getPasswordView().getVirtualKeyboardView().getGridView();
        for (char c : password.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
    }
}
