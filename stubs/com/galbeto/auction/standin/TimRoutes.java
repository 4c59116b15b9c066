package com.galbeto.auction.standin;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMChatServer;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupSystemElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * The live room on Tencent IM (TimChatActivity): how each user's bids show him (paddle number or
 * nickname), the session's video, the live lottery, and the room's IM group ("room-" + auctionId),
 * into which the server posts each bid (a custom element) and the new price (a group system
 * notice). It adds these to the live-room answer of LiveRoutes and to the bid of AuctionRoutes,
 * whose rules stay as they are. Part of the stand-in server, not of the app.
 */
public final class TimRoutes {

    static final String INFO = "/web-app-facade/std/app/api/v1/auction/live/info";
    static final String BID = "/business-bidding/std/app/api/v1/bidding/bid";
    /** The IM account the server posts bids under; group notices come from the group system. */
    public static final String ADMIN = "admin";
    public static final String SYSTEM = "@TIM#SYSTEM";

    private static final Gson GSON = new Gson();
    private static final Map<AuctionServer, Map<Long, Room>> ROOMS = new WeakHashMap<>();
    private static final Random RANDOM = new Random();

    /** One session's room state. */
    static final class Room {
        /** User id → 0 paddle number, 1 nickname. */
        final Map<Integer, Integer> display = new HashMap<>();
        final Map<Integer, Integer> paddles = new HashMap<>();
        /** The broadcast's address; null while the session is not broadcast. */
        String video;
        boolean lotteryOpen;
        /** User id → lottery number, in the order they entered. */
        final Map<Integer, String> tickets = new LinkedHashMap<>();
        final Map<Integer, Store.User> entrants = new HashMap<>();
    }

    private TimRoutes() {
    }

    static synchronized Room room(AuctionServer server, long auctionId) {
        Map<Long, Room> rooms = ROOMS.computeIfAbsent(server, s -> new HashMap<>());
        return rooms.computeIfAbsent(auctionId, id -> new Room());
    }

    /** How the user's bids show him in the session: his paddle number or his nickname. */
    static String info(AuctionServer server, AuctionRoutes.Auction a, Store.User user) {
        Room room = room(server, a.id);
        Integer display = room.display.get(user.id);
        return display != null && display == 0 ? String.valueOf(room.paddles.get(user.id)) : user.nickName;
    }

    // ---- the session's side (tests) -------------------------------------------------------

    /** The session is broadcast at this address (null: not broadcast). */
    public static void setVideo(AuctionServer server, long auctionId, String url) {
        room(server, auctionId).video = url;
    }

    /** Opens the live lottery and tells the room. */
    public static void openLottery(AuctionServer server, long auctionId) {
        Room room = room(server, auctionId);
        synchronized (room) {
            room.lotteryOpen = true;
            room.tickets.clear();
            room.entrants.clear();
        }
        notice(auctionId, map("type", "lottery", "status", 0));
    }

    /** Draws the winner among the entrants, tells the room and returns his number (null: none). */
    public static String drawLottery(AuctionServer server, long auctionId) {
        Room room = room(server, auctionId);
        String number;
        String user;
        synchronized (room) {
            room.lotteryOpen = false;
            if (room.tickets.isEmpty()) return null;
            List<Integer> ids = new ArrayList<>(room.tickets.keySet());
            int winner = ids.get(RANDOM.nextInt(ids.size()));
            number = room.tickets.get(winner);
            user = room.entrants.get(winner).nickName;
        }
        notice(auctionId, map("type", "lottery", "status", 2, "luckNum", number, "luckUser", user));
        return number;
    }

    // ---- endpoints ------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    static void install(AuctionServer server) {
        AuctionRoutes r = AuctionRoutes.of(server);

