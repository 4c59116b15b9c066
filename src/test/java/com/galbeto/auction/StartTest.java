/*
 * Drives the app's start under Robolectric. SplashActivity finishes itself and starts either the
 * guide pages or MainActivity, and leaving the guide stores "is_first" so the next splash skips
 * it. MainActivity takes its first tab from the "tabId" extra, and a LogoutEvent posted on the bus
 * sends it back to the first tab.
 */
package com.galbeto.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.galbeto.auction.event.LogoutEvent;
import com.galbeto.auction.ui.activity.GuidePageActivity;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.SplashActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /**
     * Sets the activity up, requires that it finished itself, and returns the intent it started.
     * The shadow pops started intents from a queue, so each launch reads its own.
     */
    private static Intent launch(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsGuideThenMainAndSecondStartGoesToMain() {
        Intent next = launch(SplashActivity.class);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Jumps without animation; idle() lets the pager lay out the last page, so the last child
        // holds the enter button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.guide_enter).performClick();
        Intent main = started(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(PreferenceHelper.getInstance(guide).getBoolean("is_first", false));

        // With "is_first" now stored as true, the same launch goes straight to MainActivity.
        next = launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabBarSwitchesTabsAndLogoutReturnsToHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("tabId", R.id.tab4)).setup().get();
        RadioGroup tabs = main.tabsRg;
        assertEquals(R.id.tab4, tabs.getCheckedRadioButtonId());
        main.findViewById(R.id.tab3).performClick();
        assertEquals(R.id.tab3, tabs.getCheckedRadioButtonId());

        EventBus.getDefault().post(new LogoutEvent());
        idle();
        assertEquals(R.id.tab1, tabs.getCheckedRadioButtonId());
    }
}
