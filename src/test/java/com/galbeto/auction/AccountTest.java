/*
 * Drives the app's account screens end to end under Robolectric, checking toasts, result codes,
 * stored preferences and what the server recorded. Each test starts a screen the way its callers
 * do, then types into fields and clicks, idling the main looper after each step. A blank host
 * activity fires a screen's own start method, and open builds the started screen from the intent
 * that call left behind; codeScreen and passwordLogin chain these steps. A login counts as done
 * when the stored accessToken names a server session for the expected phone. Tests with timed Rx
 * work install a TestScheduler before opening a screen, so that work waits until the test advances
 * the clock.
 */
package com.galbeto.auction;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.standin.ShareRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.auction.ui.activity.login.ForgetPwdActivity;
import com.galbeto.auction.ui.activity.login.LoginActivity;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.ui.activity.login.RegiestRuleActivity;
import com.galbeto.auction.ui.activity.login.RegisterActivity;
import com.galbeto.auction.ui.activity.login.ResetPwdActivity;
import com.galbeto.auction.ui.activity.login.VerificationCodeActivity;
import com.galbeto.auction.ui.activity.user.SettingActivity;
import com.galbeto.auction.widget.IdentifyingCodeUnderlineView;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    private static final String PHONE = "13800138000";
    private static final String VCODE_PATH = "/service-sms/std/app/sms/vcode";
    private LoginV2Activity v2;

    /** The screen `from` started last, of this type, created without idling. */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // started takes the host's next started intent and asserts it targets this class, so each
        // start call yields one screen. A second open from the same start finds no intent left.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static Activity host() {
        // A blank, set-up Activity whose started intents the shadow records for open to read back.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String pref(String key) {
        // Reads with an empty-string default, so a key that was removed and a key never written
        // both compare equal to "".
        return PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    private static void assertLoggedInAs(String phone, Activity screen, AuctionServer server) {
        // Success needs all three: the screen finished itself, it set RESULT_OK, and the stored
        // token resolves to a session whose user has this phone.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(phone, server.sessionOf(pref("accessToken")).user.phone);
    }

    private void assertRefused(Activity screen, String msg) {
        // A refused attempt shows the server's message as the latest toast, keeps the screen open
        // and stores no access token.
        assertEquals(msg, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("", pref("accessToken"));
    }

    /** LoginV2Activity started as its callers start it; phone entered, on to the code screen. */
    private LoginV2Activity loginV2() {
        Activity host = host();
        // The request code is passed as callers pass it; the later receiveResult is matched
        // against this start.
        LoginV2Activity.startForResult(host, 1001);
        return open(LoginV2Activity.class, host);
    }

    private VerificationCodeActivity codeScreen() {
        // Kept in the field so smsCodeLoginStoresSessionAndReturnsLoggedIn can deliver the code
        // screen's result back to this screen.
        v2 = loginV2();
        type(v2, R.id.et_login_phone, PHONE);
        // click idles, so the verification-code request is sent before the code screen is opened
        // from the started intent.
        click(v2, R.id.txt_login);
        return open(VerificationCodeActivity.class, v2);
    }

    private static void enterCode(VerificationCodeActivity a, String code) {
        IdentifyingCodeUnderlineView boxes = a.findViewById(R.id.layout_input_pwd);
        // Feeds the view one character per setText call. The single idle after the last character
        // lets main-thread work from the resulting login run.
        for (char c : code.toCharArray()) boxes.setText(String.valueOf(c));
        idle();
    }

    /** login/LoginActivity as the host starts it. */
    private LoginActivity loginScreen() {
        Activity host = host();
        LoginActivity.start(host, 7);
        return open(LoginActivity.class, host);
    }

    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.txt_login);
        return login;
    }

    private static void chatLogin() {
        // The callbacks are empty; the test relies only on the client reporting a login
        // afterwards, which the next line asserts.
        EMClient.getInstance().login(PHONE, "x", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        assertTrue(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void smsCodeLoginStoresSessionAndReturnsLoggedIn() {
        TestScheduler clock = new TestScheduler();
        // Installed before the code screen opens, so timed work it schedules on the computation
        // scheduler waits until the clock advances.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        VerificationCodeActivity screen = codeScreen();
        // The server's code has 4 characters, matching the four input boxes the screen fills.
        assertEquals(4, server.smsCode(PHONE).length());
        enterCode(screen, server.smsCode(PHONE));

        // a new user: the reward popup; closing it returns logged in
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ArrayList<View> ok = new ArrayList<>();
        // The popup's button is found by its text. The two-second idleFor after the click runs
        // main-looper work posted with a delay.
        popup.getContentView().findViewsWithText(ok, "知道了", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertLoggedInAs(PHONE, screen, server);
        // Advancing the test clock by 3 s fires the delayed binding. The user's stored
        // registration id must then equal the device's push id.
        clock.advanceTimeBy(3, TimeUnit.SECONDS); // the push registration id is bound
        assertEquals(JPushInterface.getRegistrationID(screen), server.store().user(PHONE).registrationId);

        // back on LoginV2Activity: on to the main screen
        shadowOf(v2).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(v2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(v2.isFinishing());
    }

    @Test
    public void wrongSmsCodeShowsServerMessageAndStaysLoggedOut() {
        VerificationCodeActivity screen = codeScreen();
        // Always differs from the real code: 1234 is used unless the real code is 1234, in which
        // case 4321 is used.
        enterCode(screen, server.smsCode(PHONE).equals("1234") ? "4321" : "1234");
        assertRefused(screen, "验证码错误");
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() {
        LoginV2Activity v2 = loginV2();
        click(v2, R.id.txt_login);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(v2).getNextStartedActivity());
        // No code request reached the server, so the empty phone was refused on the device.
        assertTrue(server.requests(VCODE_PATH).isEmpty());
    }

    @Test
    public void codeIsResentAfterTheCountdown() {
        VerificationCodeActivity screen = codeScreen();
        TextView send = screen.findViewById(R.id.txt_send_code);
        assertFalse(send.isEnabled());
        // The send button stays disabled during the countdown. Idling the main looper for 61 s
        // carries it past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        click(screen, R.id.txt_send_code);
        // Two requests: one from codeScreen's click, one from the resend. The login must succeed
        // with the latest code.
        assertEquals(2, server.requests(VCODE_PATH).size());
        enterCode(screen, server.smsCode(PHONE));
        assertEquals(PHONE, server.sessionOf(pref("accessToken")).user.phone);
    }

    @Test
    public void agreementTextComesFromTheServer() throws InterruptedException {
        LoginV2Activity v2 = loginV2();
        click(v2, R.id.txt_agreement);
        RegiestRuleActivity rule = open(RegiestRuleActivity.class, v2);
        TextView text = rule.findViewById(R.id.rule_tv);
        // The text arrives through work that one idle does not finish. Polling idles up to 100
        // times at 20 ms apart, about 2 s at most, and stops once text appears.
        for (int i = 0; i < 100 && text.getText().length() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(text.getText().toString().startsWith("用户注册协议"));
    }

    @Test
    public void passwordLogin() {
        server.addUser(PHONE, "secret123");
        // no login with a number that is no mobile's, or a password too short or with a blank
        String[][] refused = {{"23800138000", "secret123"}, {"1380013800", "secret123"}, {PHONE, "abc12"}, {PHONE, "abc 123"}};
        for (String[] input : refused) {
            assertFalse(passwordLogin(input[0], input[1]).findViewById(R.id.txt_login).isEnabled());
        }
        assertLoggedInAs(PHONE, passwordLogin(PHONE, "secret123"), server);
    }

    @Test
    public void anInvitedUsersShareLinksCarryTheirOwnInviteToken() {
        Store.User me = server.addUser(PHONE, "secret123");
        // Records an invite between a second user and me; the share link must carry me's token,
        // not the other user's.
        server.store().invites.invite(server.addUser("13900000009", "secret123"), me);
        passwordLogin(PHONE, "secret123");
        Activity host = host();
        AuctionItemsActivity.start(host, AuctionRoutes.of(server).addAuction("直播拍场", 2, 0).id);
        Activity session = open(AuctionItemsActivity.class, host);
        idle();
        // Cleared before the click so lastOpened and lastShared reflect only this share.
        ShareAction.reset();
        click(session, R.id.titlebar_right_text);
        ShareAction.lastOpened().choose("weixin");
        assertTrue(((UMWeb) ShareAction.lastShared().media).toUrl().contains(ShareRoutes.token(me)));
    }

    @Test
    public void smsCodeLoginOnTheLoginScreen() {
        server.addUser(PHONE, "secret123");
        LoginActivity login = loginScreen();
        // Switches the login screen to code login before typing phone and code.
        click(login, R.id.rbtn_login);
        type(login, R.id.et_login_phone, PHONE);
        click(login, R.id.txt_send_code);
        type(login, R.id.et_code, server.smsCode(PHONE));
        click(login, R.id.txt_login);
        assertLoggedInAs(PHONE, login, server);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStaysLoggedOut() {
        server.addUser(PHONE, "secret123");
        assertRefused(passwordLogin(PHONE, "wrong999"), "用户名或密码错误");
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = loginScreen();
        click(login, R.id.txt_register);
        RegisterActivity register = open(RegisterActivity.class, login);
        type(register, R.id.et_register_phone, PHONE);
        click(register, R.id.txt_send_code);
        type(register, R.id.et_code, server.smsCode(PHONE));
        type(register, R.id.et_register_pwd, "newuser1");
        click(register, R.id.txt_next);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // A new login screen with the password set at registration proves the account exists.
        assertLoggedInAs(PHONE, passwordLogin(PHONE, "newuser1"), server);
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        server.addUser(PHONE, "oldpass1");
        LoginActivity login = loginScreen();
        click(login, R.id.txt_forget_pwd);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, login);
        type(forget, R.id.et_forget_phone, PHONE);
        click(forget, R.id.txt_send_code);
        type(forget, R.id.et_code, server.smsCode(PHONE));
        click(forget, R.id.txt_next);
        ResetPwdActivity reset = open(ResetPwdActivity.class, forget);
        type(reset, R.id.et_register_pwd1, "newpass1");
        type(reset, R.id.et_register_pwd2, "newpass1");
        click(reset, R.id.txt_reset);
        assertTrue(reset.isFinishing());

        // After the reset the old password is refused and the new one works.
        assertRefused(passwordLogin(PHONE, "oldpass1"), "用户名或密码错误");
        assertLoggedInAs(PHONE, passwordLogin(PHONE, "newpass1"), server);
    }

    @Test
    public void logoutClearsTheSessionAndTheChatLogin() {
        server.addUser(PHONE, "secret123");
        passwordLogin(PHONE, "secret123");
        chatLogin();
        // Opened before the logout event so the test can check that this screen finishes on it.
        LoginV2Activity open = loginV2();
        EventBus.getDefault().post(new LogoutEvent());
        idle();
        // Each stored session key reads empty after logout. userId falls back to the -1 default,
        // so it is absent.
        for (String key : new String[]{"userName", "accessToken", "refreshToken", "nickName"}) {
            assertEquals(key, "", pref(key));
        }
        assertEquals(-1, PreferenceHelper.getInstance(open).getInt("userId", -1));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(open.isFinishing());
        // A fresh LoginV2Activity prefills the phone of the user who logged out.
        assertEquals(PHONE, text(loginV2(), R.id.et_login_phone)); // the next login offers the phone
    }

    @Test
    public void logoutFromSettingsEndsTheSessionAndOpensLogin() {
        server.addUser(PHONE, "secret123");
        passwordLogin(PHONE, "secret123");
        // Captured before logout, because logout clears the preference and the server session must
        // still be looked up afterwards.
        String token = pref("accessToken");
        chatLogin();
        Activity host = host();
        SettingActivity.start(host);
        SettingActivity settings = open(SettingActivity.class, host);
        click(settings, R.id.setting_btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(server.sessionOf(token).revoked);
        assertEquals("", pref("accessToken"));
        assertEquals("", pref("userName"));
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertEquals(LoginV2Activity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
