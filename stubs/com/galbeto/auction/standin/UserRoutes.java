/*
 * Registers the handlers for profile edits, the avatar, the address book, real-name verification,
 * appraisal requests and the FAQ page, keeping their state in maps that are local to install and
 * installIdentity, keyed by user id and guarded by synchronizing on the Store. Within a user's
 * address book, the first address added becomes the default, and saving an address as default
 * clears the flag on the others. Real-name verification runs in two calls: identification stores
 * the pending data and sends a code through the Store, and the code call checks the last code for
 * that phone before copying the name and id number onto the user. An appraisal starts as a draft
 * from the token call, collects images, and on save becomes a status 1 entry whose wallet payment
 * callback sets status 2.
 */
package com.galbeto.auction.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of the user profile (nickname, gender, password, avatar) and
 * the address book, each named after its AuctionApi method. Part of the stand-in, not of the app.
 */
final class UserRoutes {

    private UserRoutes() {
    }

    /** The fee of an appraisal request, in entertainment points (the app pays it as such). */
    static final long APPRAISAL_FEE = 100;

    /** The questions the FAQ page answers. */
    static final String[][] FAQ = {
            {"如何参与竞拍？", "缴纳保证金后即可在拍卖会中出价。"},
            {"保证金何时退还？", "未成交的拍品在拍卖结束后退还保证金。"},
    };

