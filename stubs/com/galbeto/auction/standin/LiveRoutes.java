package com.galbeto.auction.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The live room: getLiveInfo(auctionId, mac) over the sessions and items of AuctionRoutes. */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void install(AuctionServer server) {
        server.route("/web-app-facade/std/app/api/v1/auction/live/info", req -> {
            AuctionRoutes r = AuctionRoutes.of(server);
            Store.User user = server.store().userOf(req.accessToken());
            String id = AuctionServer.required(req, "auctionId");
            AuctionRoutes.Auction a;
            try {
                a = r.auction(Long.parseLong(id));
            } catch (NumberFormatException e) {
                a = null;
            }
            if (a == null) throw new AuctionServer.Failure(400, "拍场不存在");
            synchronized (r) {
                Map<String, Object> data = new LinkedHashMap<>();
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("status", a.status);
                info.put("auctionNo", a.auctionNo);
                info.put("auctionTypeId", a.typeId);
                info.put("auctionToken", a.auctionToken);
                data.put("auctionInfo", info);
                data.put("roomInfo", map("liveChattingRoom", "room-" + a.id));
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
                }
                if (a.depositeAmount > 0) {
                    Map<String, Object> deposit = new LinkedHashMap<>();
                    deposit.put("depositeNeed", true);
                    deposit.put("depositePaid", user != null && a.depositPaid.contains(user.id));
                    deposit.put("depositeAmount", a.depositeAmount);
                    data.put("depositeInfo", deposit);
                }
                return AuctionServer.ok(data);
            }
        });
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
