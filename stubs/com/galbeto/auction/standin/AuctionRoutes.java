/*
 * Serves the app's auction endpoints from in-memory maps of sessions, items, proxy bids and
 * deposit bills, which are registered per server by install and looked up again through of, which
 * gives null for a server that was never installed. Sessions, items and proxies all take their ids
 * from one shared counter, so the first id handed out is 1001. Every endpoint and public method
 * works under the monitor of the one instance. A bid goes through checkBiddable, then addBid,
 * which updates the price and retires outbid proxies, and then answerWithProxies. A deposit counts
 * as paid only once the wallet payment created for its bill completes and calls payDeposit with
 * that payment number.
 */
package com.galbeto.auction.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The stand-in server's auction endpoints: sessions (auctions) with their items, item detail,
 * bids, proxy bids, deposits, start reminders, follows and the history of ended sessions, each
 * named after its AuctionApi method. It keeps this data itself and applies the bidding rules on
 * every request: a bid needs a paid deposit where the session asks one, must reach the next price
 * (current price + increment, or the start price for the first bid), and raises the current price;
 * live proxy bids of other users then answer it, one increment at a time, up to their limit.
 * Other areas (preview auctions, the live room, payments) reuse it through {@link #of} and the
 * public methods below. Part of the stand-in, not of the app. Prices are in fen (1/100 yuan).
 */
public final class AuctionRoutes {

    private static final Map<AuctionServer, AuctionRoutes> INSTANCES = new WeakHashMap<>();

    /** A session. status: 1 preview (items on show, bids taken), 2 auction running, 3 ended. */
    public static class Auction {
        public final long id;
        public final String auctionToken;
        public final String biddableToken;
        public String auctionNo;
        public String auctionType = "直播拍场";
        /** History tab: 0 live, 1 art show, 2 collector (HistoryActivity's newInstance types). */
        public int typeId;
        public String auctionDesc = "";
        public String imgUrls = "";
        public long startTime = System.currentTimeMillis();
        public int status = 2;
        /** 0: no deposit asked. */
        public long depositeAmount;
        public int heat;
        public final List<Item> items = new ArrayList<>();
        /** Users (ids) whose deposit for this session is paid. */
        public final Set<Integer> depositPaid = new LinkedHashSet<>();

        Auction(long id) {
            this.id = id;
            this.auctionToken = "auction-" + id;
            this.biddableToken = "biddable-" + id;
            this.auctionNo = String.valueOf(id);
        }
    }

    public static class Item {
        public final long id;
        public final Auction auction;
        public final String itemToken;
        public String auctionItemNo;
        public String name;
        public String imgUrls = "";
        public String introduction = "";
        public long startPrice;
        public long increment;
        /** The price of the latest bid; 0 while there is none. */
        public long currentPrice;
        /** 1 on show, 2 bidding, 3 sold/ended. */
        public int itemStatus = 2;
        public final List<Bid> bids = new ArrayList<>();
        public final Set<Integer> reminders = new LinkedHashSet<>();
        public final Set<Integer> followers = new LinkedHashSet<>();
        public final Map<String, Long> extraFees = new LinkedHashMap<>();
        /** The item's properties, name → value. */
        public final Map<String, String> properties = new LinkedHashMap<>();

        Item(long id, Auction auction) {
            this.id = id;
            this.auction = auction;
            this.itemToken = String.valueOf(900000 + id);
            this.auctionItemNo = String.valueOf(id);
        }

        /** The lowest price the next bid may offer. */
        public long nextBidPrice() {
            return bids.isEmpty() ? startPrice : currentPrice + increment;
        }

        public Bid leader() {
            return bids.isEmpty() ? null : bids.get(bids.size() - 1);
        }
    }

    public static class Bid {
        public final Store.User user;
        public final long price;
        public final long time;
        public final Proxy byProxy;

        Bid(Store.User user, long price, Proxy byProxy) {
            this.user = user;
            this.price = price;
            this.time = System.currentTimeMillis();
            this.byProxy = byProxy;
        }
    }

    public static class Proxy {
        public final long id;
        public final Store.User user;
        public final Item item;
        public final long proxyPrice;
        public final long proxyDate = System.currentTimeMillis();
        public boolean alive = true;

        Proxy(long id, Store.User user, Item item, long proxyPrice) {
            this.id = id;
            this.user = user;
            this.item = item;
            this.proxyPrice = proxyPrice;
        }

        public int bidTimes() {
            int n = 0;
            for (Bid b : item.bids) if (b.byProxy == this) n++;
            return n;
        }
    }

    /** A deposit bill, paid through the pay screen under its paymentNo. */
    public static class DepositBill {
        public final String paymentNo;
        public final Store.User user;
        public final Auction auction;

        DepositBill(String paymentNo, Store.User user, Auction auction) {
            this.paymentNo = paymentNo;
            this.user = user;
            this.auction = auction;
        }
    }

    private final AuctionServer server;
    private final Map<Long, Auction> auctions = new LinkedHashMap<>();
    private final Map<Long, Item> items = new LinkedHashMap<>();
    private final Map<Long, Proxy> proxies = new LinkedHashMap<>();
    private final Map<String, DepositBill> bills = new LinkedHashMap<>();
    private long nextId = 1000;

    private AuctionRoutes(AuctionServer server) {
        this.server = server;
    }

    /** The auction data of a server started by AuctionServer.start(). */
    public static AuctionRoutes of(AuctionServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    // ---- data, for tests and other areas ------------------------------------------------------

    public synchronized Auction addAuction(String auctionType, int status, long depositeAmount) {
        Auction a = new Auction(++nextId);
        a.auctionType = auctionType;
        a.status = status;
        a.depositeAmount = depositeAmount;
        auctions.put(a.id, a);
        return a;
    }

    public synchronized Item addItem(Auction auction, String name, long startPrice, long increment) {
        Item item = new Item(++nextId, auction);
        item.name = name;
        item.startPrice = startPrice;
        item.increment = increment;
        item.itemStatus = auction.status == 3 ? 3 : auction.status;
        auction.items.add(item);
        items.put(item.id, item);
        return item;
    }

    public synchronized Auction auction(long id) {
        return auctions.get(id);
    }

    public synchronized Item item(long id) {
        return items.get(id);
    }

    /** The deposit bills made for a user, oldest first. */
    public synchronized List<DepositBill> billsOf(Store.User user) {
        List<DepositBill> list = new ArrayList<>();
        for (DepositBill b : bills.values()) if (b.user == user) list.add(b);
        return list;
    }

    /** Marks a deposit bill paid (called when its payment completes); nothing if there is none. */
    public synchronized void payDeposit(String paymentNo) {
        DepositBill bill = bills.get(paymentNo);
        if (bill != null) bill.auction.depositPaid.add(bill.user.id);
    }

    /** The live proxy bids of a user, newest first. */
    public synchronized List<Proxy> proxiesOf(Store.User user) {
        List<Proxy> list = new ArrayList<>();
        for (Proxy p : proxies.values()) if (p.alive && p.user == user) list.add(0, p);
        return list;
    }

    /**
     * Places a bid by the rules (session open, deposit paid where asked, at least the next
     * price), then lets the live proxy bids of other users answer it. Code 400 with the reason
     * otherwise.
     */
    public synchronized void bid(Store.User user, Item item, long price) {
        checkBiddable(user, item);
        long next = item.nextBidPrice();
        if (price < next) {
            throw new AuctionServer.Failure(400, "出价须不低于" + yuan(next) + "元");
        }
        addBid(item, user, price, null);
        answerWithProxies(item);
    }

    private void checkBiddable(Store.User user, Item item) {
        if (item.auction.status == 3 || item.itemStatus == 3) {
            throw new AuctionServer.Failure(400, "拍卖已结束");
        }
        if (item.auction.depositeAmount > 0 && !item.auction.depositPaid.contains(user.id)) {
            throw new AuctionServer.Failure(400, "请先缴纳保证金");
        }
    }

    private void addBid(Item item, Store.User user, long price, Proxy proxy) {
        item.bids.add(new Bid(user, price, proxy));
        item.currentPrice = price;
        // A proxy whose limit is below the next price is outbid: it has ended (the app says so too).
        for (Proxy p : proxies.values()) if (p.item == item && p.proxyPrice < item.nextBidPrice()) p.alive = false;
        LiveRoutes.bid(item);
    }

    /** Each live proxy of a user who is not leading bids the next price while its limit allows. */
    private void answerWithProxies(Item item) {
        for (int round = 0; round < 1000; round++) {
            Bid leader = item.leader();
            Proxy best = null;
            for (Proxy p : proxies.values()) {
                if (!p.alive || p.item != item || (leader != null && p.user == leader.user)) continue;
                if (p.proxyPrice >= item.nextBidPrice() && (best == null || p.proxyPrice > best.proxyPrice)) best = p;
            }
            if (best == null) return;
            addBid(item, best.user, item.nextBidPrice(), best);
        }
    }

    private static String yuan(long fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : String.format("%.2f", fen / 100.0);
    }

    // ---- endpoints ----------------------------------------------------------------------------

    static void install(AuctionServer server) {
        AuctionRoutes r = new AuctionRoutes(server);
        synchronized (INSTANCES) {
            INSTANCES.put(server, r);
        }
        String facade = "/web-app-facade/std/app/api/v1";

        // getAuctionInfo(auctionId, accessToken): the session, its deposit for the token's user, items.
        server.route(facade + "/auction/info", req -> {
            Store.User user = server.store().userOf(req.param("accessToken"));
            synchronized (r) {
                Auction a = r.requireAuction(AuctionServer.required(req, "auctionId"));
                a.heat++;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("auctionInfo", auctionInfo(a));
                if (a.depositeAmount > 0) {
                    Map<String, Object> deposit = new LinkedHashMap<>();
                    boolean need = user == null || user.typeId <= 1;
                    deposit.put("depositeNeed", need);
                    deposit.put("depositePaid", user != null && a.depositPaid.contains(user.id));
                    deposit.put("depositeAmount", a.depositeAmount);
                    data.put("depositeInfo", deposit);
                }
                data.put("heatInfo", map("heat", a.heat));
                data.put("biddableToken", a.biddableToken);
                List<Object> list = new ArrayList<>();
                for (Item i : a.items) list.add(itemRow(i, user));
                data.put("items", list);
                return AuctionServer.ok(data);
            }
        });

        // getDepositeStatus(auctionToken)
        server.route("/business-deposite/std/app/api/v1/deposite/status", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Auction a = r.auctionByToken(AuctionServer.required(req, "auctionToken"));
                boolean paid = a.depositPaid.contains(user.id);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("payable", a.depositeAmount > 0 && !paid && a.status != 3);
                data.put("paid", paid);
                data.put("paymentAmount", paid ? 0 : a.depositeAmount);
                data.put("biddableToken", a.biddableToken);
                return AuctionServer.ok(data);
            }
        });

        // createDepositeBill(auctionToken): a payment number for the deposit, paid on the pay screen.
        server.route("/business-deposite/std/app/api/v1/deposite/bill", req -> {
            Store.User user = server.requireUser(req);
            Auction a;
            synchronized (r) {
                a = r.auctionByToken(AuctionServer.required(req, "auctionToken"));
                if (a.depositeAmount <= 0) throw new AuctionServer.Failure(400, "本场无需缴纳保证金");
                if (a.depositPaid.contains(user.id)) throw new AuctionServer.Failure(400, "保证金已缴纳");
            }
            // The wallet's payment number; paying it on the pay screen marks the deposit paid.
            String[] no = new String[1];
            no[0] = WalletRoutes.createPayment(server, user, "保证金", a.depositeAmount, 0, 0, () -> r.payDeposit(no[0]));
            synchronized (r) {
                r.bills.put(no[0], new DepositBill(no[0], user, a));
            }
            return AuctionServer.ok(map("paymentNo", no[0]));
        });

        // getAuctionItemDetail(auctionItemId): the item, with remind/follow/proxy of the token's user.
        server.route(facade + "/auction/item/{auctionItemId}/detail", req -> {
            Store.User user = server.store().userOf(req.accessToken());
            synchronized (r) {
                Item i = r.requireItem(req.pathParams.get("auctionItemId"));
                Auction a = i.auction;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("auctionId", a.id);
                data.put("auctionItemNo", i.auctionItemNo);
                data.put("auctionToken", a.auctionToken);
                data.put("auctionTypeName", a.auctionType);
                data.put("biddableToken", a.biddableToken);
                data.put("cateName", "");
                Map<String, Object> deposit = new LinkedHashMap<>();
                deposit.put("depositeNeed", a.depositeAmount > 0);
                deposit.put("depositePaid", user != null && a.depositPaid.contains(user.id));
                data.put("depositeInfo", deposit);
                List<Object> fees = new ArrayList<>();
                for (Map.Entry<String, Long> e : i.extraFees.entrySet()) fees.add(map("name", e.getKey(), "price", e.getValue()));
                data.put("extraFeeDtos", fees);
                data.put("heat", a.heat);
                List<String> imgs = new ArrayList<>();
                for (String u : i.imgUrls.split(",")) if (!u.isEmpty()) imgs.add(u);
                data.put("imgUrl", imgs);
                data.put("introduction", i.introduction);
                data.put("itemToken", i.itemToken);
                data.put("name", i.name);
                data.put("propertieslist", properties(i));
                Proxy p = user == null ? null : r.liveProxy(user, i);
                data.put("proxyInfo", map("hasProxy", p != null, "proxyId", p == null ? 0 : p.id, "price", p == null ? 0 : p.proxyPrice));
                data.put("remind", user != null && i.reminders.contains(user.id));
                data.put("startPrice", i.startPrice);
                data.put("startTime", dateText(a.startTime));
                data.put("status", screenStatus(i));
                data.put("attention", user != null && i.followers.contains(user.id));
                return AuctionServer.ok(data);
            }
        });

        // getBidInfo(auctionItemId): latest and next price, bids newest first.
        server.route(facade + "/auction/item/{auctionItemId}/bidinfo", req -> {
            synchronized (r) {
                Item i = r.requireItem(req.pathParams.get("auctionItemId"));
                List<Object> list = new ArrayList<>();
                for (Bid b : i.bids) {
                    list.add(0, map("bidderName", maskedName(b.user), "bidPrice", b.price, "bidTime", b.time));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("latestBidPrice", i.currentPrice);
                data.put("nextBidPrice", i.nextBidPrice());
                data.put("items", list);
                return AuctionServer.ok(data);
            }
        });

        // placeBid(biddableToken, itemToken, bidPrice)
        server.route("/business-bidding/std/app/api/v1/bidding/bid", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Item i = r.biddableItem(req);
                r.bid(user, i, longParam(req, "bidPrice"));
                return AuctionServer.ok(map("currentPrice", i.currentPrice));
            }
        });

        // createProxyBid(biddableToken, itemToken, proxyPrice): bids for the user up to proxyPrice.
        server.route("/business-proxy-bid/std/app/api/v1/bid/proxy/create", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Item i = r.biddableItem(req);
                long price = longParam(req, "proxyPrice");
                r.checkBiddable(user, i);
                if (r.liveProxy(user, i) != null) {
                    throw new AuctionServer.Failure(400, "您已设置委托出价，请先取消");
                }
                Bid leader = i.leader();
                boolean leading = leader != null && leader.user == user;
                if (price < (leading ? i.currentPrice + i.increment : i.nextBidPrice())) {
                    throw new AuctionServer.Failure(400, "委托价须不低于" + yuan(i.nextBidPrice()) + "元");
                }
                Proxy p = new Proxy(++r.nextId, user, i, price);
                r.proxies.put(p.id, p);
                r.answerWithProxies(i);
                return AuctionServer.ok(map("proxyId", p.id));
            }
        });

        // cancelProxyBid(proxyId): only the owner's live proxy bid.
        server.route("/business-proxy-bid/std/app/api/v1/bid/proxy/cancel", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Proxy p = r.proxies.get(longParam(req, "proxyId"));
                if (p == null || p.user != user || !p.alive) {
                    throw new AuctionServer.Failure(400, "委托不存在");
                }
                p.alive = false;
                return AuctionServer.ok((Object) null);
            }
        });

        // getProxyBidList(page, limit): the user's live proxy bids, newest first.
        server.route("/business-proxy-bid/std/app/api/v1/bid/proxy/list/", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                List<Proxy> all = r.proxiesOf(user);
                int limit = Math.max(1, intParam(req, "limit", 10));
                int page = Math.max(1, intParam(req, "page", 1));
                List<Object> entry = new ArrayList<>();
                for (int k = (page - 1) * limit; k < Math.min(all.size(), page * limit); k++) {
                    Proxy p = all.get(k);
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("auctionNo", p.item.auction.auctionNo);
                    e.put("auctionItemName", p.item.name);
                    e.put("auctionId", p.item.auction.id);
                    e.put("auctionItemId", p.item.id);
                    e.put("proxyPrice", p.proxyPrice);
                    e.put("bidTimes", p.bidTimes());
                    e.put("startTime", dateText(p.item.auction.startTime));
                    e.put("lastBidPrice", p.item.currentPrice);
                    e.put("img", firstImage(p.item.imgUrls));
                    e.put("proxyDate", p.proxyDate);
                    e.put("alive", p.alive);
                    e.put("auctionTypeName", p.item.auction.auctionType);
                    e.put("proxyId", p.id);
                    entry.add(e);
                }
                return AuctionServer.ok(map("totalpage", (all.size() + limit - 1) / limit, "entry", entry));
            }
        });

        // getProxyBidStatus(auctionItemId)
        server.route("/business-proxy-bid/std/app/api/v1/bid/proxy/status/{auctionItemId}", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Item i = r.requireItem(req.pathParams.get("auctionItemId"));
                Proxy p = r.liveProxy(user, i);
                return AuctionServer.ok(map("hasProxy", p != null, "proxyId", p == null ? 0 : p.id,
                        "price", p == null ? 0 : p.proxyPrice, "bidTimes", p == null ? 0 : p.bidTimes(),
                        "cancelable", p != null && i.itemStatus != 3));
            }
        });

        // setLiveRemind(isRemind, itemToken): 1 sets the start reminder, 0 removes it.
        server.route("/business-live-remind/std/app/api/v1/live/remind/set", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Item i = r.itemByToken(AuctionServer.required(req, "itemToken"));
                if (intParam(req, "isRemind", 0) == 1) i.reminders.add(user.id);
                else i.reminders.remove(user.id);
                return AuctionServer.ok((Object) null);
            }
        });

        // getLiveRemindMessage(isRemind): the items the user set a reminder on.
        server.route("/business-live-remind/std/app/api/v1/live/user/remind/msg", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                List<Object> list = new ArrayList<>();
                for (Item i : r.items.values()) {
                    if (!i.reminders.contains(user.id)) continue;
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("auctionItemId", i.id);
                    e.put("auctionNo", i.auction.auctionNo);
                    e.put("name", i.name);
                    e.put("auctionType", i.auction.auctionType);
                    e.put("imgUrls", firstImage(i.imgUrls));   // the one address 我的提醒 loads
                    e.put("startPrice", i.startPrice);
                    e.put("startTime", dateText(i.auction.startTime));
                    list.add(e);
                }
                return AuctionServer.ok(list);
            }
        });

        // addFollow(itemToken): follows the item; a second call unfollows.
        server.route(facade + "/auction/item/follow", req -> {
            Store.User user = server.requireUser(req);
            synchronized (r) {
                Item i = r.itemByToken(AuctionServer.required(req, "itemToken"));
                if (!i.followers.remove(user.id)) i.followers.add(user.id);
                return AuctionServer.ok(map("attention", i.followers.contains(user.id)));
            }
        });

        // getAuctionRules(): the bidding rules page (HTML, sent as a JSON string).
        server.route(facade + "/auction/rules", req -> "<h3>拍卖规则</h3><p>每次出价不得低于当前价加一个加价幅度；"
                + "需缴纳保证金的拍场，缴纳后方可出价；委托出价在上限内自动按加价幅度跟价。</p>");

        // getHistoryList(pageNumber, status, type): page n is the n-th ended session of the type,
        // newest first, with its items; totalPage counts those sessions.
        server.route(facade + "/auction/history", req -> {
            Store.User user = server.store().userOf(req.accessToken());
            synchronized (r) {
                int type = intParam(req, "type", 0);
                List<Auction> list = new ArrayList<>();
                for (Auction a : r.auctions.values()) {
                    if (a.typeId == type && a.status == 3) list.add(0, a);
                }
                int page = Math.max(1, intParam(req, "pageNumber", 1));
                if (page > list.size()) return AuctionServer.ok((Object) null); // no session there: no data
                Auction a = list.get(page - 1);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("auctionNo", a.auctionNo);
                info.put("auctionTypeId", String.valueOf(a.typeId));
                info.put("imgUrl", firstImage(a.imgUrls));
                info.put("introduction", a.auctionDesc);
                info.put("startTime", a.startTime);
                List<Object> rows = new ArrayList<>();
                for (Item i : a.items) rows.add(itemRow(i, user));
                return AuctionServer.ok(map("auctionInfo", info, "items", rows, "totalPage", list.size()));
            }
        });
    }

    // ---- helpers ------------------------------------------------------------------------------

    private Auction requireAuction(String id) {
        Auction a = auctions.get(parseId(id));
        if (a == null) throw new AuctionServer.Failure(400, "拍场不存在");
        return a;
    }

    private Auction auctionByToken(String token) {
        for (Auction a : auctions.values()) if (a.auctionToken.equals(token)) return a;
        throw new AuctionServer.Failure(400, "拍场不存在");
    }

    private Item requireItem(String id) {
        Item i = items.get(parseId(id));
        if (i == null) throw new AuctionServer.Failure(400, "拍品不存在");
        return i;
    }

    Item itemByToken(String token) {
        for (Item i : items.values()) if (i.itemToken.equals(token)) return i;
        throw new AuctionServer.Failure(400, "拍品不存在");
    }

    private Item biddableItem(Request req) {
        Item i = itemByToken(AuctionServer.required(req, "itemToken"));
        if (!i.auction.biddableToken.equals(req.param("biddableToken"))) {
            throw new AuctionServer.Failure(400, "拍品不可出价");
        }
        return i;
    }

    private Proxy liveProxy(Store.User user, Item item) {
        for (Proxy p : proxies.values()) if (p.alive && p.user == user && p.item == item) return p;
        return null;
    }

    private static Map<String, Object> auctionInfo(Auction a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auctionId", a.id);
        m.put("auctionDesc", a.auctionDesc);
        m.put("imgUrls", a.imgUrls);
        m.put("startTime", a.startTime);
        m.put("auctionNo", a.auctionNo);
        m.put("auctionType", a.auctionType);
        m.put("auctionToken", a.auctionToken);
        m.put("status", a.status);
        return m;
    }

    private static Map<String, Object> itemRow(Item i, Store.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auctionItemId", i.id);
        m.put("auctionItemNo", i.auctionItemNo);
        m.put("name", i.name);
        m.put("imgUrls", i.imgUrls);
        m.put("finalPrice", i.currentPrice);
        m.put("startPrice", i.startPrice);
        m.put("itemStatus", screenStatus(i));
        m.put("itemToken", i.itemToken);
        m.put("remind", user != null && i.reminders.contains(user.id));
        return m;
    }

    /** The item's state as the screens read it: 0 on show, 1 selling, 2 sold, 3 unsold. */
    static int screenStatus(Item i) {
        return i.itemStatus == 3 || i.auction.status == 3 ? (i.bids.isEmpty() ? 3 : 2) : i.auction.status == 1 ? 0 : 1;
    }

    /** The item's properties as the screens read them: {name, value} each. */
    static List<Object> properties(Item i) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> e : i.properties.entrySet()) list.add(map("name", e.getKey(), "value", e.getValue()));
        return list;
    }

    /** A time as the screens show it, "2018-03-15 03:03:00". */
    static String dateText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String maskedName(Store.User u) {
        String p = u.phone;
        return p.length() < 7 ? p : p.substring(0, 3) + "****" + p.substring(p.length() - 4);
    }

    private static String firstImage(String urls) {
        return urls == null || urls.isEmpty() ? "" : urls.split(",")[0];
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            throw new AuctionServer.Failure(400, "参数错误");
        }
    }

    private static long longParam(Request req, String name) {
        return parseId(AuctionServer.required(req, name));
    }

    private static int intParam(Request req, String name, int dflt) {
        String v = req.param(name);
        return v == null || v.trim().isEmpty() ? dflt : (int) parseId(v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
