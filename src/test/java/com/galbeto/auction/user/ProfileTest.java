/*
 * Tests profile and settings screens against the server. The areas covered are nickname changes,
 * real-name verification with an SMS code, the FAQ text, cache clearing, version checks and
 * feedback. nickname and submitRealName fill in a form, submit it and run queued work; settings
 * starts the settings screen from a plain host activity. Results are read from the server's user
 * object, its recorded requests and sent codes, saved preferences and toasts.
 */
package com.galbeto.auction.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.standin.MainTabRoutes;
import com.galbeto.auction.ui.activity.AboutActivity;
import com.galbeto.auction.ui.activity.ConfirmRealNameActivity;
import com.galbeto.auction.ui.activity.UserNicknameActivity;
import com.galbeto.auction.ui.activity.user.FeedbackActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.ui.activity.user.RealNameActivity;
import com.galbeto.auction.ui.activity.user.SettingActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.ui.BetaActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nickname, real-name verification and settings (FAQ, cache, version) against the stand-in server. */
public class ProfileTest extends UserTestBase {

    /**
     * Builds the screen with an old-nickname extra, types the given value, submits it and runs the
     * reply.
     */
    private UserNicknameActivity nickname(String typed) {
        UserNicknameActivity screen = Robolectric.buildActivity(UserNicknameActivity.class,
                new Intent().putExtra("oldNick", "旧昵称")).setup().get();
        ((EditText) screen.findViewById(R.id.home_toast_input_edt)).setText(typed);
        screen.findViewById(R.id.btn_submit).performClick();
        idle();
        return screen;
    }

    @Test
    public void changedNicknameIsSavedAndReturned() {
        // Spaces around the typed name are trimmed before it is saved and returned under the
        // nickname key.
        UserNicknameActivity screen = nickname(" 竞拍达人 ");
        assertEquals("竞拍达人", user.nickName);
        assertTrue(screen.isFinishing());
        assertEquals("竞拍达人", shadowOf(screen).getResultIntent().getStringExtra("nickname"));
    }

