package com.galbeto.auction.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Preview-only endpoints of the stand-in: preview sessions by broadcast type or by day (with their
 * items), a session's item categories, its items page by page, and a preview item's detail (with
 * its price cap). Sessions and items are AuctionRoutes' ones; bids, bid records and follows are
 * AuctionRoutes' endpoints. Part of the stand-in, not of the app. Prices are in fen.
 */
public final class PreviewRoutes {
    private static final Map<AuctionServer, PreviewRoutes> INSTANCES = new WeakHashMap<>();
    private static final int PAGE_SIZE = 10;

    /** Preview data of one session. */
    public static class Session {
        public final AuctionRoutes.Auction auction;
        public final int broadcast;
        public String name;
        public String videoUrl = "";

        Session(AuctionRoutes.Auction auction, int broadcast, String name) {
            this.auction = auction;
            this.broadcast = broadcast;
            this.name = name;
        }
    }

    /** Preview data of one item: its category and price cap (-1: none). */
    public static class ItemInfo {
        public int cateId;
        public String cateName = "";
        public long cap = -1;
        public Long endTime;
    }

    private final AuctionServer server;
    private final List<Session> sessions = new ArrayList<>();
    private final Map<Long, ItemInfo> infos = new LinkedHashMap<>();

    private PreviewRoutes(AuctionServer server) {
        this.server = server;
    }

