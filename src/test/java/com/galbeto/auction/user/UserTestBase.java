package com.galbeto.auction.user;

import android.view.View;
import android.view.ViewGroup;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.standin.Store;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** A logged-in user against the stand-in server, and view helpers for the profile tests. */
public abstract class UserTestBase extends AppTestBase {

    protected Store.User user;

    @Before
    public void logIn() {
        user = logIn("13800000008");
    }

    protected static android.widget.PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Lays the tree out on a phone-sized screen so that list rows exist. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
    }

    /** Clicks the list row (a direct child of the list) that holds this text. */
    protected static void clickRow(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
