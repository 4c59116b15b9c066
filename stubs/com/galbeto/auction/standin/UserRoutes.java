package com.galbeto.auction.standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's endpoints of the user profile (nickname, gender, password, avatar) and
 * the address book, each named after its AuctionApi method. Part of the stand-in, not of the app.
 */
final class UserRoutes {

    private UserRoutes() {
    }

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
                        throw new AuctionServer.Failure(400, "原密码错误 / wrong old password");
                    }
                    if (newPassword.length() < 6 || newPassword.length() > 20) {
                        throw new AuctionServer.Failure(400, "密码须为6-20位 / password must be 6-20 characters");
                    }
                    user.password = newPassword;
                } else if (req.param("gender") != null) {
                    long gender = req.longParam("gender");
                    if (gender != 0 && gender != 1) {
                        throw new AuctionServer.Failure(400, "性别错误 / gender must be 0 or 1");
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
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"\r\n(?:[^\r\n]+\r\n)*\r\n").matcher(body);
            String boundary = body.isEmpty() ? "" : body.substring(0, body.indexOf("\r\n"));
            if (!m.find() || body.indexOf(boundary, m.end()) - 2 <= m.end()) {
                throw new AuctionServer.Failure(400, "请选择图片 / no image in the request");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                user.headImgUrl = "http://img.auction.example/avatar/" + user.id + "/" + m.group(1);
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
        server.route("/business-address/std/app/api/v1/app/user/address/delete", req -> {
            Store.User user = server.requireUser(req);
            synchronized (store) {
                books.get(user.id).remove(find(books, user, req.longParam("addressId")));
                return AuctionServer.ok((Object) true);
            }
        });
    }

    private static Map<String, Object> find(Map<Integer, List<Map<String, Object>>> books, Store.User user, long id) {
        for (Map<String, Object> a : books.getOrDefault(user.id, new ArrayList<>())) {
            if (((Integer) a.get("addressId")) == id) return a;
        }
        throw new AuctionServer.Failure(400, "地址不存在 / no such address");
    }

    private static void fill(Map<String, Object> address, Request req) {
        String phone = AuctionServer.required(req, "telephone");
        if (!phone.matches("1\\d{10}")) {
            throw new AuctionServer.Failure(400, "手机号格式错误 / invalid phone number");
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