    @Test
    public void overLongNicknameIsRefusedBeforeAnyRequest() {
        // The eleven characters exceed the 10-character limit, so the screen shows a toast, stays
        // open, and never calls the update path.
        UserNicknameActivity screen = nickname("一二三四五六七八九十一");
        assertEquals("昵称不可超过10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(server.requests("/business-app-user/std/app/api/v1/app/user/info/update").isEmpty());
    }

    @Test
    public void faqPageShowsTheServersQuestions() throws InterruptedException {
        // The activity is only created, not started, and the watcher is attached before any text
        // arrives.
        QuestionActivity faq = Robolectric.buildActivity(QuestionActivity.class).create().get();
        TextView text = faq.findViewById(R.id.webview);
        List<Thread> setOn = new ArrayList<>();
        // Records the thread of each text change. The assertion expects exactly one change, made
        // on the main looper's thread.
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                setOn.add(Thread.currentThread());
            }
        });
        // Waits at most about 2 seconds, 100 rounds of 20 ms, for the server's text, running
        // queued looper work after each sleep.
        for (int i = 0; i < 100 && !text.getText().toString().contains("保证金"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(text.getText().toString().contains("保证金何时退还？"));
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), setOn);
    }

    private static RealNameActivity submitRealName(String phone) {
        RealNameActivity form = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.et_number)).setText("6222021234567890123");
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        form.findViewById(R.id.txt_real).performClick();
        PopupWindow confirm = latestPopup();
        withText(confirm.getContentView(), "确定").performClick();
        idle();
        return form;
    }

    @Test
    public void refusedRealNameDismissesTheLoadingDialog() {
        RxAndroidPlugins.reset(); // the answer comes on the main looper, after the dialog shows
        RealNameActivity form = submitRealName("12345");
        // The phone 12345 is refused with a toast, no loading fragment is left behind, and the
        // form stays open.
        assertEquals("手机号或银行卡号错误", ShadowToast.getTextOfLatestToast());
        assertNull(form.getSupportFragmentManager().findFragmentByTag("loading"));
        assertFalse(form.isFinishing());
        // an ID card number with a wrong check character, or a day its month lacks, can't be sent
        for (String idCard : new String[]{"110105194912310021", "110105194902300021"}) {
            ((EditText) form.findViewById(R.id.et_id_card)).setText(idCard);
            // Each bad number disables submit and shows the true-ID hint in the card's error view.
            assertFalse(form.findViewById(R.id.txt_real).isEnabled());
            assertEquals(form.getString(R.string.hint_true_id_card), text(form, R.id.txt_error_card));
        }
    }

    @Test
    public void realNameIsConfirmedOnlyWithTheCodeSent() {
        RealNameActivity form = submitRealName("13800000008");
        Intent next = started(form, ConfirmRealNameActivity.class);

        ConfirmRealNameActivity code = Robolectric.buildActivity(ConfirmRealNameActivity.class, next).setup().get();
        EditText codeField = code.findViewById(R.id.et_code);
        String sent = server.smsCode("13800000008");
        // Types a code that surely differs from the one sent, so the first attempt must fail and
        // leave the real name empty.
        codeField.setText(sent.equals("0000") ? "1111" : "0000");
        code.findViewById(R.id.txt_next).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("验证码错误"));
        assertEquals("", user.realName);
        assertFalse(code.isFinishing());

        // The code that was sent finishes both screens and saves the name on the server and in
        // preferences.
        codeField.setText(sent);
        code.findViewById(R.id.txt_next).performClick();
        idle();
        assertTrue(code.isFinishing());
        assertTrue(form.isFinishing());
        assertEquals("张三", user.realName);
        assertEquals("张三", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("realName", ""));
    }

    private static SettingActivity settings() {
        // A plain activity hosts the start call, and the settings screen is built from the intent
        // that call queued.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(host);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void clearingTheCacheDeletesItsFilesAfterConfirm() throws Exception {
        // A 2048-byte file in the cache dir shows as 2048 / 1024 = 2.00K.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[2048]);
        SettingActivity screen = settings();
        TextView size = screen.findViewById(R.id.txt_clean_size);
        assertEquals("2.00K", size.getText().toString());
        screen.findViewById(R.id.llayout_clean).performClick();
        withText(latestPopup().getContentView(), "确定").performClick();
        idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After confirmation the size reads 0K and the file no longer exists.
        assertEquals("0K", size.getText().toString());
        assertFalse(junk.exists());
    }

    @Test
    public void versionCheckOffersTheServersNewerRelease() {
        SettingActivity screen = settings();
        assertEquals("当前版本：1.0.0", ((TextView) screen.findViewById(R.id.txt_versions)).getText().toString());
        screen.findViewById(R.id.llayout_versions).performClick();
        idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Publishes version code 2 as 1.1.0 on the server, so the next check starts the upgrade
        // prompt from the application and a fresh settings screen shows the new version.
        MainTabRoutes.of(server).publishVersion(2, "1.1.0");
        idle();
        screen.findViewById(R.id.llayout_versions).performClick();
        idle();
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1.1.0", prompt.getStringExtra(BetaActivity.EXTRA_VERSION_NAME));
        assertEquals("有新版本：1.1.0", ((TextView) settings().findViewById(R.id.txt_versions)).getText().toString());
        // Clears the upgrade info held by Beta, which is static, so it does not carry over into
        // other tests.
        Beta.setUpgradeInfo(null);
    }

    @Test
    public void feedbackCountsTheCharactersLeftAndAboutOpens() {
        SettingActivity screen = settings();
        screen.findViewById(R.id.txt_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.txt_feedback).performClick();
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("拍品图片不清楚");
        // Seven typed characters leave 293, which matches a 300-character limit: 300 - 7 = 293.
        assertTrue(((TextView) feedback.findViewById(R.id.txt_surplus)).getText().toString().contains("293"));
        feedback.findViewById(R.id.txt_submit).performClick();
        assertEquals("反馈提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
