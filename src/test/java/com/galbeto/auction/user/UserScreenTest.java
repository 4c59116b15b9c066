/*
 * Robolectric tests that drive the profile screens of a logged-in user and check both the server's
 * user record and the values cached in PreferenceHelper. Each test reaches a screen through its
 * static start method and builds the real activity from the intent that start fired. It then
 * clicks views and calls idle() so queued requests and their callbacks finish before any
 * assertion. Together the tests cover the gender choice, the avatar upload from the album plus the
 * camera option, the password change, the level screen's shop link and the two-step phone change.
 */
package com.galbeto.auction.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.UserPasswordActivity;
import com.galbeto.auction.ui.activity.UserPhoneActivity;
import com.galbeto.auction.ui.activity.user.LevelActivity;
import com.galbeto.auction.ui.activity.user.UserActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.normelor.library.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen: gender and avatar. */
public class UserScreenTest extends UserTestBase {

    /**
     * Launches UserActivity from a throwaway host so the intent comes from UserActivity.start
     * itself. Robolectric only records that launch, so the recorded intent is replayed into
     * buildActivity, and setup() runs the screen through resume.
     */
    private UserActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserActivity.start(from);
        return Robolectric.buildActivity(UserActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void genderChangeIsSavedAndShown() {
        UserActivity screen = open();
        screen.findViewById(R.id.txt_sex).performClick();
        ListView options = screen.findViewById(R.id.lv_radiobutton);
        // A ListView creates no row views until it is measured and laid out, so without this
        // getChildAt(1) would return null.
        layout(options);
        // Clicks the second row (position 1), which the assertions expect to become gender value 1
        // on the server, in the label and in preferences.
        options.performItemClick(options.getChildAt(1), 1, 1);
        idle();
        assertEquals(1, user.gender);
        assertEquals("女", ((TextView) screen.findViewById(R.id.txt_sex)).getText().toString());
        // The -1 default makes a missing key fail the check instead of reading as 0.
        assertEquals(1, PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getInt("gender", -1));
    }

    @Test
    public void pickedAvatarIsUploadedAndItsUrlKeptAndTheCameraIsOffered() throws Exception {
        File picture = File.createTempFile("avatar", ".png");
        // Writes a real 40x40 PNG so the upload reads a decodable file. The server names the
        // stored image after this temp file, which is why the expected URL uses picture.getName().
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        UserActivity screen = open();
        screen.findViewById(R.id.img_avatar).performClick();
        // The avatar click opens a dialog. Its option list is the first child of the first child
        // of the content view, and both option clicks rely on that fixed structure.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).performItemClick(null, 1, 1);
        // Position 1 starts the album picker for a result. The captured intent is handed back so
        // the result matches the request the screen made.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
        // The expected URL is server.url() + "/img/avatar/" + user.id + "/" + the temp file name,
        // and the same value must be cached under headImgUrl.
        assertEquals(server.url() + "/img/avatar/" + user.id + "/" + picture.getName(), user.headImgUrl);
        assertEquals(user.headImgUrl, PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("headImgUrl", ""));
        // the profile shows the uploaded picture, fetched from its address, not the placeholder
        ImageView avatar = screen.findViewById(R.id.img_avatar);
        // The image is loaded off the main looper, so this polls up to 100 times at 50 ms each,
        // about five seconds, and runs idle() each time until the placeholder is gone.
        for (int i = 0; i < 100 && placeholderShown(avatar); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(placeholderShown(avatar));
        // Confirms the picture was actually fetched from the server at that path rather than
        // served from somewhere else.
        assertFalse(server.requests("/img/avatar/" + user.id + "/" + picture.getName()).isEmpty());

        // Flushes leftover work before the dialog is opened a second time.
        idle();
        screen.findViewById(R.id.img_avatar).performClick();
        content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).performItemClick(null, 0, 0);
        assertTrue(shadowOf(screen).getNextStartedActivityForResult().intent.getBooleanExtra("TAKE", false));
    }

    /**
     * Reports true when the view holds no BitmapDrawable at all, or when its bitmap was created
     * from the default avatar resource, as recorded by the bitmap's shadow.
     */
    private static boolean placeholderShown(ImageView view) {
        return !(view.getDrawable() instanceof BitmapDrawable) || shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap())
                .getCreatedFromResId() == R.mipmap.ico_avatar_default;
    }

    @Test
    public void passwordChangeChecksTheOldOneAndClearsTheUser() {
        // Sets the password on the server's user record, which the old-password field is checked
        // against.
        user.password = "oldpass1";
        UserActivity screen = open();
        screen.findViewById(R.id.txt_modify_pwd).performClick();
        UserPasswordActivity change = Robolectric.buildActivity(UserPasswordActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) change.findViewById(R.id.et_old_password)).setText("wrongpass");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("newpass22");
        change.findViewById(R.id.btn_submit).performClick();
        idle();
        // A wrong old password must leave the server-side password unchanged.
        assertEquals("oldpass1", user.password);

        // A fresh instance is built without an intent for the second attempt, with the correct old
        // password.
        change = Robolectric.buildActivity(UserPasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.et_old_password)).setText("oldpass1");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("newpass22");
        change.findViewById(R.id.btn_submit).performClick();
        idle();
        assertEquals("newpass22", user.password);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // An empty accessToken after success shows the stored login was cleared. The "" default
        // means a removed key also passes.
        assertEquals("", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accessToken", ""));
    }

    @Test
    public void levelEntryLeadsToTheShopTab() {
        UserActivity screen = open();
        screen.findViewById(R.id.level_ll).performClick();
        Activity level = Robolectric.buildActivity(LevelActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        level.findViewById(R.id.to_shop_tv).performClick();
        // The shop link must start MainActivity with a tabId extra equal to tab2. The 0 default
        // makes a missing extra fail.
        Intent main = started(level, MainActivity.class);
        assertEquals(R.id.tab2, main.getIntExtra("tabId", 0));
    }

    @Test
    public void phoneChangeGoesFromTheOldNumbersCodeToTheNewOne() {
        // Built without an intent; the first step needs only the verification code of the current
        // number.
        Activity phone = Robolectric.buildActivity(UserPhoneActivity.class).setup().get();
        View next = phone.findViewById(R.id.ll_first_btn_next);
        ((EditText) phone.findViewById(R.id.ll_first_et_code)).setText("1234");
        // Typing a four-digit code must enable the first step's next button.
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.ll_second).getVisibility());
        // Pressing next swaps the visible step: the second panel shows and the first is hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.ll_first).getVisibility());
        ((EditText) phone.findViewById(R.id.ll_second_et_code)).setText("5678");
        // Lets pending work from the first step finish before the second step is submitted.
        idle();
        phone.findViewById(R.id.ll_second_btn_next).performClick();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }
}
