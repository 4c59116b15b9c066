package com.galbeto.auction.standin;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.InviteCodeResults;
import com.galbeto.auction.model.InviteListResults;
import com.galbeto.auction.model.UserTypeResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's invite endpoints (invite codes, invitees, user types and partners' invite
 * lists, invitee details and the broker upgrade), each named after its AuctionApi method. Part of
 * the stand-in, not of the app. Data lives in {@link Store#invites}. A user's type is 0 for a
 * normal member; an invitee's level is their member grade ({@link Store.User#typeId}: 2 platinum,
 * 3 diamond). What an invitee spent is what they paid on their auction orders; no rewards are
 * recorded, so the details' logs stay empty.
 */
public final class ShareRoutes {

    /** brokerType of an invitee made the partner's broker (0 member, 1 partner, 10 broker). */
    public static final int BROKER = 10;

    /** The invite link of the share page; the inviter token names the inviter. */
    public static final String SHARE_URL = "http://app.example/html/share/share.html?inviterToken=";

    /** Who invited whom, when, each user's type (0 normal member; 1, 2, 10 partners), brokers. */
    public static class Invites {
        public final Map<Integer, List<Store.User>> invitees = new LinkedHashMap<>();
        public final Map<Integer, String> invitedTime = new HashMap<>();
        public final Map<Integer, Integer> types = new HashMap<>();
        public final Map<Integer, Integer> brokerTypes = new HashMap<>();

        /** Records that inviter invited invitee (as a register with the inviter's token does). */
        public synchronized void invite(Store.User inviter, Store.User invitee) {
            invitees.computeIfAbsent(inviter.id, k -> new ArrayList<>()).add(invitee);
            invitedTime.put(invitee.id, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            invitee.inviterToken = token(inviter);
        }

        public synchronized List<Store.User> of(Store.User inviter) {
            return new ArrayList<>(invitees.getOrDefault(inviter.id, new ArrayList<>()));
        }

        public synchronized void setType(Store.User user, int type) {
            types.put(user.id, type);
        }

        public synchronized int type(Store.User user) {
            return types.getOrDefault(user.id, 0);
        }
    }

    private ShareRoutes() {
    }

    /** The user's own inviter token, the one their invite link carries. */
    public static String token(Store.User user) {
        return "INV" + user.id;
    }

    static String partnerToken(Store.User user) {
        return "PT" + user.id;
    }

