package com.galbeto.mvp.kit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small static checks. The screens reach the same empty-text test under several nested names
 * (Check, Empty, EmptyChecker, Strings, Text); all of them answer alike.
 */
public class CheckUtils {

    /** True for null or "" (text of spaces is not empty). */
    static boolean isEmptyText(String text) {
        return text == null || text.length() == 0;
    }

    public static class Check {
        public static boolean isEmpty(String text) {
            return isEmptyText(text);
        }
    }

    public static class Empty {
        public static boolean isEmpty(String text) {
            return isEmptyText(text);
        }
    }

    public static class EmptyChecker {
        public static boolean isEmpty(String text) {
            return isEmptyText(text);
        }
    }

    public static class Strings {
        public static boolean isEmpty(String text) {
            return isEmptyText(text);
        }
    }

    public static class Text {
        public static boolean isEmpty(String text) {
            return isEmptyText(text);
        }
    }

    public static class DateFormatter {
        /** Epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's time zone. */
        public static String formatDate(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
        }
    }
}
