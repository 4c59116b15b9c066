/*
 * Walks the seller screens in a chain, building each activity from the intent the previous one
 * started. opened clicks a view, runs queued work, then takes the next started intent, and the
 * test checks that intent's target class before building the next screen from it. The
 * identification screen opens both of its branches, one after the other, from the same activity.
 */
package com.galbeto.auction.shop;

import android.app.Activity;
import android.content.Intent;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.seller.IdentificationActivity;
import com.galbeto.auction.ui.activity.seller.IdentificationGerenActivity;
import com.galbeto.auction.ui.activity.seller.IdentificationQiyeActivity;
import com.galbeto.auction.ui.activity.seller.SellerHomeActivity;
import com.galbeto.auction.ui.activity.seller.StoreSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Seller home -> store setting -> identification -> company identification. */
public class SellerTest extends AppTestBase {

    /**
     * Clicks the view with this id and runs pending main-looper work, then pops the next started
     * intent. The result is null if the click started nothing, and the caller's getComponent call
     * would then throw.
     */
    private static Intent opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sellerScreensReachEachOther() {
        Activity home = Robolectric.buildActivity(SellerHomeActivity.class).setup().get();
        Intent next = opened(home, R.id.titlebar_right_text);
        assertEquals(StoreSettingActivity.class.getName(), next.getComponent().getClassName());

        Activity setting = Robolectric.buildActivity(StoreSettingActivity.class, next).setup().get();
        // The address row's intent is checked only for a type extra of 1, since a default of 0
        // would mean the extra is absent. Popping it here leaves the real-name intent as the next
        // one.
        assertEquals(1, opened(setting, R.id.to_choose_add_rl).getIntExtra("type", 0));
        next = opened(setting, R.id.real_name_fl);
        assertEquals(IdentificationActivity.class.getName(), next.getComponent().getClassName());

        Activity identification = Robolectric.buildActivity(IdentificationActivity.class, next).setup().get();
        next = opened(identification, R.id.geren_btn);
        assertEquals(IdentificationGerenActivity.class.getName(), next.getComponent().getClassName());
        // Building each branch screen checks only that it can be set up from the intent it was
        // given.
        Robolectric.buildActivity(IdentificationGerenActivity.class, next).setup();
        next = opened(identification, R.id.qiye_btn);
        assertEquals(IdentificationQiyeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(IdentificationQiyeActivity.class, next).setup();
    }
}
