package com.galbeto.auction.standin;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.CommenBooleanResults;
import com.galbeto.auction.model.CommenResults;
import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.model.UserInfoResults;
import com.galbeto.auction.model.VcodeResults;

/**
 * The stand-in server's endpoints of the start and the account (SMS code, logins, register,
 * token refresh, user info, push registration), each named after its AuctionApi method. Part of
 * the stand-in, not of the app.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void install(AuctionServer server) {
        Store store = server.store();

        // getVerificationCode(phone): a new 4-digit code per request, kept per phone.
        server.route("/service-sms/std/app/sms/vcode", req -> {
            String phone = phone(req, "phone");
            Store.SmsCode sms = store.newSmsCode(phone);
            VcodeResults.DataBean data = new VcodeResults.DataBean();
            data.setSmstoken(sms.smsToken);
            VcodeResults result = new VcodeResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });

        // loginByMobile(name, code, smsToken, deviceId, location): creates the user on first login.
        server.route("/login/mobile", req -> {
            String phone = phone(req, "name");
            store.consumeSmsCode(phone, AuctionServer.required(req, "code"), req.param("smsToken"));
            Store.User user;
            boolean newUser;
            synchronized (store) {
                user = store.user(phone);
                newUser = user == null;
                if (newUser) user = store.createUser(phone, null);
            }
            LoginResults result = login(store, user, req);
            result.getData().setNewUser(newUser);
            return result;
        });

        // loginByPassword(name, password, deviceId, location)
        server.route("/login/password", req -> {
            String phone = AuctionServer.required(req, "name");
            String password = req.param("password");
            Store.User user = store.user(phone);
            if (user == null || user.password == null || !user.password.equals(password)) {
                throw new AuctionServer.Failure(400, "用户名或密码错误");
            }
            return login(store, user, req);
        });

        // register(smsString, name, password, smsCode): smsString is the smstoken of the code.
        server.route("/regist", req -> {
            String phone = phone(req, "name");
            String password = req.param("password");
            if (password == null || password.length() < 6 || password.length() > 20) {
                throw new AuctionServer.Failure(400, "密码须为6-20位");
            }
            if (store.user(phone) != null) {
                throw new AuctionServer.Failure(400, "该手机号已注册");
            }
            store.consumeSmsCode(phone, AuctionServer.required(req, "smsCode"), req.param("smsString"));
            store.createUser(phone, password);
            return AuctionServer.ok(new BaseResults());
        });

        // checkSmsCode(smsString, phone, smsCode): forgotten login password, step 1; uses the code up
        // and lets its smsToken reset the password of that phone.
        server.route("/business-app-user/std/app/api/v1/app/check/code", req -> {
            String phone = phone(req, "phone");
            if (store.user(phone) == null) {
                throw new AuctionServer.Failure(400, "该手机号未注册");
            }
            store.consumeSmsCode(phone, AuctionServer.required(req, "smsCode"), req.param("smsString"));
            synchronized (store) {
                store.smsCode(phone).checked = true;
            }
            CommenBooleanResults result = AuctionServer.ok(new CommenBooleanResults());
            result.setMsg("验证成功");
            return result;
        });

        // resetLoginPassword(smsToken, password): step 2, once per checked code.
        server.route("/business-app-user/std/app/api/v1/app/user/password/forget", req -> {
            String password = req.param("password");
            if (password == null || password.length() < 6 || password.length() > 20) {
                throw new AuctionServer.Failure(400, "密码须为6-20位");
            }
            synchronized (store) {
                Store.SmsCode sms = store.smsCodeOfToken(AuctionServer.required(req, "smsToken"));
                if (sms == null || !sms.checked) {
                    throw new AuctionServer.Failure(400, "请先验证手机号");
                }
                sms.checked = false;
                store.user(sms.phone).password = password;
            }
            CommenBooleanResults result = AuctionServer.ok(new CommenBooleanResults());
            result.setMsg("密码已重置");
            return result;
        });

        // getRegisterRule(): the registration agreement, an HTML page.
        server.route("/business-app-user/std/app/api/v1/app/register/rule", req ->
                "<h3>用户注册协议</h3><p>注册即表示您同意遵守本平台的拍卖规则。</p>");

        // refreshToken(accessString, refreshSign, location): new token pair, the old one stops
        // working. A missing refreshSign is refused as an unknown one.
        server.route("/user/login/refreshToken", req -> {
            Store.Session session = store.refresh(req.param("accessString"), req.param("refreshSign"));
            return loginResults(store, session);
        });

        // logout(location): ends the session of the accessToken header.
        server.route("/user/logout", req -> {
            server.requireUser(req);
            synchronized (store) {
                store.sessionOf(req.accessToken()).revoked = true;
            }
            return AuctionServer.ok(new CommenResults());
        });

        // getUserInfo(): by the accessToken header.
        server.route("/business-app-user/std/app/api/v1/app/user/info", req -> {
            Store.User user = server.requireUser(req);
            UserInfoResults.DataBean data = new UserInfoResults.DataBean();
            synchronized (store) {
                data.setUserName(user.phone);
                data.setName(user.phone);
                data.setRealName(user.realName);
                data.setHeadImgUrl(user.headImgUrl);
                data.setTypeName(user.typeName);
            }
            UserInfoResults result = new UserInfoResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });

        // updateNickName(nickName): renames the user of the accessToken header.
        server.route("/business-app-user/std/app/api/v1/app/user/info/update", req -> {
            Store.User user = server.requireUser(req);
            String nickName = req.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                throw new AuctionServer.Failure(400, "昵称不能为空");
            }
            synchronized (store) {
                user.nickName = nickName.trim();
            }
            return AuctionServer.ok(new CommenBooleanResults());
        });

        // registerNotification(registrationId): the push registration id of the user.
        server.route("/business-notification/std/app/api/v1/notification", req -> {
            Store.User user = server.requireUser(req);
            String registrationId = AuctionServer.required(req, "registrationId");
            synchronized (store) {
                user.registrationId = registrationId;
            }
            return AuctionServer.ok(new CommenResults());
        });
    }

    private static String phone(Request req, String name) {
        String phone = AuctionServer.required(req, name);
        if (!phone.matches("1\\d{10}")) {
            throw new AuctionServer.Failure(400, "手机号格式错误");
        }
        return phone;
    }

    private static LoginResults login(Store store, Store.User user, Request req) {
        String deviceId = req.param("deviceId");
        synchronized (store) {
            if (deviceId != null) user.mobileMAC = deviceId;
        }
        return loginResults(store, store.newSession(user));
    }

    private static LoginResults loginResults(Store store, Store.Session session) {
        Store.User user = session.user;
        LoginResults.DataBean data = new LoginResults.DataBean();
        synchronized (store) {
            data.setUserId(user.id);
            data.setUserName(user.phone);
            data.setName(user.phone);
            data.setTypeId(user.typeId);
            data.setTypeName(user.typeName);
            data.setGroup(user.group);
            data.setMobileMAC(user.mobileMAC);
            data.setHeadImgUrl(user.headImgUrl);
            data.setRealName(user.realName);
            data.setGender(user.gender);
            data.setNickName(user.nickName);
            data.setIdCardNo(user.idCardNo);
            data.setInviterToken(ShareRoutes.token(user)); // the token the user's own share links carry
        }
        data.setAccessToken(session.accessToken);
        data.setRefreshToken(session.refreshToken);
        data.setIssuedTime(session.issuedTime);
        data.setExpiredTime(session.expiredTime);
        LoginResults result = new LoginResults();
        result.setData(data);
        return AuctionServer.ok(result);
    }
}
