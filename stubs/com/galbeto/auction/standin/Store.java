package com.galbeto.auction.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's memory: users, sessions (token pairs) and SMS codes. Every method is
 * synchronized, since the server answers on several threads. Part of the stand-in, not of the app.
 */
public class Store {
    /** Life of an access token. */
    public static final long ACCESS_TOKEN_MILLIS = 2L * 60 * 60 * 1000;
    /** Life of a refresh token. */
    public static final long REFRESH_TOKEN_MILLIS = 30L * 24 * 60 * 60 * 1000;
    /** Life of an SMS code. */
    public static final long SMS_CODE_MILLIS = 10L * 60 * 1000;

    public static class User {
        public final int id;
        public final String phone;
        public String password;          // null: the user has only logged in by SMS code
        public String nickName;
        public String realName = "";
        public String headImgUrl = "";
        public String idCardNo = "";
        public int gender;
        public int typeId = 1;
        public String typeName = MainTabRoutes.GRADE_NAMES[1];
        public String group = "user";
        public String mobileMAC = "";
        public String inviterToken = "";
        public String registrationId;    // push registration id, set by registerNotification

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
            this.nickName = phone.length() == 11
                    ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
        }
    }

    public static class Session {
        public final User user;
        public final String accessToken;
        public final String refreshToken;
        public final long issuedTime;
        public long expiredTime;          // access token expiry, ms since the epoch
        public long refreshExpiredTime;
        public boolean revoked;           // replaced by a refresh

        Session(User user, long now) {
            this.user = user;
            this.accessToken = UUID.randomUUID().toString().replace("-", "");
            this.refreshToken = UUID.randomUUID().toString().replace("-", "");
            this.issuedTime = now;
            this.expiredTime = now + ACCESS_TOKEN_MILLIS;
            this.refreshExpiredTime = now + REFRESH_TOKEN_MILLIS;
        }

        public boolean accessValid(long now) {
            return !revoked && now < expiredTime;
        }

        public boolean refreshValid(long now) {
            return !revoked && now < refreshExpiredTime;
        }
    }

    public static class SmsCode {
        public final String phone;
        public final String code;
        public final String smsToken;
        public final long sentTime;
        public boolean used;
        public boolean checked;           // checked by checkSmsCode: its smsToken may reset the password

        SmsCode(String phone, String code, String smsToken, long sentTime) {
            this.phone = phone;
            this.code = code;
            this.smsToken = smsToken;
            this.sentTime = sentTime;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, Session> byAccess = new LinkedHashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, SmsCode> smsByPhone = new HashMap<>();
    private int nextUserId = 10001;
    /** Orders of all users (OrderRoutes); guarded by this store. */
    public final List<OrderRoutes.Order> orders = new ArrayList<>();
    /** After-sales requests (OrderRoutes); guarded by this store. */
    public final List<OrderRoutes.AfterSale> afterSales = new ArrayList<>();
    /** Lotteries, their tickets and orders, entertainment points (LotteryRoutes). */
    public final LotteryRoutes.Lotteries lotteries = new LotteryRoutes.Lotteries();
    /** Invitations, user types and brokers (ShareRoutes). */
    public final ShareRoutes.Invites invites = new ShareRoutes.Invites();

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** The user with this id, or null. */
    public synchronized User userById(Integer id) {
        for (User u : usersByPhone.values()) if (id != null && u.id == id) return u;
        return null;
    }

    public synchronized User createUser(String phone, String password) {
        if (usersByPhone.containsKey(phone)) {
            throw new AuctionServer.Failure(400, "该手机号已注册");
        }
        User user = new User(nextUserId++, phone);
        user.password = password;
        usersByPhone.put(phone, user);
        return user;
    }

    /**
     * Sends (stores) a new 4-digit code for the phone (the 4 boxes of VerificationCodeActivity),
     * replacing the previous one.
     */
    public synchronized SmsCode newSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));
        SmsCode sms = new SmsCode(phone, code, UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis());
        smsByPhone.put(phone, sms);
        return sms;
    }

    /** The last code sent to the phone, or null. */
    public synchronized SmsCode smsCode(String phone) {
        return smsByPhone.get(phone);
    }

    /**
     * Checks the last code sent to the phone (and its smsToken, when one is given) and uses it
     * up; fails with code 400 otherwise.
     */
    public synchronized void consumeSmsCode(String phone, String code, String smsToken) {
        SmsCode sms = smsByPhone.get(phone);
        if (sms == null || sms.used || code == null || !sms.code.equals(code.trim())
                || (smsToken != null && !smsToken.isEmpty() && !sms.smsToken.equals(smsToken))) {
            throw new AuctionServer.Failure(400, "验证码错误");
        }
        if (System.currentTimeMillis() - sms.sentTime > SMS_CODE_MILLIS) {
            throw new AuctionServer.Failure(400, "验证码已过期");
        }
        sms.used = true;
    }

    /** The code sent with this smsToken, or null. */
    public synchronized SmsCode smsCodeOfToken(String smsToken) {
        for (SmsCode sms : smsByPhone.values()) {
            if (sms.smsToken.equals(smsToken)) return sms;
        }
        return null;
    }

    public synchronized Session newSession(User user) {
        Session session = new Session(user, System.currentTimeMillis());
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        return session;
    }

    public synchronized Session sessionOf(String accessToken) {
        return accessToken == null ? null : byAccess.get(accessToken);
    }

    public synchronized Session sessionOfRefresh(String refreshToken) {
        return refreshToken == null ? null : byRefresh.get(refreshToken);
    }

    /** The user of a valid (known, unexpired, not replaced) access token, or null. */
    public synchronized User userOf(String accessToken) {
        Session session = sessionOf(accessToken);
        return session != null && session.accessValid(System.currentTimeMillis()) ? session.user : null;
    }

    /**
     * Replaces the session of a valid refresh token by a new one; when accessToken is given it
     * must belong to the same session. Fails with code 400 otherwise.
     */
    public synchronized Session refresh(String accessToken, String refreshToken) {
        Session old = sessionOfRefresh(refreshToken);
        if (old == null || !old.refreshValid(System.currentTimeMillis())
                || (accessToken != null && !accessToken.isEmpty() && !old.accessToken.equals(accessToken))) {
            throw new AuctionServer.Failure(400, "登录已失效，请重新登录");
        }
        old.revoked = true;
        return newSession(old.user);
    }

    public synchronized boolean expireAccessToken(String accessToken) {
        Session session = byAccess.get(accessToken);
        if (session == null) return false;
        session.expiredTime = System.currentTimeMillis() - 1;
        return true;
    }

    public synchronized int expireTokens(String phone) {
        int count = 0;
        for (Session session : byAccess.values()) {
            if (session.user.phone.equals(phone) && session.accessValid(System.currentTimeMillis())) {
                session.expiredTime = System.currentTimeMillis() - 1;
                count++;
            }
        }
        return count;
    }

    public synchronized List<Session> sessions(String phone) {
        List<Session> list = new ArrayList<>();
        for (Session session : byAccess.values()) {
            if (session.user.phone.equals(phone)) list.add(session);
        }
        return list;
    }
}
