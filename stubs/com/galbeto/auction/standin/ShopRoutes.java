package com.galbeto.auction.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The stand-in server's points shop (goods, goods types, shop orders paid in entertainment points)
 * and storage (consigned items, taken back for a fee). Both are paid as wallet payments
 * ({@link WalletRoutes#createPayment}); a shop order's number is its payment number. Statuses of a
 * shop order: 1 unpaid, 2 to ship,
 * 3 to receive, 4 received. Statuses of a consigned item: 1 stored, 4 taken back. Part of the
 * stand-in, not of the app.
 */
public final class ShopRoutes {

    public static class Goods {
        public final long treasureId;
        public final long typeId;
        public final String name;
        public final int integralNum;
        public final String token;
        public final String itemNo;

        Goods(long treasureId, long typeId, String name, int integralNum) {
            this.treasureId = treasureId;
            this.typeId = typeId;
            this.name = name;
            this.integralNum = integralNum;
            this.token = "treasure-" + treasureId;
            this.itemNo = "SP" + (1000 + treasureId);
        }
    }

    public static class Order {
        public final long orderId;
        public final String orderNo;
        public final int userId;
        public final Goods goods;
        public final String addressToken;
        public int status = 1;
        public String payTime = "";
        public String dealTime = "";
        /** Set by shipping: the carrier, its number and tracking lines {time, text}, oldest first. */
        public String deliveryCompany;
        public String deliveryNo;
        public final List<String[]> tracking = new ArrayList<>();

        Order(long orderId, String orderNo, int userId, Goods goods, String addressToken) {
            this.orderId = orderId;
            this.orderNo = orderNo;
            this.userId = userId;
            this.goods = goods;
            this.addressToken = addressToken;
        }
    }

    public static class Consignment {
        public final int id;
        public final int userId;
        public final String name;
        public final long price;
        public final long fee;
        public int status = 1;
        public String paymentNo;
        public String getSelfTime = "";
        /** The stored item's picture(s), as its order has them. */
        public String imgUrl = "";
        /** When the item went into storage. */
        public final String startTime = now();

        Consignment(int id, int userId, String name, long price, long fee) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.price = price;
            this.fee = fee;
        }
    }

    /** One server's shop and storage data; every method locks it. */
    public static class Data {
        public final Map<Long, String> types = new LinkedHashMap<>();
        public final List<Goods> goods = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Consignment> consignments = new ArrayList<>();
        private long nextOrderId = 5001;
        private int nextConsignmentId = 301;

        Data() {
            types.put(1L, "生活用品");
            types.put(2L, "数码产品");
            goods.add(new Goods(1, 1, "保温杯", 300));
            goods.add(new Goods(2, 1, "雨伞", 150));
            goods.add(new Goods(3, 2, "蓝牙耳机", 900));
        }

        public synchronized Consignment consign(Store.User user, String name, long price, long fee) {
            Consignment c = new Consignment(nextConsignmentId++, user.id, name, price, fee);
            consignments.add(c);
            return c;
        }

        /** The platform ships a paid order with a carrier and tracking lines: to ship -> to receive. */
        public synchronized void ship(String orderNo, String company, String deliveryNo, String[]... lines) {
            Order order = order(orderNo);
            if (order == null || order.status != 2) throw new AuctionServer.Failure(400, "订单不能发货");
            order.status = 3;
            order.deliveryCompany = company;
            order.deliveryNo = deliveryNo;
            Collections.addAll(order.tracking, lines);
        }

        public synchronized Order order(String orderNo) {
            for (Order o : orders) if (o.orderNo.equals(orderNo)) return o;
            return null;
        }

        synchronized Goods goods(long treasureId, String token) {
            for (Goods g : goods) if (g.treasureId == treasureId || g.token.equals(token)) return g;
            throw new AuctionServer.Failure(400, "商品不存在");
        }
    }

    private static final Map<Store, Data> DATA = Collections.synchronizedMap(new WeakHashMap<Store, Data>());

    /** How long a consigned item is kept in storage (days). */
    static final int STORAGE_DAYS = 30;

    private ShopRoutes() {
    }

    public static Data of(AuctionServer server) {
        synchronized (DATA) {
            Data data = DATA.get(server.store());
            if (data == null) {
                data = new Data();
                DATA.put(server.store(), data);
            }
            return data;
        }
    }

    static void install(AuctionServer server) {
        final Data data = of(server);

        // getGoodsList(page, limit, typeId): typeId 0 = every type.
        server.route("/business-shop/std/app/api/v1/treasure/list", req -> {
            long typeId = req.param("typeId") == null ? 0 : req.longParam("typeId");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (data) {
                for (Goods g : data.goods) {
                    if (typeId == 0 || g.typeId == typeId) list.add(treasure(server, g));
                }
            }
            return AuctionServer.ok(page(list, req));
        });

        // getGoodsTypes()
        server.route("/business-shop/std/app/api/v1/treasure/types", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (data) {
                for (Map.Entry<Long, String> t : data.types.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("typeId", t.getKey());
                    m.put("typeName", t.getValue());
                    list.add(m);
                }
            }
            return AuctionServer.ok(list);
        });

        // getGoodsDetail(treasureId)
        server.route("/business-shop/std/app/api/v1/treasure/detail", req -> {
            Goods g = data.goods(req.longParam("treasureId"), null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imgUrl", Arrays.asList(server.picture("/goods/" + g.treasureId + ".jpg")));
            m.put("integralNum", g.integralNum);
            m.put("introduction", g.name + " / " + data.types.get(g.typeId));
            m.put("name", g.name);
            m.put("treasureItemNo", g.itemNo);
            m.put("treasureItemToken", g.token);
            List<Map<String, String>> properties = new ArrayList<>();
            Map<String, String> p = new LinkedHashMap<>();
            p.put("name", "类别");
            p.put("value", data.types.get(g.typeId));
            properties.add(p);
            m.put("properties", properties);
            return AuctionServer.ok(m);
        });

        // createShopOrder(treasureItemToken, addressToken): an unpaid order whose number is a
        // payment of its price in entertainment points; paid, it is to ship.
        server.route("/business-shop/std/app/api/v1/order/create", req -> {
            Store.User user = server.requireUser(req);
            Goods g = data.goods(-1, AuctionServer.required(req, "treasureItemToken"));
            String address = AuctionServer.required(req, "addressToken");
            Order[] made = new Order[1];
            String no = WalletRoutes.createPayment(server, user, "兑换" + g.name, 0, 0, g.integralNum, () -> {
                synchronized (data) {
                    made[0].status = 2;
                    made[0].payTime = now();
                }
            });
            synchronized (data) {
                made[0] = new Order(data.nextOrderId++, no, user.id, g, address);
                data.orders.add(made[0]);
            }
            return AuctionServer.ok(detail(server, made[0]));
        });

        // getShopOrderList(orderStatus, page, limit): orderStatus 0 = every status.
        server.route("/business-shop/std/app/api/v1/order/list", req -> {
            Store.User user = server.requireUser(req);
            int status = (int) req.longParam("orderStatus");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (data) {
                for (int i = data.orders.size() - 1; i >= 0; i--) {
                    Order o = data.orders.get(i);
                    if (o.userId != user.id || (status != 0 && o.status != status)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderId", o.orderId);
                    m.put("orderNo", o.orderNo);
                    m.put("orderStatus", o.status);
                    m.put("name", o.goods.name);
                    m.put("imgUrl", server.picture("/goods/" + o.goods.treasureId + ".jpg"));
                    m.put("integralNum", o.goods.integralNum);
                    list.add(m);
                }
            }
            return AuctionServer.ok(page(list, req));
        });

        // getShopOrderDetail(orderId)
        server.route("/business-shop/std/app/api/v1/order/detail", req -> {
            Store.User user = server.requireUser(req);
            long id = req.longParam("orderId");
            synchronized (data) {
                for (Order o : data.orders) {
                    if (o.orderId == id && o.userId == user.id) return AuctionServer.ok(detail(server, o));
                }
            }
            throw new AuctionServer.Failure(400, "订单不存在");
        });

        // confirmShopOrderReceipt(orderNo): to receive -> received.
        server.route("/business-shop/std/app/api/v1/order/receipt", req -> {
            Store.User user = server.requireUser(req);
            synchronized (data) {
                Order o = data.order(AuctionServer.required(req, "orderNo"));
                if (o == null || o.userId != user.id) throw new AuctionServer.Failure(400, "订单不存在");
                if (o.status != 3) throw new AuctionServer.Failure(400, "订单未发货");
                o.status = 4;
                o.dealTime = now();
            }
            return AuctionServer.ok((Object) null);
        });

        // getConsignmentList(page, limit): the user's consigned items.
        server.route("/business-consignment/std/app/api/v1/consignment/all/info/", req -> {
            Store.User user = server.requireUser(req);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (data) {
                for (Consignment c : data.consignments) {
                    if (c.userId != user.id) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.id);
                    m.put("name", c.name);
                    m.put("imgUrl", c.imgUrl);
                    m.put("price", c.price);
                    m.put("consignmentPrice", c.fee);
                    m.put("overTimeString", c.status == 1 ? timeLeft(c.startTime) : "");
                    m.put("startTime", c.startTime);
                    m.put("getSelfTime", c.getSelfTime);
                    m.put("status", c.status);
                    list.add(m);
                }
            }
            int limit = (int) Math.max(1, req.longParam("limit"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("msglist", page(list, req));
            d.put("totalPage", Math.max(1, (list.size() + limit - 1) / limit));
            return AuctionServer.ok(d);
        });

        // payConsignment(consignmentId, fee): a wallet payment of the take-back fee; paid, the item
        // leaves storage.
        server.route("/business-consignment/std/app/api/v1/create/consignment/payment", req -> {
            Store.User user = server.requireUser(req);
            Consignment c = consignment(data, user, req.longParam("consignmentId"));
            synchronized (data) {
                if (c.status != 1) throw new AuctionServer.Failure(400, "藏品已取回");
                if (req.longParam("fee") != c.fee) throw new AuctionServer.Failure(400, "寄存费用有误");
            }
            String no = WalletRoutes.createPayment(server, user, "藏品取回 " + c.name, c.fee, 0, 0, () -> {
                synchronized (data) {
                    if (c.status != 1) return;
                    c.status = 4;
                    c.getSelfTime = now();
                }
            });
            synchronized (data) {
                c.paymentNo = no;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("consignmentId", c.id);
                d.put("paymentNo", c.paymentNo);
                d.put("fee", c.fee);
                return AuctionServer.ok(d);
            }
        });

        // deleteConsignment(consignmentId): only an item no longer in storage.
        server.route("/business-consignment/std/app/api/v1/consignment/delete/info/", req -> {
            Store.User user = server.requireUser(req);
            Consignment c = consignment(data, user, req.longParam("consignmentId"));
            synchronized (data) {
                if (c.status == 1) throw new AuctionServer.Failure(400, "藏品寄存中，不能删除");
                data.consignments.remove(c);
            }
            return AuctionServer.ok((Object) null);
        });
    }

    /** The storage time left of an item stored at startTime, a {@link #now()} date. */
    private static String timeLeft(String startTime) {
        long end;
        try {
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime).getTime() + STORAGE_DAYS * 24L * 60 * 60 * 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        long hours = (end - System.currentTimeMillis()) / (60 * 60 * 1000);
        return hours <= 0 ? "已到期" : "剩余" + hours / 24 + "天" + hours % 24 + "小时";
    }

    private static Consignment consignment(Data data, Store.User user, long id) {
        synchronized (data) {
            for (Consignment c : data.consignments) if (c.id == id && c.userId == user.id) return c;
        }
        throw new AuctionServer.Failure(400, "寄存信息不存在");
    }

    private static Map<String, Object> treasure(AuctionServer server, Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("treasureId", g.treasureId);
        m.put("typeId", g.typeId);
        m.put("name", g.name);
        m.put("imgUrl", server.picture("/goods/" + g.treasureId + ".jpg"));
        m.put("integralNum", g.integralNum);
        return m;
    }

    private static Map<String, Object> detail(AuctionServer server, Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderStatus", o.status);
        m.put("dealTime", o.dealTime);
        m.put("payTime", o.payTime);
        m.put("treasureItemNo", o.goods.itemNo);
        m.put("name", o.goods.name);
        m.put("imgUrl", Arrays.asList(server.picture("/goods/" + o.goods.treasureId + ".jpg")));
        m.put("integralNum", o.goods.integralNum);
        return m;
    }

    /** One page (param page from 1, param limit) of a list. */
    private static <T> List<T> page(List<T> list, Request req) {
        int page = (int) Math.max(1, req.longParam("page"));
        int limit = (int) Math.max(1, req.longParam("limit"));
        int from = Math.min(list.size(), (page - 1) * limit);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
