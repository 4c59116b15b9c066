package com.galbeto.auction.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of orders (list by status, detail, payment number, re-configure,
 * confirm receipt), their logistics and after-sales, each named after its AuctionApi method.
 * Orders live in {@link Store#orders}; each request moves its order on. Part of the stand-in, not
 * of the app.
 *
 * Order statuses, as OrderAdapter reads them: 0 to confirm, 10/11/12 to pay (deposit / balance /
 * full), 20 to ship, 21 shipped, 22 pay timed out, 23 after-sales in progress, 30 done, 31 closed.
 * The list's status filter (OrderType0..5Fragment): 0 to confirm, 1 to pay, 2 to ship, 3 to
 * receive, 4 done, 5 all.
 */
public final class OrderRoutes {

    /** One order of a user. */
    public static class Order {
        public final String orderNo;
        public final String orderToken;
        public final String phone;       // the owner
        public int status;
        public String itemName;
        public String auctionType = "拍卖会";
        public long bidPrice;            // cents
        public String imgUrl = "";
        public String countdownTime = "2026-12-01 20:00";
        public String paymentNo;
        /** Set by the bill: "delivery" (express), "self" (self-take) or "consign"; empty before. */
        public String deliveryWay = "";
        public String deliveryCompany;
        public String deliveryCompanyPhone = "";
        public String deliveryNo;
        /** The consignment offered while settling: paid with it, the item goes into the storage. */
        public String consignToken;
        /** Delivery and invoice choices offered while settling: token → fee (cents). */
        public final Map<String, Long> shipments = new LinkedHashMap<>();
        public final Map<String, Long> invoices = new LinkedHashMap<>();
        /** Points set against the price while settling: voucher token → points (1 point = 1 cent). */
        public final Map<String, Long> vouchers = new LinkedHashMap<>();
        /** Express deliveries quoted while settling: token → {consignee, telephone, address}. */
        public final Map<String, String[]> addresses = new LinkedHashMap<>();
        /** Notarised contract: needed for this order; 0 none, 2 in progress, 5 notarised. */
        public boolean notaryNeeded;
        public int notaryStatus;
        public int notaryPaymentType;
        public String notaryToken;
        /** A contract the buyer signs on the notary's web page: status 4 until signed, then 5. */
        public boolean signNeeded;
        public boolean signed;
        public String signToken;
        /** The deposit paid (cents); the rest of the price is then left to pay. */
        public long deposit;
        /** Set by the bill: what is paid and how it is delivered. */
        public long payAmount;
        public long points;
        public String deliveryAddress;
        public String shipmentToken;
        public String invoiceToken;
        /** Tracking lines, oldest first: {time, text}. */
        public final List<String[]> tracking = new ArrayList<>();

        Order(String orderNo, String phone) {
            this.orderNo = orderNo;
            this.orderToken = "OT" + orderNo;
            this.phone = phone;
        }
    }

    /** One after-sales (return) request; ShouhouDetailActivity's return statuses. */
    public static class AfterSale {
        public final Order order;
        public final String token;
        public String content;
        public final List<String> images = new ArrayList<>();
        public int status = -1;          // -1 token issued, 10 to review, 14 cancelled
        public String uploadTime = "";

        AfterSale(Order order, String token) {
            this.order = order;
            this.token = token;
        }
    }

    private OrderRoutes() {
    }

    /** A new order of the user with this phone (test hook). */
    public static Order addOrder(AuctionServer server, String phone, int status, String itemName, long bidPrice) {
        Store store = server.store();
        synchronized (store) {
            Order order = new Order(String.valueOf(20260000 + store.orders.size() + 1), phone);
            order.status = status;
            order.itemName = itemName;
            order.bidPrice = bidPrice;
            store.orders.add(order);
            return order;
        }
    }

    /** The item is sold: its leading bidder, if any, gets an order to confirm at the hammer price. */
    static void sold(AuctionServer server, AuctionRoutes.Item i) {
        AuctionRoutes.Bid b = i.leader();
        if (b == null) return;
        synchronized (server.store()) {
            Order order = addOrder(server, b.user.phone, 0, i.name, b.price);
            order.imgUrl = i.imgUrls;
            order.auctionType = i.auction.auctionType;
            order.countdownTime = now();
        }
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    /** What is left to pay of the price: all of it, or the rest once the deposit is paid. */
    static long rest(Order o) {
        return o.bidPrice - o.deposit;
    }

    /** What is paid of the order: the deposit, and the bill once paid (the order is shipping or past it). */
    static long paid(Order o) {
        return o.deposit + (o.status == 20 || o.status == 21 || o.status == 23 || o.status == 30 ? o.payAmount : 0);
    }

    /** An after-sales request under review on the order, with one picture (test hook). */
    public static AfterSale addAfterSale(AuctionServer server, Order order, String content) {
        Store store = server.store();
        synchronized (store) {
            AfterSale sale = new AfterSale(order, "T" + store.afterSales.size());
            sale.content = content;
            sale.images.add(server.picture("/aftersales/" + sale.token + "/0.jpg"));
            sale.status = 10;
            sale.uploadTime = now();
            order.status = 23;
            store.afterSales.add(sale);
            return sale;
        }
    }

    /** Ships the order by express with a carrier and tracking lines {time, text} (test hook). */
    public static void ship(Order order, String company, String deliveryNo, String[]... lines) {
        order.status = 21;
        order.deliveryWay = "delivery";
        order.deliveryCompany = company;
        order.deliveryNo = deliveryNo;
        for (String[] line : lines) order.tracking.add(line);
    }

    static void install(AuctionServer server) {
        installAfterSales(server);
        installSettlement(server);
        installPayWay(server);
        Store store = server.store();

        // getOrderList(status, page, limit): the user's orders of one list status, newest first.
        server.route("/business-order/std/app/api/v1/user/orderlist/{status}/{page}/{limit}", req -> {
            Store.User user = server.requireUser(req);
            int filter = (int) req.longParam("status");
            int page = Math.max(1, (int) req.longParam("page"));
            int limit = Math.max(1, (int) req.longParam("limit"));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (store) {
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    Order o = store.orders.get(i);
                    if (o.phone.equals(user.phone) && inList(filter, o.status)) all.add(listItem(o));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalPage", (all.size() + limit - 1) / limit);
            data.put("orderlist", all.subList(Math.min(all.size(), (page - 1) * limit),
                    Math.min(all.size(), page * limit)));
            return AuctionServer.ok(data);
        });

        // getOrderDetails(orderNo)
        server.route("/web-app-facade/std/app/api/v1/user/order/{orderNo}", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            Map<String, Object> data = listItem(o);
            data.remove("productDescribe");
            synchronized (store) {
                boolean billed = o.paymentNo != null || o.status >= 20;
                data.put("itemName", o.itemName);
                data.put("deliveryNo", o.deliveryNo);
                data.put("deliveryStatus", o.deliveryNo != null ? 1 : 0);
                data.put("deliveryModule", o.deliveryWay);
                data.put("actualPrice", rest(o));
                data.put("firstPrice", o.status == 10 ? o.bidPrice / 5 : o.deposit);
                data.put("insurePrice", billed ? o.shipments.getOrDefault(o.shipmentToken, 0L) : 0);
                data.put("ticketPrice", billed ? o.invoices.getOrDefault(o.invoiceToken, 0L) : 0);
                data.put("integralPrice", billed ? o.points : 0);
                data.put("nowPayCash", billed ? o.payAmount : o.status == 10 ? o.bidPrice / 5 : o.status > 10 ? rest(o) : 0);
                String[] to = billed ? o.addresses.get(o.shipmentToken) : null;
                if (to == null) to = new String[]{"", o.phone, ""};
                data.put("username", to[0]);
                data.put("telephone", to[1]);
                data.put("address", to[2]);
            }
            return AuctionServer.ok(data);
        });

        // createOrderBill(orderToken, shipmentToken, invoiceToken, vocherToken): a wallet payment
        // for an order waiting for payment: the deposit (10), the rest (11) or the whole price (12),
        // with delivery and invoice. Paid, a deposit leaves the rest to pay (11, a new bill); the
        // rest or the whole price sends the order to shipping (20).
        server.route("/business-order/std/app/api/v1/order/bill", req -> {
            Store.User user = server.requireUser(req);
            String token = AuctionServer.required(req, "orderToken");
            Order o = byToken(store, user, token);
            long amount;
            long points = 0;
            int status;
            synchronized (store) {
                status = o.status;
                if (status != 10 && status != 11 && status != 12) {
                    throw new AuctionServer.Failure(400, "订单状态不可支付");
                }
                String ship = req.param("shipmentToken");
                String invoice = req.param("invoiceToken");
                if (status != 10 && (ship == null || !o.shipments.containsKey(ship))) {
                    throw new AuctionServer.Failure(400, "请选择配送方式");
                }
                if (invoice != null && !invoice.isEmpty() && !o.invoices.containsKey(invoice)) {
                    throw new AuctionServer.Failure(400, "发票无效");
                }
                if (status == 10) {
                    o.payAmount = o.bidPrice / 5;
                } else {
                    o.payAmount = rest(o) + o.shipments.get(ship)
                            + (invoice == null || invoice.isEmpty() ? 0 : o.invoices.get(invoice));
                    points = o.vouchers.getOrDefault(req.param("vocherToken"), 0L);
                    o.payAmount -= points;
                    o.points = points;
                    String[] to = o.addresses.get(ship);
                    o.deliveryAddress = to == null ? null : to[0] + " " + to[2];
                    o.deliveryWay = ship.equals(o.consignToken) ? "consign" : o.deliveryAddress != null ? "delivery" : "self";
                    o.shipmentToken = ship;
                    o.invoiceToken = invoice;
                }
                amount = o.payAmount;
            }
            String[] no = new String[1];
            no[0] = WalletRoutes.createPayment(server, user, (status == 10 ? "订单定金 " : status == 11 ? "订单尾款 " : "订单货款 ")
                    + o.orderNo, amount, points, 0, () -> {
                synchronized (store) {
                    if (!no[0].equals(o.paymentNo) || o.status != status) return;   // a later bill replaced it
                    o.status = status == 10 ? 11 : "consign".equals(o.deliveryWay) ? 30 : 20;
                    if (status == 10) {
                        o.paymentNo = null;
                        o.deposit = amount;
                    }
                    if (o.status == 30) ShopRoutes.of(server).consign(user, o.itemName, o.bidPrice, CONSIGN_FEE).imgUrl = o.imgUrl;
                }
            });
            synchronized (store) {
                o.paymentNo = no[0];
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("paymentNo", no[0]);
            return AuctionServer.ok(data);
        });

        // reconfigOrder(orderNo): drops the bill (payment number, delivery) of an unpaid order; it
        // stays to pay and is settled again. The dropped bill's payment can't be paid any more.
        server.route("/business-order/std/app/api/v1/order/reconfig", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            String paymentNo;
            synchronized (store) {
                paymentNo = o.status != 11 && o.status != 12 ? null : o.paymentNo;
            }
            // the wallet's lock is taken outside the store's, as a payment takes them
            if (paymentNo == null || !WalletRoutes.dropPayment(server, paymentNo)) {
                throw new AuctionServer.Failure(400, "订单不可重置");
            }
            synchronized (store) {
                o.paymentNo = null;
                o.deliveryWay = "";
            }
            return AuctionServer.ok((Object) null);
        });

        // confirmReceipt(orderNo, paymentNo): a shipped order becomes done.
        server.route("/business-order/std/app/api/v1/user/order/received/{orderNo}", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            synchronized (store) {
                if (o.status != 21 && o.status != 23) {
                    throw new AuctionServer.Failure(400, "订单未发货");
                }
                o.status = 30;
            }
            Map<String, Object> result = AuctionServer.ok((Object) null);
            result.put("msg", "确认收货成功");
            return result;
        });

        // getLogistics(orderNo, orderNo): carrier and tracking lines of a shipped order: an
        // auction order, a shop order or a won lottery prize.
        server.route("/business-delivery/std/app/api/v1/delivery/{orderNo}/info/", req -> {
            Store.User user = server.requireUser(req);
            String no = req.param("orderNo");
            ShopRoutes.Data shop = ShopRoutes.of(server);
            synchronized (shop) {
                ShopRoutes.Order s = shop.order(no);
                if (s != null && s.userId == user.id) {
                    return logistics(server.picture("/goods/" + s.goods.treasureId + ".jpg"), s.status == 4,
                            s.deliveryCompany, "", s.deliveryNo, s.tracking);
                }
            }
            synchronized (store.lotteries) {
                LotteryRoutes.Lotto prize = store.lotteries.prize(user, no);
                if (prize != null) return logistics("", false, prize.deliveryCompany, "", prize.deliveryNo, prize.tracking);
            }
            Order o = order(store, user, no);
            synchronized (store) {
                return logistics(o.imgUrl, o.status >= 30, o.deliveryCompany, o.deliveryCompanyPhone, o.deliveryNo, o.tracking);
            }
        });
    }

    static void installAfterSales(AuctionServer server) {
        Store store = server.store();

        // getAfterSalesToken(orderNo): a token for one request on a shipped order.
        server.route("/business-order/std/app/api/v1/order/aftersales/token", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            synchronized (store) {
                if (o.status != 21) throw new AuctionServer.Failure(400, "该订单不可申请售后");
                AfterSale sale = new AfterSale(o, java.util.UUID.randomUUID().toString().replace("-", ""));
                store.afterSales.add(sale);
                Map<String, Object> result = AuctionServer.ok((Object) null);
                result.put("data", sale.token);
                return result;
            }
        });

        // uploadAfterSalesImage(afterSalesToken, file): keeps the picture under the request.
        server.route("/business-order/std/app/api/v1/order/aftersales/img", req -> {
            server.requireUser(req);
            AfterSale sale = byToken(store, req.param("afterSalesToken"));
            String url = server.keepUpload(req, "/aftersales/" + sale.token + "/" + sale.images.size());
            synchronized (store) {
                sale.images.add(url);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", sale.images.get(sale.images.size() - 1));
                return AuctionServer.ok(data);
            }
        });

        // applyAfterSales(orderNo, afterSalesToken, content): needs a text and an uploaded picture.
        // The older form applyAfterSales(orderNo, type) (ApplyAfterSalesActivity) sends neither and
        // files a bare request on a shipped order.
        server.route("/business-order/std/app/api/v1/order/aftersales/apply", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            if (req.param("afterSalesToken") == null && req.param("type") != null) {
                synchronized (store) {
                    if (o.status != 21) throw new AuctionServer.Failure(400, "该订单不可申请售后");
                    AfterSale sale = new AfterSale(o, java.util.UUID.randomUUID().toString().replace("-", ""));
                    sale.content = "";
                    sale.status = 10;
                    sale.uploadTime = now();
                    o.status = 23;
                    store.afterSales.add(sale);
                }
                return AuctionServer.ok((Object) null);
            }
            AfterSale sale = byToken(store, req.param("afterSalesToken"));
            String content = AuctionServer.required(req, "content");
            synchronized (store) {
                if (sale.order != o || sale.status != -1) throw new AuctionServer.Failure(400, "售后凭证无效");
                if (sale.images.isEmpty()) throw new AuctionServer.Failure(400, "请上传图片");
                sale.content = content;
                sale.status = 10;
                sale.uploadTime = now();
                o.status = 23;
            }
            return AuctionServer.ok((Object) null);
        });

        // getAfterSalesList(page): the user's requests, newest first, 10 a page.
        server.route("/business-order/std/app/api/v1/order/aftersales/list", req -> {
            Store.User user = server.requireUser(req);
            int page = Math.max(1, (int) req.longParam("page"));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (store) {
                for (int i = store.afterSales.size() - 1; i >= 0; i--) {
                    AfterSale a = store.afterSales.get(i);
                    if (a.status < 0 || !a.order.phone.equals(user.phone)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderNo", a.order.orderNo);
                    m.put("auctionItemName", a.order.itemName);
                    m.put("countTime", a.order.countdownTime);
                    m.put("price", a.order.bidPrice);
                    m.put("returnStatus", a.status);
                    m.put("imgUrl", new ArrayList<>(a.images));
                    all.add(m);
                }
            }
            Map<String, Object> result = AuctionServer.ok(all.subList(Math.min(all.size(), (page - 1) * 10),
                    Math.min(all.size(), page * 10)));
            result.put("totalPage", (all.size() + 9) / 10);
            return result;
        });

        // getAfterSalesDetail(orderNo): the latest request of the order.
        server.route("/business-order/std/app/api/v1/order/aftersales/detail", req -> {
            AfterSale a = latest(store, order(store, server.requireUser(req), req.param("orderNo")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("returnStatus", a.status);
            data.put("remark", a.content);
            data.put("uploadTime", a.uploadTime);
            data.put("acc", new ArrayList<>(a.images));
            return AuctionServer.ok(data);
        });

        // cancelAfterSales(orderNo): a request under review is cancelled; the order is shipped again.
        server.route("/business-order/std/app/api/v1/order/aftersales/cancel", req -> {
            AfterSale a = latest(store, order(store, server.requireUser(req), req.param("orderNo")));
            synchronized (store) {
                if (a.status != 10) throw new AuctionServer.Failure(400, "该售后不可取消");
                a.status = 14;
                a.order.status = 21;
            }
            return AuctionServer.ok((Object) null);
        });
    }

    private static AfterSale byToken(Store store, String token) {
        synchronized (store) {
            for (AfterSale a : store.afterSales) if (a.token.equals(token)) return a;
        }
        throw new AuctionServer.Failure(400, "售后凭证无效");
    }

    private static AfterSale latest(Store store, Order o) {
        synchronized (store) {
            for (int i = store.afterSales.size() - 1; i >= 0; i--) {
                AfterSale a = store.afterSales.get(i);
                if (a.order == o && a.status >= 0) return a;
            }
        }
        throw new AuctionServer.Failure(400, "无售后记录");
    }

    static void installSettlement(AuctionServer server) {
        Store store = server.store();

        // createIntegralPayment(orderToken, interalUsed): points set against an unpaid order's
        // price (1 point = 1 cent), at most the user's points and the price; the bill names the
        // voucher and its payment takes those points.
        server.route("/business-integral/std/app/api/v1/integral/payment/token", req -> {
            Store.User user = server.requireUser(req);
            Order o = byToken(store, user, req.param("orderToken"));
            long used = req.longParam("interalUsed");
            synchronized (store) {
                if (o.status != 11 && o.status != 12) {
                    throw new AuctionServer.Failure(400, "订单状态不可抵扣");
                }
                if (used <= 0 || used > WalletRoutes.account(server, user).points || used > rest(o)) {
                    throw new AuctionServer.Failure(400, "积分不足");
                }
                String token = "V" + java.util.UUID.randomUUID().toString().replace("-", "");
                o.vouchers.put(token, used);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("cash", used);
                data.put("voucherToken", token);
                data.put("interalUser", true);
                return AuctionServer.ok(data);
            }
        });

        // getOrderConfig(orderToken): what can be chosen while settling an unpaid order.
        server.route("/web-app-facade/std/app/api/v1/user/order/config", req -> {
            Store.User user = server.requireUser(req);
            Order o = byToken(store, user, req.param("orderToken"));
            Map<String, Object> data = listItem(o);
            synchronized (store) {
                if (o.status != 10 && o.status != 11 && o.status != 12) {
                    throw new AuctionServer.Failure(400, "订单状态不可结算");
                }
                String self = "SELF" + o.orderNo;
                o.shipments.put(self, 0L);
                data.put("itemName", o.itemName);
                data.put("actualPrice", rest(o));
                data.put("firstPrice", o.bidPrice / 5);
                data.put("orderOverTime", System.currentTimeMillis() + 2L * 24 * 60 * 60 * 1000);
                data.put("address", "");
                long maxPoints = Math.min(WalletRoutes.account(server, user).points, rest(o));
                data.put("maxIntegral", maxPoints);
                data.put("integralAllow", maxPoints > 0);
                data.put("shippmentSelfFee", 0);
                data.put("shippmentSelfToken", self);
                data.put("consignAllow", o.status != 10);
                data.put("consignToken", consign(o));
                data.put("consignFee", CONSIGN_FEE);
            }
            return AuctionServer.ok(data);
        });

        // createConsignmentDelivery(orderToken): consignment into the user's storage instead of a
        // delivery; takes the order's token or its consignment token.
        server.route("/business-consignment/std/app/api/v1/consignment/token", req -> {
            Store.User user = server.requireUser(req);
            String token = AuctionServer.required(req, "orderToken");
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                Order o = null;
                for (Order c : store.orders) if (token.equals(c.consignToken) && c.phone.equals(user.phone)) o = c;
                if (o == null) o = byToken(store, user, token);
                if (o.status != 11 && o.status != 12) throw new AuctionServer.Failure(400, "订单状态不可寄存");
                data.put("extraToken", consign(o));
            }
            data.put("fee", CONSIGN_FEE);
            return AuctionServer.ok(data);
        });

        // createDelivery(orderToken, address, consignee, zipCode, telephone, isInsure): express
        // delivery to an address; fee 20.00, insurance 1% of the price.
        server.route("/business-delivery/std/app/api/v1/delivery/token/", req -> {
            Order o = byToken(store, server.requireUser(req), req.param("orderToken"));
            String address = AuctionServer.required(req, "address");
            String consignee = AuctionServer.required(req, "consignee");
            String telephone = AuctionServer.required(req, "telephone");
            long fee = 2000 + ("1".equals(req.param("isInsure")) ? o.bidPrice / 100 : 0);
            String token = "EXP" + java.util.UUID.randomUUID().toString().replace("-", "");
            synchronized (store) {
                o.shipments.put(token, fee);
                o.addresses.put(token, new String[]{consignee, telephone, address});
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("extraToken", token);
            data.put("fee", fee);
            return AuctionServer.ok(data);
        });

        // createInvoice(orderToken, title, content): an invoice of the order; fee 6% of the price.
        server.route("/business-invoice/std/app/api/v1/invoice/create", req -> {
            Order o = byToken(store, server.requireUser(req), req.param("orderToken"));
            AuctionServer.required(req, "title");
            AuctionServer.required(req, "content");
            long fee = o.bidPrice * 6 / 100;
            String token = "INV" + java.util.UUID.randomUUID().toString().replace("-", "");
            synchronized (store) {
                o.invoices.put(token, fee);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invoiceToken", token);
            data.put("fee", fee);
            return AuctionServer.ok(data);
        });
    }

    static void installPayWay(AuctionServer server) {
        Store store = server.store();

        // getPaywayInfo(orderNo): full payment, or a deposit of a fifth and the rest later.
        server.route("/business-order/std/app/api/v1/order/payway/info", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payAllCash", o.bidPrice);
            data.put("payFirstCash", o.bidPrice / 5);
            data.put("payRestCash", o.bidPrice - o.bidPrice / 5);
            List<Map<String, Object>> entrys = new ArrayList<>();
            entrys.add(new LinkedHashMap<>());
            entrys.add(new LinkedHashMap<>());
            data.put("entrys", entrys);
            return AuctionServer.ok(data);
        });

        // getNotaryStatus(orderNo): the contract state; one in progress is notarised when asked
        // again (the notary office's answer), once the buyer has a real name ("realname" is
        // named as a pre-condition until then, and no contract can be applied for).
        server.route("/business-notray/std/app/api/notray/status", req -> {
            Store.User user = server.requireUser(req);
            Order o = order(store, user, req.param("orderNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                if (o.notaryNeeded && user.realName.isEmpty()) {
                    data.put("preConditions", java.util.Collections.singletonList("realname"));
                } else if (o.notaryStatus == 2 || o.notaryStatus == 4 && o.signed) {
                    o.notaryStatus = o.signNeeded && !o.signed ? 4 : 5;
                    if (o.notaryStatus == 4) o.signToken = "SG" + java.util.UUID.randomUUID().toString().replace("-", "");
                    else o.notaryToken = "NT" + java.util.UUID.randomUUID().toString().replace("-", "");
                }
                boolean signable = o.notaryStatus == 4 && !o.signed;
                data.put("signable", signable);
                data.put("signUrl", signable ? server.url() + "/business-notray/std/app/view/notray/sign?token=" + o.signToken : null);
                data.put("needed", o.notaryNeeded);
                data.put("status", o.notaryStatus);
                data.put("resetable", o.notaryNeeded && o.status == 0 && o.notaryStatus != 0);
                data.put("submitable", o.notaryNeeded && o.notaryStatus == 0 && !user.realName.isEmpty());
                data.put("paymentType", o.notaryPaymentType);
                data.put("token", o.notaryNeeded ? o.notaryToken : "");
            }
            return AuctionServer.ok(data);
        });

        // The notary's signing page (signUrl, opened in the app's web view): fetched, the buyer has
        // signed; the page tells the app through its JS interface.
        server.route("/business-notray/std/app/view/notray/sign", req -> {
            synchronized (store) {
                for (Order o : store.orders) {
                    if (o.notaryStatus == 4 && !o.signed && o.signToken != null && o.signToken.equals(req.param("token"))) {
                        o.signed = true;
                        return "<html><body>已签署<script>JSInterface.successSignCallback('')</script></body></html>";
                    }
                }
            }
            throw new AuctionServer.Failure(400, "签署链接无效");
        });

        // createNotary(orderNo, paymentType): applies for the contract of an order to confirm, for
        // a buyer with a real name.
        server.route("/business-notray/std/app/api/notray/create", req -> {
            Store.User user = server.requireUser(req);
            Order o = order(store, user, req.param("orderNo"));
            synchronized (store) {
                if (user.realName.isEmpty()) throw new AuctionServer.Failure(400, "请先实名认证");
                if (!o.notaryNeeded || o.status != 0 || o.notaryStatus != 0) {
                    throw new AuctionServer.Failure(400, "无需公证或已公证");
                }
                o.notaryStatus = 2;
                o.notaryPaymentType = (int) req.longParam("paymentType");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("success", true);
            return AuctionServer.ok(data);
        });

        // cancelNotary(orderNo): resets the contract of an order not yet confirmed.
        server.route("/business-notray/std/app/api/notray/cancel", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            boolean reset;
            synchronized (store) {
                reset = o.status == 0 && o.notaryStatus != 0;
                if (reset) {
                    o.notaryStatus = 0;
                    o.notaryToken = null;
                    o.signed = false;
                }
            }
            Map<String, Object> result = AuctionServer.ok(java.util.Collections.singletonMap("success", reset));
            result.put("msg", reset ? "合同已重置" : "合同不可重置");
            return result;
        });

        // payOrder(orderNo, paymentType, notaryToken): confirms the order with deposit (1) or full
        // payment (0); a notarised contract is needed where the order asks for one.
        server.route("/business-order/std/app/api/v1/order/payway", req -> {
            Order o = order(store, server.requireUser(req), req.param("orderNo"));
            int type = (int) req.longParam("paymentType");
            synchronized (store) {
                if (o.status != 0) throw new AuctionServer.Failure(400, "订单已确认");
                if (o.notaryNeeded && (o.notaryStatus != 5 || o.notaryToken == null
                        || !o.notaryToken.equals(req.param("notaryToken")))) {
                    throw new AuctionServer.Failure(400, "请先完成公证");
                }
                o.status = type == 1 ? 10 : 12;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderToken", o.orderToken);
            return AuctionServer.ok(data);
        });
    }

    /** Storage fee of a consigned order item (cents). */
    static final long CONSIGN_FEE = 1000;

    /** The order's consignment token, offered as a delivery choice (called under the store lock). */
    private static String consign(Order o) {
        if (o.consignToken == null) o.consignToken = "CSG" + java.util.UUID.randomUUID().toString().replace("-", "");
        o.shipments.put(o.consignToken, CONSIGN_FEE);
        return o.consignToken;
    }

    private static Order byToken(Store store, Store.User user, String orderToken) {
        synchronized (store) {
            for (Order o : store.orders) {
                if (o.orderToken.equals(orderToken) && o.phone.equals(user.phone)) return o;
            }
        }
        throw new AuctionServer.Failure(400, "订单不存在");
    }

    static boolean inList(int filter, int status) {
        switch (filter) {
            case 0: return status == 0;
            case 1: return status == 10 || status == 11 || status == 12;
            case 2: return status == 20;
            case 3: return status == 21 || status == 23;
            case 4: return status == 30;
            default: return true;
        }
    }

    static Order order(Store store, Store.User user, String orderNo) {
        synchronized (store) {
            for (Order o : store.orders) {
                if (o.orderNo.equals(orderNo) && o.phone.equals(user.phone)) return o;
            }
        }
        throw new AuctionServer.Failure(400, "订单不存在");
    }

    /** The logistics answer of a shipped order (called under the lock that guards its tracking). */
    private static Map<String, Object> logistics(String imgUrl, boolean received, String company, String phone,
                                                 String deliveryNo, List<String[]> tracking) {
        if (deliveryNo == null) throw new AuctionServer.Failure(400, "暂无物流信息");
        List<Map<String, Object>> history = new ArrayList<>();
        for (String[] line : tracking) {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("time", line[0]);
            h.put("context", line[1]);
            history.add(h);
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("deliveryStatus", received ? "已签收" : "运输中");
        entry.put("deliveryCompany", company);
        entry.put("deliveryCompanyPhone", phone);
        entry.put("deliveryNo", deliveryNo);
        entry.put("deliveryHistory", history);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgUrl", imgUrl);
        data.put("entry", entry);
        return AuctionServer.ok(data);
    }

    private static Map<String, Object> listItem(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderToken", o.orderToken);
        m.put("auctionType", o.auctionType);
        m.put("productDescribe", o.itemName);
        m.put("countdownTime", o.countdownTime);
        m.put("orderStatus", o.status);
        m.put("bidPrice", o.bidPrice);
        m.put("imgUrl", o.imgUrl);
        m.put("paymentNo", o.paymentNo);
        m.put("deliveryWay", o.deliveryWay);
        return m;
    }
}
