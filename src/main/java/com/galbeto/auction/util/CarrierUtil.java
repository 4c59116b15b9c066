/*
 * Classifies mobile numbers by carrier using fixed prefix regexes, validates and masks 11-digit
 * numbers, and reads the SIM's carrier from its subscriber ID. Every carrier check goes through
 * matchesRegex, which also leaves its latest result in the shared static matched flag. Numbers
 * starting with 170 are split by their fourth digit, so each check first picks one of two patterns
 * and then matches it.
 */
package com.galbeto.auction.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机运营商
 */
public class CarrierUtil {

    public final static String CARRIER_CMCC = "CMCC";       // 中国移动
    public final static String CARRIER_CUCC = "CUCC";       // 中国联通
    public final static String CARRIER_CTCC = "CTCC";       // 中国电信
    public static final String CARRIER_UNKNOWN = "unkown";  // 未知

    /**
     * Holds the result of the most recent matchesRegex call from any caller; each call overwrites
     * it and then returns it.
     */
    static boolean matched = false;

    /**
     * Compiles regex on every call and uses matches(), so all of toMatch must fit the pattern and
     * the leading ^ in the callers' patterns adds nothing. Any exception, such as one from an
     * invalid pattern, yields false.
     */
    public static boolean matchesRegex(String toMatch, String regex) {
        try {
            //Create a Pattern object
            Pattern pattern = Pattern.compile(regex);
            //Now create matcher object.
            Matcher m = pattern.matcher(toMatch);
            if (m.matches()) {
                matched = true;
            } else {
                matched = false;
            }
        } catch (Exception e) {
            matched = false;
        }

        return matched;
    }

    /**
     * 是否是中国移动号码
     *
     * @param mobileNum phone number
     * @return true 如果是中国移动号码返回true,否则返回false。
     */
    public static boolean isChinaMobile(final String mobileNum) {
        // Numbers in the 170 block are told apart by their fourth digit: 17051234567 takes this
        // branch and matches 1705 plus seven digits, 11 characters in all, while 17091234567 fails
        // here.
        if (mobileNum.startsWith("170")) {
            return matchesRegex(mobileNum, "^1705[0-9]{7}");
        } else {
            // A three-digit prefix plus eight digits gives an 11-character number, so a twelfth
            // digit makes matches() fail.
            return matchesRegex(mobileNum, "^(134|135|136|137|138|139|147|150|151|152|157|158|159|178|182|183|184|187|188)[0-9]{8}");
        }
    }

    /**
     * 判断是否是中国联通的号码
     *
     * @param mobileNum phone number
     * @return true 如果是中国联通号码返回true,否则false
     */
    public static boolean isChinaUnicom(final String mobileNum) {
        // Within the 170 block only 1709 counts as this carrier.
        if (mobileNum.startsWith("170")) {
            return matchesRegex(mobileNum, "^1709[0-9]{7}");
        } else {
            return matchesRegex(mobileNum, "^(130|131|132|145|155|156|171|175|176|185|186)[0-9]{8}");
        }
    }

    /**
     * 判断是否是中国电信的号码
     *
     * @param mobileNum phone number
     * @return true 如果是中国电信号码返回true,否则false
     */
    public static boolean isChinaTelecom(final String mobileNum) {
        // Within the 170 block only 1700 counts as this carrier.
        if (mobileNum.startsWith("170")) {
            return matchesRegex(mobileNum, "^1700[0-9]{7}");
        } else {
            return matchesRegex(mobileNum, "^(133|149|153|173|177|180|181|189)[0-9]{8}");
        }
    }

    /**
     * 判断是否是中国移动或中国联通的号码
     *
     * @param mobileNum phone number
     * @return true 如果是中国移动或中国联通号码返回true,否则false
     */
    public static boolean isAnyCarrierNumber(final String mobileNum) {
        // Only the 1705 and 1709 blocks are accepted, so a 1700 number returns false here.
        if (mobileNum.startsWith("170")) {
            return matchesRegex(mobileNum, "^(1705|1709)[0-9]{7}");
        } else {
            // This list joins the mobile and unicom lists; none of the telecom prefixes such as
            // 133 or 189 appear, so a telecom number returns false.
            return matchesRegex(mobileNum, "^(134|135|136|137|138|139|147|150|151|152|157|158|159|178|182|183|184|187|188|130|131|132|145|155|156|171|175|176|185|186)[0-9]{8}");
        }
    }

    /**
     * 判断是否是手机号码
     *
     * @param mobileNum phone number
     * @return true 如果是中国移动，中国联通或中国电信号码返回true,否则false
     */
    public static boolean isValidCarrierNumber(final String mobileNum) {
        // Union of the three prefix lists, including the 1700, 1705 and 1709 branches.
        Pattern pattern = Pattern.compile("^((134|135|136|137|138|139|147|150|151|152|157|158|159|178|182|183|184|187|188|130|131|132|145|155|156|171|175|176|185|186|133|149|153|173|177|180|181|189)[0-9]{8}|(1700|1705|1709)[0-9]{7})");
        // Unlike isMobileNumber, this checks the carrier prefix: 12012345678 passes isMobileNumber
        // but fails here.
        Matcher matcher = pattern.matcher(mobileNum);
        return matcher.matches();
    }

    /**
     * 验证手机号码
     *
     * @param mobileNum phone number
     * @return true if good, false otherwise
     */
    public static boolean isMobileNumber(String mobileNum) {
        // 第一位为数字1，后面"\\d{10}"代表后面是10位数字
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(mobileNum);
        return matcher.matches();
    }


    /**
     * 隐藏手机号中间四位
     *
     * @return 隐藏中间4位后的数据
     */
    public static String maskPhoneNumber(String phone) {
        String result = null;

        if (!TextUtils.isEmpty(phone)) {
            // Only strings of exactly 11 digits that start with 1 are masked, which keeps the
            // fixed indices below in range; any other input, including empty input, returns null.
            if (CarrierUtil.isMobileNumber(phone)) {
                // 取字符串前四位 和后三位
                CharSequence phonePre = phone.subSequence(0, 4);
                // Index 8 to the end holds the last three digits, so positions 4 to 7 are hidden.
                // For example, 13812345678 becomes 1381****678.
                CharSequence phoneLast = phone.subSequence(8, phone.length());

                result = new StringBuilder(phonePre).append("****").append(phoneLast).toString();
            }
        }

        return result;
    }


    /**
     * 获取手机运营商
     *
     * @param context 上下文
     * @return 运营商标识
     */
    public static String getCarrierName(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, or with one that reports itself unavailable, the result is
        // unknown even when a SIM is present.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.isAvailable()) {
                // 通过 IMSI 判断运营商
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                String IMSI = tm.getSubscriberId();

                if (!TextUtils.isEmpty(IMSI)) {
                    // The SIM is matched by the first five digits of its subscriber ID. Two
                    // prefixes map to CMCC and one each to CUCC and CTCC; any other ID falls
                    // through to unknown.
                    if (IMSI.startsWith("46000")
                            || IMSI.startsWith("46002")) {
                        return CARRIER_CMCC;
                    } else if (IMSI.startsWith("46001")) {
                        return CARRIER_CUCC;
                    } else if (IMSI.startsWith("46003")) {
                        return CARRIER_CTCC;
                    }
                }
            }
        }

        return CARRIER_UNKNOWN;
    }
}