    static void install(AuctionServer server) {
        Store store = server.store();
        Map<Integer, List<Map<String, Object>>> books = new HashMap<>();
        int[] nextAddressId = {1};

        // updateNickName(nickName) / updateGender(gender) / changePassword(oldPassword, newPassword):
        // one path, told apart by the fields sent.
        server.route("/business-app-user/std/app/api/v1/app/user/info/update", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                if (req.param("newPassword") != null) {
                    String newPassword = req.param("newPassword");
                    if (user.password != null && !user.password.equals(req.param("oldPassword"))) {
                        throw new AuctionServer.Failure(400, "原密码错误");
                    }
                    if (newPassword.length() < 6 || newPassword.length() > 20) {
                        throw new AuctionServer.Failure(400, "密码须为6-20位");
                    }
                    user.password = newPassword;
                } else if (req.param("gender") != null) {
                    long gender = req.longParam("gender");
                    if (gender != 0 && gender != 1) {
                        throw new AuctionServer.Failure(400, "性别错误");
                    }
                    user.gender = (int) gender;
                } else {
                    String nickName = req.param("nickName");
                    if (nickName == null || nickName.trim().isEmpty()) {
                        throw new AuctionServer.Failure(400, "昵称不能为空");
                    }
                    user.nickName = nickName.trim();
                }
            }
            return AuctionServer.ok((Object) null);
        });

        // uploadAvatar(path, namePrefix, file): stores the image's url as the user's avatar.
        server.route("/business-app-user/std/app/api/v1/app/user/image", req -> {
            Store.User user = server.requireUser(req);
            String url = server.keepUpload(req, "/avatar/" + user.id);
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                user.headImgUrl = url;
                data.put("headImgUrl", user.headImgUrl);
            }
            return AuctionServer.ok(data);
        });

        // getAddressList(pageNumber, pageSize): the user's addresses, default first.
        server.route("/business-address/std/app/api/v1/app/user/address/all", req -> {
            Store.User user = server.requireUser(req);
            int page = (int) Math.max(1, req.longParam("pageNumber"));
            int size = (int) Math.max(1, req.longParam("pageSize"));
            synchronized (store) {
                List<Map<String, Object>> all = new ArrayList<>(books.computeIfAbsent(user.id, k -> new ArrayList<>()));
                all.sort((a, b) -> Boolean.compare((Boolean) b.get("state"), (Boolean) a.get("state")));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
                data.put("totalPage", (all.size() + size - 1) / size);
                return AuctionServer.ok(data);
            }
        });

        // addAddress(consignee, isDefault, zipCode, telephone, province, city, area, street)
        server.route("/business-address/std/app/api/v1/app/user/add/address", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                Map<String, Object> address = new LinkedHashMap<>();
                address.put("addressId", nextAddressId[0]++);
                address.put("addressToken", "addr-" + address.get("addressId"));
                fill(address, req);
                List<Map<String, Object>> book = books.computeIfAbsent(user.id, k -> new ArrayList<>());
                if (book.isEmpty()) address.put("state", true);
                if ((Boolean) address.get("state")) book.forEach(a -> a.put("state", false));
                book.add(address);
                return AuctionServer.ok(Map.of("addressId", address.get("addressId")));
            }
        });

        // updateAddress(addressId, isDefault, consignee, zipCode, telephone, province, city, area, street)
        server.route("/business-address/std/app/api/v1/app/user/address/update", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                Map<String, Object> address = find(books, user, req.longParam("addressId"));
                List<Map<String, Object>> book = books.get(user.id);
                fill(address, req);
                if ((Boolean) address.get("state")) book.forEach(a -> a.put("state", a == address));
                return AuctionServer.ok(Map.of("addressId", address.get("addressId")));
            }
        });

        // deleteAddress(addressId)
        installIdentity(server);

        // getQuestionHtml(): the FAQ page, one paragraph a question, from the questions kept here.
        server.route("/business-app-user/std/app/api/v1/app/question", req -> {
            StringBuilder html = new StringBuilder();
            for (String[] qa : FAQ) {
                html.append("<p><b>").append(qa[0]).append("</b><br/>").append(qa[1]).append("</p>");
            }
            return html.toString();
        });

        server.route("/business-address/std/app/api/v1/app/user/address/delete", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                books.get(user.id).remove(find(books, user, req.longParam("addressId")));
                return AuctionServer.ok((Object) true);
            }
        });
    }

    /** Real-name verification (identification, then the SMS code) and appraisal requests. */
    static void installIdentity(AuctionServer server) {
        Store store = server.store();
        Map<Integer, Map<String, String>> pendingIdentity = new HashMap<>();
        Map<Integer, Map<String, Object>> drafts = new HashMap<>();
        Map<Integer, List<Map<String, Object>>> appraisals = new HashMap<>();
        long[] nextId = {1};

        // verifyRealName(name, idCode, phone, acctId): checks the data and sends a code to phone.
        server.route("/business-app-user/std/app/api/v1/app/user/identification", req -> {
            Store.User user = server.requireUser(req);
            String name = AuctionServer.required(req, "name");
            String idCode = AuctionServer.required(req, "idCode");
            String phone = AuctionServer.required(req, "phone");
            String card = AuctionServer.required(req, "acctId").replace(" ", "");
            if (!idCode.matches("\\d{17}[\\dXx]")) {
                throw new AuctionServer.Failure(400, "身份证号格式错误");
            }
            if (!phone.matches("1\\d{10}") || !card.matches("\\d{12,19}")) {
                throw new AuctionServer.Failure(400, "手机号或银行卡号错误");
            }
            synchronized (store) {
                Map<String, String> pending = new HashMap<>();
                pending.put("name", name);
                pending.put("idCode", idCode.toUpperCase());
                pending.put("phone", phone);
                pendingIdentity.put(user.id, pending);
            }
            store.newSmsCode(phone);
            return AuctionServer.ok((Object) null);
        });

        // confirmRealNameCode(code): the code sent by verifyRealName; sets the user's real name.
        server.route("/business-app-user/std/app/api/v1/app/user/identification/code", req -> {
            Store.User user = server.requireUser(req);
            String code = AuctionServer.required(req, "code");
            synchronized (store) {
                Map<String, String> pending = pendingIdentity.get(user.id);
                Store.SmsCode sms = pending == null ? null : store.smsCode(pending.get("phone"));
                if (sms == null || sms.used || !sms.code.equals(code)) {
                    throw new AuctionServer.Failure(400, "验证码错误");
                }
                sms.used = true;
                pendingIdentity.remove(user.id);
                user.realName = pending.get("name");
                user.idCardNo = pending.get("idCode");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("name", user.realName);
                data.put("idCode", user.idCardNo);
                data.put("accessToken", req.accessToken());
                return AuctionServer.ok(data);
            }
        });

        // getAppraisalToken(code): the user's open appraisal draft, made on first call.
        server.route("/business-appraisal/std/app/api/v1/appraisal/token", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                return AuctionServer.ok(drafts.computeIfAbsent(user.id, k -> {
                    Map<String, Object> draft = new LinkedHashMap<>();
                    draft.put("appraisalToken", "appraisal-" + user.id + "-" + nextId[0]++);
                    draft.put("imgUrls", new ArrayList<Map<String, Object>>());
                    draft.put("name", "");
                    draft.put("size", "");
                    draft.put("years", "");
                    return draft;
                }));
            }
        });

        // uploadAppraisalImage(appraisalToken, file): adds the image to the draft.
        server.route("/business-appraisal/std/app/api/v1/upload/appraisal/img", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                Map<String, Object> draft = draft(drafts, user, req.param("appraisalToken"));
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("id", nextId[0]++);
                image.put("imgUrl", server.keepUpload(req, "/appraisal/" + image.get("id")));
                image.put("upload", true);
                images(draft).add(image);
                return AuctionServer.ok(Map.of("id", image.get("id"), "url", image.get("imgUrl")));
            }
        });

        // deleteAppraisalImage(appraisalToken, accessoryId)
        server.route("/business-appraisal/std/app/api/v1/delete/appraisal/img", req -> {
            Store.User user = server.requireUser(req);
            long id = req.longParam("accessoryId");
            synchronized (store) {
                if (!images(draft(drafts, user, req.param("appraisalToken"))).removeIf(i -> (Long) i.get("id") == id)) {
                    throw new AuctionServer.Failure(400, "图片不存在");
                }
                return AuctionServer.ok((Object) null);
            }
        });

        // saveAppraisal(appraisalToken, name, size, years): submits the draft (status 1); its fee
        // is a wallet payment, and paying it makes the request await appraisal (status 2).
        server.route("/business-appraisal/std/app/api/v1/save/appraisal", req -> {
            Store.User user = server.requireUser(req);
            String name = AuctionServer.required(req, "name");
            synchronized (store) {
                Map<String, Object> draft = draft(drafts, user, req.param("appraisalToken"));
                List<Map<String, Object>> images = images(draft);
                if (images.isEmpty()) {
                    throw new AuctionServer.Failure(400, "请上传图片");
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("name", name);
                entry.put("size", req.param("size"));
                entry.put("years", req.param("years"));
                entry.put("imgUrl", images.get(0).get("imgUrl"));
                entry.put("imageCount", images.size());
                entry.put("createTime", System.currentTimeMillis());
                entry.put("status", 1);
                entry.put("paymentNo", WalletRoutes.createPayment(server, user, "鉴定费", 0, 0, APPRAISAL_FEE,
                        () -> entry.put("status", 2)));
                appraisals.computeIfAbsent(user.id, k -> new ArrayList<>()).add(0, entry);
                drafts.remove(user.id);
                return AuctionServer.ok(Map.of("paymentNo", entry.get("paymentNo")));
            }
        });

        // getAppraisalMessages(page, limit): the user's appraisal requests, newest first.
        server.route("/business-appraisal/std/app/api/v1/appraisal/msg/list", req -> {
            Store.User user = server.requireUser(req);
            int page = (int) Math.max(1, req.longParam("page"));
            int limit = (int) Math.max(1, req.longParam("limit"));
            synchronized (store) {
                List<Map<String, Object>> all = appraisals.getOrDefault(user.id, new ArrayList<>());
                return AuctionServer.ok(Map.of("entries", new ArrayList<>(all.subList(
                        Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit)))));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> images(Map<String, Object> draft) {
        return (List<Map<String, Object>>) draft.get("imgUrls");
    }

    private static Map<String, Object> draft(Map<Integer, Map<String, Object>> drafts, Store.User user, String token) {
        Map<String, Object> draft = drafts.get(user.id);
        if (draft == null || !draft.get("appraisalToken").equals(token)) {
            throw new AuctionServer.Failure(400, "鉴定单不存在");
        }
        return draft;
    }

    private static Map<String, Object> find(Map<Integer, List<Map<String, Object>>> books, Store.User user, long id) {
        for (Map<String, Object> a : books.getOrDefault(user.id, new ArrayList<>())) {
            if (((Integer) a.get("addressId")) == id) return a;
        }
        throw new AuctionServer.Failure(400, "地址不存在");
    }

    private static void fill(Map<String, Object> address, Request req) {
        String phone = AuctionServer.required(req, "telephone");
        if (!phone.matches("1\\d{10}")) {
            throw new AuctionServer.Failure(400, "手机号格式错误");
        }
        address.put("consignee", AuctionServer.required(req, "consignee"));
        address.put("telephone", phone);
        address.put("province", AuctionServer.required(req, "province"));
        address.put("city", req.param("city") == null ? "" : req.param("city"));
        address.put("area", AuctionServer.required(req, "area"));
        address.put("street", AuctionServer.required(req, "street"));
        address.put("zipCode", req.param("zipCode") == null ? "" : req.param("zipCode"));
        address.put("state", "1".equals(req.param("isDefault")));
    }
}