        // getLiveInfo: adds (where LiveRoutes gives none) the user's display choice, the leader as
        // bids show him, the video and the session's earlier bids.
        AuctionServer.Route info = server.routeAt(INFO);
        server.route(INFO, req -> {
            Object answer = info.handle(req);
            Map<String, Object> data = (Map<String, Object>) ((Map<String, Object>) answer).get("data");
            AuctionRoutes.Auction a = r.auction(Long.parseLong(req.param("auctionId").trim()));
            Room room = room(server, a.id);
            Store.User user = server.store().userOf(req.accessToken());
            synchronized (r) {
                Map<String, Object> acct = (Map<String, Object>) data.get("acctInfo");
                if (acct != null && user != null) acct.putIfAbsent("status", room.display.containsKey(user.id) ? 1 : 0);
                ((Map<String, Object>) data.get("auctionInfo")).putIfAbsent("broadcast", room.video != null ? 1 : 0);
                data.putIfAbsent("vedioInfo", map("liveVedioAddress", room.video));
                Map<String, Object> live = (Map<String, Object>) data.get("liveInfo");
                List<AuctionRoutes.Bid> bids = new ArrayList<>();
                for (AuctionRoutes.Item i : a.items) {
                    bids.addAll(i.bids);
                    if (live != null && ((Number) live.get("auctionItemId")).longValue() == i.id && i.leader() != null) {
                        live.putIfAbsent("info", info(server, a, i.leader().user));
                    }
                }
                bids.sort((x, y) -> Long.compare(x.time, y.time));
                List<Object> history = new ArrayList<>();
                for (AuctionRoutes.Bid b : bids) {
                    history.add(map("time", b.time, "from", "hx" + b.user.id, "to", LiveRoutes.room(a.id),
                            "message", String.valueOf(b.price),
                            "expand", map("nickName", info(server, a, b.user), "type", "bid")));
                }
                // The chat room's history when it has one, else the session's bids.
                if (((List<?>) data.getOrDefault("historyMsg", new ArrayList<>())).isEmpty()) data.put("historyMsg", history);
            }
            return answer;
        });

        // placeBid: the rules of AuctionRoutes; then each new bid and the new price reach the room.
        AuctionServer.Route bid = server.routeAt(BID);
        server.route(BID, req -> {
            server.requireUser(req);
            synchronized (r) {
                AuctionRoutes.Item i = r.itemByToken(AuctionServer.required(req, "itemToken"));
                int before = i.bids.size();
                Object answer = bid.handle(req);
                long auctionId = i.auction.id;
                for (AuctionRoutes.Bid b : new ArrayList<>(i.bids.subList(before, i.bids.size()))) {
                    TIMCustomElem row = new TIMCustomElem();
                    row.setData(GSON.toJson(map("info", info(server, i.auction, b.user), "price", b.price,
                            "time", b.time)).getBytes(StandardCharsets.UTF_8));
                    TIMChatServer.postGroupMessage(LiveRoutes.room(auctionId), ADMIN, row);
                }
                notice(auctionId, map("type", "bid", "auctionItemId", i.id,
                        "info", info(server, i.auction, i.leader().user),
                        "price", i.currentPrice, "nextPrice", i.nextBidPrice()));
                return answer;
            }
        });

        // setLiveDisplayType(auctionId, displayType): 0 paddle number (given on the first
        // choice), 1 nickname.
        server.route("/web-app-facade/std/app/api/v1/auction/live/display", req -> {
            Store.User user = server.requireUser(req);
            AuctionRoutes.Auction a = LiveRoutes.auction(r, req);
            long type = req.longParam("displayType");
            if (type != 0 && type != 1) throw new AuctionServer.Failure(400, "参数错误");
            Room room = room(server, a.id);
            synchronized (r) {
                room.display.put(user.id, (int) type);
                room.paddles.putIfAbsent(user.id, 1001 + room.paddles.size());
            }
            return AuctionServer.ok((Object) null);
        });

        // drawLiveLottery(auctionId): enters the open lottery; the user's number (the same on a
        // second call).
        server.route("/web-app-facade/std/app/api/v1/auction/live/lotto/draw", req -> {
            Store.User user = server.requireUser(req);
            Room room = room(server, LiveRoutes.auction(r, req).id);
            synchronized (room) {
                if (!room.lotteryOpen) throw new AuctionServer.Failure(400, "抽奖尚未开始");
                String number = room.tickets.get(user.id);
                if (number == null) {
                    do {
                        number = String.valueOf(100000 + RANDOM.nextInt(900000));
                    } while (room.tickets.containsValue(number));
                    room.tickets.put(user.id, number);
                    room.entrants.put(user.id, user);
                }
                return AuctionServer.ok(map("luckNum", number, "luckUser", ""));
            }
        });
    }

    /** A group system notice (UTF-8 JSON) into the session's room. */
    static void notice(long auctionId, Map<String, Object> notice) {
        TIMChatServer.postGroupMessage(LiveRoutes.room(auctionId), SYSTEM,
                new TIMGroupSystemElem(GSON.toJson(notice).getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
