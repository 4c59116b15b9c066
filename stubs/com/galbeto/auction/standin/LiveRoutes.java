package com.galbeto.auction.standin;

import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room: getLiveInfo(auctionId, mac) over the sessions and items of AuctionRoutes, and
 * the messages the live server sends to a session's chat room ("room-" + auction id) from its
 * account {@link #AUCTIONEER}: each bid, and the auctioneer's words, countdown, hammer, next item
 * and close, which the public methods below play (for tests). Its texts carry the nickname
 * {@link #AUCTIONEER_NAME}, as a bid row carries the bidder's.
 */
public final class LiveRoutes {

    public static final String AUCTIONEER = "auctioneer";
    public static final String AUCTIONEER_NAME = "拍卖师";

    private LiveRoutes() {
    }

    /** The session's chat room, also its Tencent IM group (TimRoutes). */
    static String room(long auctionId) {
        return "room-" + auctionId;
    }

    /** The session named by the request's auctionId. */
    static AuctionRoutes.Auction auction(AuctionRoutes r, Request req) {
        AuctionRoutes.Auction a;
        try {
            a = r.auction(Long.parseLong(AuctionServer.required(req, "auctionId")));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) throw new AuctionServer.Failure(400, "拍场不存在");
        return a;
    }

    /**
     * A bid was placed on the item (AuctionRoutes): the room gets the price command (its action
     * is the empty name the room reads as "someone bid") and a bid row.
     */
    static void bid(AuctionRoutes.Item i) {
        AuctionRoutes.Bid b = i.leader();
        EMChatServer.sendToRoom(room(i.auction.id), AUCTIONEER, true, "", "auctionItemId", i.id,
                "nowPrice", i.currentPrice, "nextPrice", i.nextBidPrice(), "userName", b.user.nickName);
        EMChatServer.sendToRoom(room(i.auction.id), AUCTIONEER, false,
                b.user.nickName + " 出价 ¥" + i.currentPrice / 100, "type", "bid", "nickName", b.user.nickName);
    }

    /** The auctioneer says text to the room. */
    public static void say(AuctionRoutes.Auction a, String text) {
        EMChatServer.sendToRoom(room(a.id), AUCTIONEER, false, text, "nickName", AUCTIONEER_NAME);
    }

    /** The auctioneer counts down: the room shows {@code num}. */
    public static void countdown(AuctionRoutes.Auction a, int num) {
        EMChatServer.sendToRoom(room(a.id), AUCTIONEER, true, "countdown", "num", num);
    }

    /** The hammer falls on the item: sold to the leading bidder (an order), or unsold without bids. */
    public static void drop(AuctionServer server, AuctionRoutes.Item i) {
        AuctionRoutes.Bid b;
        boolean sold;
        synchronized (AuctionRoutes.of(server)) {
            sold = i.itemStatus != 3;
            i.itemStatus = 3;
            b = i.leader();
        }
        if (sold) OrderRoutes.sold(server, i);
        EMChatServer.sendToRoom(room(i.auction.id), AUCTIONEER, true, "dropping", "nickName", b == null ? "" : b.user.nickName);
    }

    /** The auctioneer puts the item under the hammer. */
    public static void select(AuctionServer server, AuctionRoutes.Item i) {
        long next;
        synchronized (AuctionRoutes.of(server)) {
            i.itemStatus = 2;
            next = i.nextBidPrice();
        }
        EMChatServer.sendToRoom(room(i.auction.id), AUCTIONEER, true, "select_new_item", "auctionItemId", i.id, "nextPrice", next);
    }

    /** The session ends: the items still open are sold to their leading bidders, or unsold. */
    public static void close(AuctionServer server, AuctionRoutes.Auction a) {
        List<AuctionRoutes.Item> open = new ArrayList<>();
        synchronized (AuctionRoutes.of(server)) {
            a.status = 3;
            for (AuctionRoutes.Item i : a.items) {
                if (i.itemStatus != 3) open.add(i);
                i.itemStatus = 3;
            }
        }
        for (AuctionRoutes.Item i : open) OrderRoutes.sold(server, i);
        EMChatServer.sendToRoom(room(a.id), AUCTIONEER, true, "closed");
    }

    static void install(AuctionServer server) {
        server.route("/web-app-facade/std/app/api/v1/auction/live/info", req -> {
            AuctionRoutes r = AuctionRoutes.of(server);
            Store.User user = server.store().userOf(req.accessToken());
            AuctionRoutes.Auction a = auction(r, req);
            synchronized (r) {
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("status", a.status);
                info.put("auctionNo", a.auctionNo);
                info.put("auctionTypeId", a.typeId);
                info.put("auctionToken", a.auctionToken);
                data.put("auctionInfo", info);
                data.put("roomInfo", map("liveChattingRoom", room(a.id)));
                data.put("biddableToken", a.biddableToken);
                // The chat account of the logged-in user; a visitor gets none and joins no room.
                if (user != null) {
                    Map<String, Object> acct = new LinkedHashMap<>();
                    acct.put("huanxinUser", "hx" + user.id);
                    acct.put("huanxinPass", "hx-" + user.id);
                    data.put("acctInfo", acct);
                }
                List<Object> items = new ArrayList<>();
                AuctionRoutes.Item current = null;
                for (AuctionRoutes.Item i : a.items) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("auctionItemId", i.id);
                    row.put("auctionItemNo", i.auctionItemNo);
                    row.put("name", i.name);
                    row.put("imgUrls", i.imgUrls);
                    row.put("startPrice", i.startPrice);
                    row.put("itemToken", i.itemToken);
                    row.put("introduction", i.introduction);
                    row.put("propertie", AuctionRoutes.properties(i));
                    items.add(row);
                    if (current == null && i.itemStatus == 2) current = i;
                }
                data.put("items", items);
                // The item under the hammer: none while no item of the session is bidding.
                if (current != null && a.status == 2) {
                    Map<String, Object> live = new LinkedHashMap<>();
                    live.put("auctionItemId", current.id);
                    live.put("lastPrice", current.currentPrice);
                    AuctionRoutes.Bid leader = current.leader();
                    live.put("lastBidderId", leader == null ? 0 : leader.user.id);
                    live.put("lastBidderName", leader == null ? "" : leader.user.nickName);
                    live.put("nextPrice", current.nextBidPrice());
                    data.put("liveInfo", live);
                    for (AuctionRoutes.Proxy p : user == null ? new ArrayList<AuctionRoutes.Proxy>() : r.proxiesOf(user)) {
                        if (p.item == current) data.put("proxyInfo", map("hasProxy", true, "cancelable", p.item.itemStatus != 3,
                                "proxyId", p.id, "bidTimes", p.bidTimes(), "price", p.proxyPrice));
                    }
                }
                // Always sent: the room takes a missing deposit info as a deposit to pay.
                Map<String, Object> deposit = new LinkedHashMap<>();
                deposit.put("depositeNeed", a.depositeAmount > 0);
                deposit.put("depositePaid", user != null && a.depositPaid.contains(user.id));
                deposit.put("depositeAmount", a.depositeAmount);
                data.put("depositeInfo", deposit);
                // The room's chat history, as the chat service keeps it.
                List<Object> history = new ArrayList<>();
                for (EMMessage m : EMChatServer.history(room(a.id))) {
                    Map<String, Object> h = new LinkedHashMap<>();
                    h.put("time", m.getMsgTime());
                    h.put("from", m.getFrom());
                    h.put("to", m.getTo());
                    h.put("message", ((EMTextMessageBody) m.getBody()).getMessage());
                    h.put("expand", map("nickName", m.getStringAttribute("nickName", ""), "type", m.getStringAttribute("type", "")));
                    history.add(h);
                }
                data.put("historyMsg", history);
                return AuctionServer.ok(data);
            }
        });
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }
}
