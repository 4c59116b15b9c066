package com.galbeto.auction.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Input checks of the login, register and real-name forms, money amounts (the server counts in
 * fen) and the comma-separated image url lists the server sends.
 */
public class StringUtils {

    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && CarrierUtil.isMobileNumber(phone.trim());
    }

    /** An SMS verification code: 4 to 6 digits. */
    public static boolean isValidCode(String code) {
        return code != null && VERIFY_CODE.matcher(code.trim()).matches();
    }

    /** A login password: 6 to 20 characters, no blanks. */
    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * An 18-character resident ID card number: 17 digits, a valid birth date at 7-14, and the
     * check character (digit or X) that the weighted sum of the first 17 digits gives.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (!ID_CARD.matcher(id).matches()) {
            return false;
        }
        int year = Integer.parseInt(id.substring(6, 10));
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1 || day > daysInMonth(year, month)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    private static int daysInMonth(int year, int month) {
        switch (month) {
            case 2:
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /** An amount in fen as yuan with two decimals: 12345 gives "123.45", 100 gives "1.00". */
    public static String formatPrice(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Splits a comma-separated url list into its non-empty, trimmed entries. Null for a null or
     * empty list or one without any entry, so callers may take [0] of a non-null result.
     */
    public static String[] split(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return null;
        }
        List<String> entries = new ArrayList<>();
        for (String entry : urls.split(",")) {
            String url = entry.trim();
            if (url.length() > 0) {
                entries.add(url);
            }
        }
        return entries.isEmpty() ? null : entries.toArray(new String[0]);
    }
}
