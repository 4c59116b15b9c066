package com.galbeto.auction.util;

import android.content.Context;

/**
 * Phone numbers: check one, open the dialer with one.
 */
public class PhoneUtils {

    /** Opens the dialer with the number filled in; needs no permission. */
    public static void dial(Context context, String phone) {
        MiscUtil.dialPhone(context, phone);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValid(String phone) {
        return StringUtils.isPhoneNumber(phone);
    }
}
