package com.galbeto.auction;

import android.app.Activity;
import android.os.Looper;

import com.galbeto.auction.util.DateUtils;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.auction.widget.TimerTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared rules the screens' jobs rest on: input checks, money and date text, countdowns. */
public class RulesTest extends AppTestBase {

    @Test
    public void inputChecks() {
        assertTrue(StringUtils.isPhoneNumber("13800138000"));
        assertFalse(StringUtils.isPhoneNumber("23800138000"));
        assertFalse(StringUtils.isPhoneNumber("1380013800"));
        assertTrue(StringUtils.isPassword("abc123"));
        assertFalse(StringUtils.isPassword("abc 123"));
        assertFalse(StringUtils.isPassword("abc12"));
        assertTrue(StringUtils.isValidIdCard("11010519491231002X"));
        assertFalse(StringUtils.isValidIdCard("110105194912310021"));
        assertFalse(StringUtils.isValidIdCard("110105194902300021"));
    }

    @Test
    public void moneyAndDates() {
        assertEquals("123.45", StringUtils.formatPrice(12345));
        assertEquals("0.05", StringUtils.formatPrice(5));
        assertNull(DateUtils.parseDate("2026", "yyyy"));
        assertEquals("2026-12-16 08:09:10",
                DateUtils.formatDateTimeOfDate(DateUtils.parseDate("2026-12-16 08:09:10", "yyyy-MM-dd HH:mm:ss")));
    }

    @Test
    public void timerCountsDownAndStopsAtZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimerTextView timer = new TimerTextView(activity);
        activity.setContentView(timer);
        timer.setTimes(90061000L);
        assertEquals("1天 01:01:01", timer.getText().toString());
        timer.setTimes(2000);
        timer.beginRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:00:01", timer.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", timer.getText().toString());
        assertFalse(timer.isRunning());
    }
}