    static void install(AuctionServer server) {
        Store store = server.store();
        Invites data = store.invites;
        String base = "/business-inviter/std/app";

        // getInviteCode(): the user's invite link (the QR code encodes it).
        server.route(base + "/user/invite/code", req -> {
            Store.User user = server.requireUser(req);
            InviteCodeResults.DataBean bean = new InviteCodeResults.DataBean();
            bean.setUrl(SHARE_URL + token(user));
            InviteCodeResults result = new InviteCodeResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // getUserType(): the user's type; partners get the token their invite lists ask with.
        server.route(base + "/user/type", req -> {
            Store.User user = server.requireUser(req);
            UserTypeResults.DataBean bean = new UserTypeResults.DataBean();
            bean.setType(data.type(user));
            bean.setPartnerToken(data.type(user) == 0 ? null : partnerToken(user));
            UserTypeResults result = new UserTypeResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // getInviteList(page, limit): the users this user invited; data.page is the page count.
        server.route(base + "/user/invite/list", req -> {
            Store.User user = server.requireUser(req);
            int limit = Math.max(1, (int) req.longParam("limit"));
            List<Store.User> all = data.of(user);
            List<InviteListResults.DataBean.EntryBean> entries = new ArrayList<>();
            for (Store.User u : LotteryRoutes.page(all, Math.max(1, (int) req.longParam("page")), limit)) {
                InviteListResults.DataBean.EntryBean e = new InviteListResults.DataBean.EntryBean();
                e.setUserName(name(u));
                e.setInviterTime(data.invitedTime.get(u.id));
                e.setLogs(new ArrayList<>());
                entries.add(e);
            }
            InviteListResults.DataBean bean = new InviteListResults.DataBean();
            bean.setEntry(entries);
            bean.setPage(LotteryRoutes.pages(all.size(), limit));
            InviteListResults result = new InviteListResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // getPartnerInviteList(partnerToken, page, limit, type): a partner's invitees of the
        // type's level.
        server.route(base + "/partner/invite/list", req -> {
            Store.User user = partner(server, req);
            return partnerList(store, level(data, user, req), req);
        });

        // searchPartnerInvite(partnerToken, phone, page, limit): the partner's invitees whose
        // phone contains the digits.
        server.route(base + "/partner/invite/search", req -> {
            Store.User user = partner(server, req);
            String phone = AuctionServer.required(req, "phone");
            List<Store.User> found = new ArrayList<>();
            for (Store.User u : data.of(user)) if (u.phone.contains(phone)) found.add(u);
            return partnerList(store, found, req);
        });

        // getPartnerInviteDetails(partnerToken, userId, type): one invitee of the partner of the
        // type's level, with the one who invited them, their own invitees by grade and their paid
        // orders.
        server.route(base + "/partner/invite/details", req -> {
            Store.User user = partner(server, req);
            Store.User invitee = invitee(level(data, user, req), (int) req.longParam("userId"));
            Store.User referrer = user;
            for (Store.User u : data.of(user)) if (token(u).equals(invitee.inviterToken)) referrer = u;
            List<Store.User> theirs = data.of(invitee);
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("phone", invitee.phone);
            dto.put("type", invitee.typeId);
            dto.put("brokerType", data.brokerTypes.getOrDefault(invitee.id, 0));
            dto.put("inviterPhone", referrer.phone);
            dto.put("inviterNum", theirs.size());
            dto.put("inviterPlatinumNum", ofGrade(theirs, 2));
            dto.put("inviterDiamondNum", ofGrade(theirs, 3));
            dto.put("orderPrice", orderPrice(store, Collections.singletonList(invitee)));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("inviteToken", token(invitee));
            bean.put("detailsDto", dto);
            bean.put("logs", new ArrayList<>());
            bean.put("orderlist", paidOrders(store, invitee));
            return AuctionServer.ok((Object) bean);
        });

        // upgradeBroker(inviteToken): the caller's invitee becomes the caller's broker.
        server.route(base + "/partner/broker/upgrade", req -> {
            Store.User user = server.requireUser(req);
            String inviteToken = AuctionServer.required(req, "inviteToken");
            synchronized (data) {
                for (Store.User u : data.of(user)) {
                    if (token(u).equals(inviteToken)) {
                        if (data.brokerTypes.getOrDefault(u.id, 0) != 0) {
                            throw new AuctionServer.Failure(400, "已是经纪人");
                        }
                        data.brokerTypes.put(u.id, BROKER);
                        return AuctionServer.ok(new BaseResults());
                    }
                }
            }
            throw new AuctionServer.Failure(400, "不是您邀请的会员");
        });
    }

    private static Store.User partner(AuctionServer server, Request req) {
        Store.User user = server.requireUser(req);
        if (!partnerToken(user).equals(req.param("partnerToken"))) {
            throw new AuctionServer.Failure(400, "合伙人身份无效");
        }
        return user;
    }

    private static Store.User invitee(List<Store.User> users, int userId) {
        for (Store.User u : users) if (u.id == userId) return u;
        throw new AuctionServer.Failure(400, "不是您邀请的会员");
    }

    /** The request's type of invitees: 0 the partner's own, 1 the second level (theirs). */
    private static List<Store.User> level(Invites data, Store.User user, Request req) {
        if (req.longParam("type") != 1) return data.of(user);
        List<Store.User> second = new ArrayList<>();
        for (Store.User u : data.of(user)) second.addAll(data.of(u));
        return second;
    }

    private static Map<String, Object> partnerList(Store store, List<Store.User> users, Request req) {
        Invites data = store.invites;
        int limit = Math.max(1, (int) req.longParam("limit"));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Store.User u : LotteryRoutes.page(users, Math.max(1, (int) req.longParam("page")), limit)) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("userId", u.id);
            e.put("nickName", name(u));
            e.put("phone", u.phone);
            e.put("inviterTime", data.invitedTime.get(u.id));
            entries.add(e);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("entry", entries);
        bean.put("page", LotteryRoutes.pages(users.size(), limit));
        bean.put("platinum", ofGrade(users, 2));
        bean.put("diamond", ofGrade(users, 3));
        bean.put("orderPrice", orderPrice(store, users));
        return AuctionServer.ok((Object) bean);
    }

    /** How many of the users have the member grade. */
    private static int ofGrade(List<Store.User> users, int grade) {
        int count = 0;
        for (Store.User u : users) if (u.typeId == grade) count++;
        return count;
    }

    /** The user's paid auction orders, oldest first: what was paid, the item and the order's time. */
    private static List<Map<String, Object>> paidOrders(Store store, Store.User user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (OrderRoutes.Order o : store.orders) {
                long paid = OrderRoutes.paid(o);
                if (!o.phone.equals(user.phone) || paid == 0) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("paidAmount", paid);
                row.put("introduce", o.itemName);
                row.put("time", o.countdownTime);
                rows.add(row);
            }
        }
        return rows;
    }

    /** What the users paid on their auction orders, in all. */
    private static long orderPrice(Store store, List<Store.User> users) {
        long total = 0;
        for (Store.User u : users) {
            for (Map<String, Object> row : paidOrders(store, u)) total += (Long) row.get("paidAmount");
        }
        return total;
    }

    private static String name(Store.User u) {
        return u.nickName != null ? u.nickName : u.phone;
    }
}