    /** The preview data of a server started by AuctionServer.start(). */
    public static PreviewRoutes of(AuctionServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    public synchronized Session addSession(AuctionRoutes.Auction auction, int broadcast, String name) {
        Session s = new Session(auction, broadcast, name);
        sessions.add(s);
        return s;
    }

    /** Puts the item in a category and sets its cap (-1: none). */
    public synchronized ItemInfo setItem(AuctionRoutes.Item item, int cateId, String cateName, long cap) {
        ItemInfo info = info(item);
        info.cateId = cateId;
        info.cateName = cateName;
        info.cap = cap;
        return info;
    }

    private ItemInfo info(AuctionRoutes.Item item) {
        ItemInfo info = infos.get(item.id);
        if (info == null) infos.put(item.id, info = new ItemInfo());
        return info;
    }

    private Session session(long auctionId) {
        for (Session s : sessions) if (s.auction.id == auctionId) return s;
        throw new AuctionServer.Failure(400, "预展拍场不存在");
    }

    /** The categories of a session's items, in order of first appearance, after "全部" (0). */
    private List<Object> cates(Session s) {
        Map<Integer, String> cates = new LinkedHashMap<>();
        cates.put(0, "全部");
        for (AuctionRoutes.Item i : s.auction.items) {
            ItemInfo info = info(i);
            if (info.cateId != 0 && !cates.containsKey(info.cateId)) cates.put(info.cateId, info.cateName);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : cates.entrySet()) list.add(map("cateId", e.getKey(), "cateName", e.getValue()));
        return list;
    }

    static void install(AuctionServer server) {
        PreviewRoutes r = new PreviewRoutes(server);
        synchronized (INSTANCES) {
            INSTANCES.put(server, r);
        }
        String facade = "/web-app-facade/std/app/api/v1/preview/auction";

        // getPreviewAuctions(broadcast): the preview sessions of one broadcast type.
        server.route(facade + "/sessions", req -> {
            int broadcast = (int) num(AuctionServer.required(req, "broadcast"));
            synchronized (r) {
                List<Object> list = new ArrayList<>();
                for (Session s : r.sessions) {
                    if (s.broadcast != broadcast) continue;
                    AuctionRoutes.Auction a = s.auction;
                    list.add(map("id", a.id, "name", s.name, "introduce", a.auctionDesc, "auctionType", a.auctionType,
                            "imgList", a.imgUrls, "startTime", a.startTime));
                }
                return AuctionServer.ok(map("items", list));
            }
        });

        // getPreviewList(status): the preview sessions with their items; status 0 those starting
        // today, 10 all of them.
        server.route(facade + "/list", req -> {
            int status = (int) num(AuctionServer.required(req, "status"));
            if (status != 0 && status != 10) throw new AuctionServer.Failure(400, "参数错误");
            java.time.LocalDate today = java.time.LocalDate.now();
            synchronized (r) {
                List<Object> list = new ArrayList<>();
                for (Session s : r.sessions) {
                    AuctionRoutes.Auction a = s.auction;
                    if (status == 0 && !java.time.Instant.ofEpochMilli(a.startTime)
                            .atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(today)) continue;
                    List<Object> items = new ArrayList<>();
                    for (AuctionRoutes.Item i : a.items) items.add(map("id", i.id, "auctionItemNo", i.auctionItemNo,
                            "auctionItemName", i.name, "imgList", i.imgUrls, "heat", a.heat, "startPrice", i.startPrice));
                    list.add(map("id", a.id, "auctionNo", a.auctionNo, "auctionName", s.name, "auctionType", a.auctionType,
                            "imgList", a.imgUrls, "heat", a.heat, "startTime", a.startTime, "items", items));
                }
                return AuctionServer.ok(map("list", list));
            }
        });

        // getPreviewAuctionCates(auctionId): the session's item categories.
        server.route(facade + "/cates", req -> {
            synchronized (r) {
                Session s = r.session(num(AuctionServer.required(req, "auctionId")));
                return AuctionServer.ok(map("cates", r.cates(s)));
            }
        });

        // getPreviewAuctionItems(auctionId, cateId, pageNumber): header, categories and one page of
        // the items of a category (0: all).
        server.route(facade + "/items", req -> {
            synchronized (r) {
                Session s = r.session(num(AuctionServer.required(req, "auctionId")));
                AuctionRoutes.Auction a = s.auction;
                String cateParam = req.param("cateId");
                int cateId = cateParam == null || cateParam.trim().isEmpty() ? 0 : (int) num(cateParam);
                String pageParam = req.param("pageNumber");
                int page = Math.max(1, pageParam == null || pageParam.trim().isEmpty() ? 1 : (int) num(pageParam));
                List<AuctionRoutes.Item> of = new ArrayList<>();
                for (AuctionRoutes.Item i : a.items) if (cateId == 0 || r.info(i).cateId == cateId) of.add(i);
                List<Object> items = new ArrayList<>();
                for (int k = (page - 1) * PAGE_SIZE; k < Math.min(of.size(), page * PAGE_SIZE); k++) {
                    AuctionRoutes.Item i = of.get(k);
                    items.add(map("auctionItemId", i.id, "auctionItemNo", i.auctionItemNo, "name", i.name, "imgUrls", i.imgUrls,
                            "finalPrice", i.currentPrice, "startPrice", i.startPrice, "itemStatus", i.itemStatus, "itemToken", i.itemToken));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("auctionInfo", map("auctionToken", a.auctionToken, "auctionDesc", a.auctionDesc, "auctionNo", a.auctionNo,
                        "name", s.name, "imgUrls", a.imgUrls, "startTime", a.startTime, "status", a.status,
                        "auctionType", a.auctionType, "videoUrl", s.videoUrl));
                data.put("biddableToken", a.biddableToken);
                data.put("totalPage", (of.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                data.put("itemCates", r.cates(s));
                data.put("items", items);
                return AuctionServer.ok(data);
            }
        });

        // getPreviewItemDetail(auctionItemId): the item with its cap, category and follow state.
        server.route(facade + "/item/{auctionItemId}/detail", req -> {
            Store.User user = server.store().userOf(req.accessToken());
            AuctionRoutes auctions = AuctionRoutes.of(server);
            synchronized (r) {
                AuctionRoutes.Item i = auctions.item(num(req.pathParams.get("auctionItemId")));
                if (i == null) throw new AuctionServer.Failure(400, "拍品不存在");
                AuctionRoutes.Auction a = i.auction;
                ItemInfo info = r.info(i);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("auctionId", a.id);
                data.put("auctionItemNo", i.auctionItemNo);
                data.put("auctionToken", a.auctionToken);
                data.put("biddableToken", a.biddableToken);
                data.put("cateName", info.cateName);
                data.put("depositeInfo", map("depositeNeed", a.depositeAmount > 0,
                        "depositePaid", user != null && a.depositPaid.contains(user.id)));
                List<Object> fees = new ArrayList<>();
                for (Map.Entry<String, Long> e : i.extraFees.entrySet()) fees.add(map("name", e.getKey(), "price", e.getValue()));
                data.put("extraFeeDtos", fees);
                List<String> imgs = new ArrayList<>();
                for (String u : i.imgUrls.split(",")) if (!u.isEmpty()) imgs.add(u);
                data.put("imgUrl", imgs);
                data.put("introduction", i.introduction);
                data.put("itemToken", i.itemToken);
                data.put("name", i.name);
                data.put("propertieslist", AuctionRoutes.properties(i));
                data.put("itemViewNum", a.heat);
                data.put("startPrice", i.startPrice);
                data.put("startTime", AuctionRoutes.dateText(a.startTime));
                data.put("totalPrice", info.cap);
                if (info.endTime != null) data.put("endTime", info.endTime);
                data.put("status", AuctionRoutes.screenStatus(i));
                data.put("attention", user != null && i.followers.contains(user.id));
                return AuctionServer.ok(data);
            }
        });
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            throw new AuctionServer.Failure(400, "参数错误");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
