/*
 * Tests of the request path that drive CheckCodePresenter's nickname update through the app's
 * client against the recording server. A view attached before each test collects results as
 * "id:code" strings and error texts. Token expiry is tested by expiring the token on the server,
 * then checking that one refresh call was made and that the retried call carries the new token.
 * The logout tests put RxJava back on real threads, open the orders screen, poll until it closes,
 * and then check that no further order requests go out.
 */
package com.galbeto.auction;

import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.network.TokenProxy;
import com.galbeto.auction.presenter.CheckCodePresenter;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.auction.standin.Request;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.order.OrderActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request path: presenter → ApiClient (TokenProxy, HeaderInterceptor) → server → view. */
public class NetworkTest extends AppTestBase {

    /**
     * Each result arrives as "requestId:code", so a single successful call shows as "[0:200]".
     */
    private final List<String> shown = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private CheckCodePresenter presenter;

    @Before
    public void attachPresenter() {
        // The field is static and so outlives a test; zeroing it keeps the refresh time of one
        // test from changing how the next one refreshes.
        ReflectionHelpers.setStaticField(TokenProxy.class, "lastRefreshTime", 0L); // no refresh yet
        presenter = new CheckCodePresenter();
        presenter.attachView(new ResultView<BaseResults, CheckCodePresenter>() {
            @Override
            public void showResults(int requestId, BaseResults result) {
                shown.add(requestId + ":" + result.getCode());
            }

            @Override
            public void showError(String errorMsg) {
                errors.add(errorMsg);
            }

            @Override
            public LifecycleTransformer<BaseResults> bindLifecycle() {
                // The subject never emits, so the bound lifecycle never ends a request while the
                // test runs.
                return RxLifecycle.bind(PublishSubject.create());
            }
        });
    }

    /**
     * Logs in through the base class and returns the token the app saved under "accessToken", or
     * "" if none was saved.
     */
    private String tokenOf(String phone) {
        logIn(phone);
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accessToken", "");
    }

    @Test
    public void requestCarriesQueryPairsAndTokenAndResultReachesView() {
        String token = tokenOf("13800000001");
        // Here the argument is a nickname: the server stores it on the user, as the last assertion
        // checks.
        presenter.checkVerifyCode("Bidder");
        Request request = server.requests("/business-app-user/std/app/api/v1/app/user/info/update").get(0);
        // The pairs from=android and sb=xzz go in the query, while the token travels as a header.
        assertEquals("android", request.query.get("from"));
        assertEquals("xzz", request.query.get("sb"));
        assertEquals(token, request.header("accessToken"));
        assertEquals("[0:200]", shown.toString());
        assertEquals("Bidder", server.sessionOf(token).user.nickName);
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() {
        String token = tokenOf("13800000002");
        server.expireAccessToken(token);
        presenter.checkVerifyCode("Again");
        // One refresh for one expired token: the call failed, was refreshed once and was then
        // retried.
        assertEquals(1, server.requests("/user/login/refreshToken").size());
        assertEquals("[0:200]", shown.toString());
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        String newToken = prefs.getString("accessToken", "");
        assertNotEquals(token, newToken);
        assertEquals("Again", server.sessionOf(newToken).user.nickName);
        List<Request> updates = server.requests("/business-app-user/std/app/api/v1/app/user/info/update");
        // The last update request is the retry, and it must carry the refreshed token, not the
        // expired one.
        assertEquals(newToken, updates.get(updates.size() - 1).header("accessToken"));
    }

    @Test
    public void serverErrorMessageReachesViewAsErrorText() {
        logIn("13800000003");
        // A blank nickname makes the server answer with an error, and its message reaches
        // showError as text while showResults is never called.
        presenter.checkVerifyCode(" ");
        assertEquals("[昵称不能为空]", errors.toString());
        assertTrue(shown.isEmpty());
    }

    @Test
    public void loggedOutCallEndsInTheLogoutPathAndStopsRetrying() throws InterruptedException {
        // Only a user name is stored, with no access token, so the screen's calls fail, one
        // refresh is tried and the logout path follows.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("userName", "13800000004");
        openOrdersUntilLoggedOut();
        assertEquals(1, server.requests("/user/login/refreshToken").size());
    }

    @Test
    public void sessionEndedSoonAfterARefreshEndsInOneMoreRefreshAndOneLogout() throws InterruptedException {
        String token = tokenOf("13800000005");
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("userName", "13800000005");
        server.expireAccessToken(token);
        presenter.checkVerifyCode("Again"); // refreshed
        String refreshed = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accessToken", "");
        // Revoking the refreshed session makes the next calls fail even though the token itself
        // has not expired.
        server.sessionOf(refreshed).revoked = true; // the account logged in elsewhere
        List<Object> logouts = new ArrayList<>();
        EventBus.getDefault().toObservable(LogoutEvent.class).subscribe(logouts::add);
        openOrdersUntilLoggedOut();
        // Two refreshes in total: the one for the expired token above and one more when the orders
        // screen's calls fail.
        assertEquals(2, server.requests("/user/login/refreshToken").size());
        // Several calls fail at once, yet only one logout event may be posted.
        assertEquals(1, logouts.size());
        assertTrue(orderRequests() <= 12); // the screen's six calls, each retried once at most
    }

    /** Opens mine → 全部订单 with the app's threads; waits until the logout closes it. */
    private void openOrdersUntilLoggedOut() throws InterruptedException {
        RxJavaPlugins.reset(); // calls on their own threads, answers on the main looper, as in the app
        RxAndroidPlugins.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderActivity.start(main, 0); // mine → 全部订单
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Polls up to 250 times at 20 ms, about five seconds, running the main looper each time so
        // that answers posted there are handled; it stops as soon as the screen is finishing.
        for (int i = 0; i < 250 && !orders.get().isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(orders.get().isFinishing());
        // The logout path clears the stored user name, so reading it gives the default "".
        assertEquals("", PreferenceHelper.getInstance(main).getString("userName", ""));
        // Destroying the screen ends its lifecycle, so calls bound to it should stop.
        orders.pause().stop().destroy();
        Thread.sleep(100); // a call already on its way when the screen closed
        // Counting after a 100 ms pause and again 300 ms later: an equal count means that no retry
        // went on after the screen closed.
        int sent = orderRequests();
        Thread.sleep(300);
        assertEquals(sent, orderRequests());
    }

    private int orderRequests() {
        int n = 0;
        // Every request whose path starts with "/business-order/" counts, whatever the endpoint.
        for (Request r : server.requests()) if (r.path.startsWith("/business-order/")) n++;
        return n;
    }
}
