/*
 * Base for wallet tests. Before each test it routes RxJava's computation scheduler to a
 * TestScheduler, gets a user from logIn with a fixed phone number, looks up that user's account
 * with WalletRoutes and sets up a plain host activity. next() then hands a launched activity's
 * type and intent to open.
 */
package com.galbeto.auction.wallet;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.standin.WalletRoutes;

import org.junit.Before;
import org.robolectric.Robolectric;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/** Wallet tests: a logged-in user on the stand-in server, timers on a test scheduler. */
public abstract class WalletTestBase extends AppTestBase {

    protected Store.User user;
    protected WalletRoutes.Account account;
    protected final TestScheduler time = new TestScheduler();
    protected Activity host;

    @Before
    public void logIn() {
        // Delays and intervals on the computation scheduler now fire only when a test advances
        // time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        user = logIn("13900000001");
        account = WalletRoutes.account(server, user);
        host = Robolectric.setupActivity(Activity.class);
    }

    /** Creates the activity that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity type comes from the started intent's component class name. An unknown
            // class name fails the test as an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return open(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
