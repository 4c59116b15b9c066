package com.galbeto.auction.user;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.login.LoginV2Activity;
import com.galbeto.auction.ui.activity.user.SettingActivity;
import com.galbeto.mvp.cache.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: logging out ends the server session and opens the login screen. */
public class SettingTest extends UserTestBase {

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        String token = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accessToken", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.start(from);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_btn_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, server.requests("/business-app-user/std/app/api/v1/app/user/logout").size());
        assertTrue(server.sessionOf(token) == null || !server.sessionOf(token).accessValid(System.currentTimeMillis()));
        assertEquals("", PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).getString("accessToken", "x"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginV2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
