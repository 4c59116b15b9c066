package com.galbeto.auction.standin;

import com.galbeto.auction.model.BaseResults;
import com.galbeto.auction.model.LotteryRecordResults;
import com.galbeto.auction.model.LotteryResults;
import com.galbeto.auction.model.PaymentNoResults;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's lottery endpoints (lotteries with their tickets, lottery orders paid with
 * entertainment points, the draw and the prize address), each named after its AuctionApi method.
 * A lottery order is a wallet payment of entertainment points ({@link WalletRoutes#createPayment});
 * the balance is the wallet account's. Part of the stand-in, not of the app. Data lives in
 * {@link Store#lotteries}.
 */
public final class LotteryRoutes {

    /** Lottery status: tickets on sale, and drawn (all tickets sold, lucky number chosen). */
    public static final int RUNNING = 1;
    public static final int DRAWN = 3;
    /** Prize order status of the winner: waiting for an address, address bound, shipped. */
    public static final int PRIZE_NO_ADDRESS = 4;
    public static final int PRIZE_ADDRESS_BOUND = 5;
    public static final int PRIZE_SHIPPED = 6;

    /** One lottery item: num tickets of price points each; tickets carry codes 10000001, .... */
    public static class Lotto {
        public long lottoId;
        public String name;
        public String introduction = "";
        public long price;
        public int marketPrice;
        public int num;
        public int status = RUNNING;
        /** ticket code → id of the user holding it, in the order sold */
        public final Map<String, Integer> codes = new LinkedHashMap<>();
        public String luckNum;
        public Integer luckUserId;
        /** the winner's prize order */
        public int orderStatus;
        public String orderNo;
        public String addressToken;
        /** Set by shipping the prize: the carrier, its number and tracking lines {time, text}. */
        public String deliveryCompany;
        public String deliveryNo;
        public final List<String[]> tracking = new ArrayList<>();
        /** per user: the token that names this user's record of the lottery (bindLotteryAddress) */
        public final Map<Integer, String> tokens = new HashMap<>();

        public int surplusNum() {
            return num - codes.size();
        }
    }

    /** A lottery order: num tickets of one lottery for amount points, paid or not. */
    public static class Order {
        public int userId;
        public long lottoId;
        public int num;
        public long amount;
        public boolean paid;
    }

    /** The lottery data of one server. */
    public static class Lotteries {
        public final List<Lotto> lottos = new ArrayList<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        private final SecureRandom random = new SecureRandom();
        private long nextId = 1;

        public synchronized Lotto add(String name, long price, int num) {
            Lotto lotto = new Lotto();
            lotto.lottoId = nextId++;
            lotto.name = name;
            lotto.price = price;
            lotto.marketPrice = (int) (price * num * 100);
            lotto.num = num;
            lottos.add(lotto);
            return lotto;
        }

        public synchronized Lotto lotto(long lottoId) {
            for (Lotto l : lottos) if (l.lottoId == lottoId) return l;
            return null;
        }

        /**
         * The wallet payment of a lottery order went through: gives the user num ticket codes; the
         * last ticket sold draws the lottery. False (nothing given) when too few tickets are left.
         */
        synchronized boolean issue(Order order) {
            Lotto lotto = lotto(order.lottoId);
            if (order.paid || lotto.status != RUNNING || lotto.surplusNum() < order.num) return false;
            for (int i = 0; i < order.num; i++) {
                lotto.codes.put(String.valueOf(10000001 + lotto.codes.size()), order.userId);
            }
            lotto.tokens.putIfAbsent(order.userId, "lotto-" + lotto.lottoId + "-" + order.userId);
            order.paid = true;
            if (lotto.surplusNum() == 0) draw(lotto);
            return true;
        }

        private void draw(Lotto lotto) {
            List<String> sold = new ArrayList<>(lotto.codes.keySet());
            lotto.luckNum = sold.get(random.nextInt(sold.size()));
            lotto.luckUserId = lotto.codes.get(lotto.luckNum);
            lotto.status = DRAWN;
            lotto.orderStatus = PRIZE_NO_ADDRESS;
            lotto.orderNo = "LO" + lotto.lottoId + System.currentTimeMillis();
        }

        /** The platform ships the prize to its bound address with a carrier and tracking lines. */
        public synchronized void ship(Lotto lotto, String company, String deliveryNo, String[]... lines) {
            if (lotto.orderStatus != PRIZE_ADDRESS_BOUND) throw new AuctionServer.Failure(400, "奖品不能发货");
            lotto.orderStatus = PRIZE_SHIPPED;
            lotto.deliveryCompany = company;
            lotto.deliveryNo = deliveryNo;
            Collections.addAll(lotto.tracking, lines);
        }

        /** The shipped prize the user won under this order number, or null. */
        public synchronized Lotto prize(Store.User user, String orderNo) {
            for (Lotto l : lottos) {
                if (l.orderStatus == PRIZE_SHIPPED && l.orderNo.equals(orderNo) && l.luckUserId == user.id) return l;
            }
            return null;
        }

        synchronized Order newOrder(Store.User user, Lotto lotto, int num, long amount) {
            Order order = new Order();
            order.userId = user.id;
            order.lottoId = lotto.lottoId;
            order.num = num;
            order.amount = amount;
            return order;
        }
    }

    private LotteryRoutes() {
    }

    static void install(AuctionServer server) {
        Store store = server.store();
        Lotteries data = store.lotteries;
        String base = "/business-recreation/std/app/api/v1/app/lotto";

        // getLotteryList(page, pageSize): lotteries still on sale, with the user's balance.
        server.route(base + "/list", req -> {
            Store.User user = server.requireUser(req);
            int page = Math.max(1, (int) req.longParam("page"));
            int size = Math.max(1, (int) req.longParam("pageSize"));
            LotteryResults.DataBean bean = new LotteryResults.DataBean();
            bean.setRecreationBalance(WalletRoutes.account(server, user).recreation);
            List<LotteryResults.DataBean.LottoItemsBean> items = new ArrayList<>();
            synchronized (data) {
                List<Lotto> running = new ArrayList<>();
                for (Lotto l : data.lottos) if (l.status == RUNNING) running.add(l);
                for (Lotto l : page(running, page, size)) {
                    LotteryResults.DataBean.LottoItemsBean item = new LotteryResults.DataBean.LottoItemsBean();
                    item.setLottoId(l.lottoId);
                    item.setName(l.name);
                    item.setIntroduction(l.introduction);
                    item.setPrice(l.price);
                    item.setMarketPrice(l.marketPrice);
                    item.setNum(l.num);
                    item.setSurplusNum(l.surplusNum());
                    item.setImgUrl(picture(server, l));
                    items.add(item);
                }
                bean.setTotalPage(pages(running.size(), size));
            }
            bean.setLottoItems(items);
            LotteryResults result = new LotteryResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // createLotteryOrder(amount, num, lottoId): an unpaid order of num tickets, a wallet payment
        // of amount entertainment points; paid, the tickets are issued (or, sold out meanwhile, the
        // points go back).
        server.route(base + "/order/create", req -> {
            Store.User user = server.requireUser(req);
            int num = (int) req.longParam("num");
            long amount = req.longParam("amount");
            WalletRoutes.Account account = WalletRoutes.account(server, user);
            Order order;
            synchronized (data) {
                Lotto lotto = data.lotto(req.longParam("lottoId"));
                if (lotto == null || lotto.status != RUNNING) {
                    throw new AuctionServer.Failure(400, "抽奖不存在或已结束");
                }
                if (num < 1 || num > lotto.surplusNum()) {
                    throw new AuctionServer.Failure(400, "奖券数量错误");
                }
                if (amount != num * lotto.price) {
                    throw new AuctionServer.Failure(400, "金额错误");
                }
                if (account.recreation < amount) {
                    throw new AuctionServer.Failure(400, "娱乐积分不足");
                }
                order = data.newOrder(user, lotto, num, amount);
            }
            String paymentNo = WalletRoutes.createPayment(server, user, "抽奖", 0, 0, amount, () -> {
                if (!data.issue(order)) account.recreation += amount;
            });
            synchronized (data) {
                data.orders.put(paymentNo, order);
            }
            PaymentNoResults.DataBean bean = new PaymentNoResults.DataBean();
            bean.setPaymentNo(paymentNo);
            PaymentNoResults result = new PaymentNoResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // getLotteryRecords(page, pageSize, type): lotteries the user holds tickets of;
        // type 0 all, 1 running, 2 drawn.
        server.route(base + "/records", req -> {
            Store.User user = server.requireUser(req);
            int type = (int) req.longParam("type");
            int page = Math.max(1, (int) req.longParam("page"));
            int size = Math.max(1, (int) req.longParam("pageSize"));
            List<LotteryRecordResults.DataBean.LottoItemsBean> items = new ArrayList<>();
            LotteryRecordResults.DataBean bean = new LotteryRecordResults.DataBean();
            synchronized (data) {
                List<Lotto> mine = new ArrayList<>();
                for (Lotto l : data.lottos) {
                    if (!l.codes.containsValue(user.id)) continue;
                    if (type == 1 && l.status == DRAWN || type == 2 && l.status != DRAWN) continue;
                    mine.add(l);
                }
                for (Lotto l : page(mine, page, size)) {
                    LotteryRecordResults.DataBean.LottoItemsBean item = new LotteryRecordResults.DataBean.LottoItemsBean();
                    List<String> codes = new ArrayList<>();
                    for (Map.Entry<String, Integer> e : l.codes.entrySet()) {
                        if (e.getValue() == user.id) codes.add(e.getKey());
                    }
                    item.setLottoId(l.lottoId);
                    item.setLottoToken(l.tokens.get(user.id));
                    item.setName(l.name);
                    item.setImgUrl(picture(server, l));
                    item.setPrice(l.price);
                    item.setNum(l.num);
                    item.setSurplusNum(l.surplusNum());
                    item.setUserNum(codes.size());
                    item.setLottoUsers(new java.util.HashSet<>(l.codes.values()).size());
                    item.setStatus(l.status);
                    item.setUserCodes(codes);
                    if (l.status == DRAWN) {
                        item.setLuckNum(l.luckNum);
                        Store.User winner = store.userById(l.luckUserId);
                        item.setLuckUser(winner == null ? "" : winner.nickName != null ? winner.nickName : winner.phone);
                        if (l.luckUserId == user.id) {
                            item.setOrderStatus(l.orderStatus);
                            item.setOrderNo(l.orderNo);
                        }
                    }
                    items.add(item);
                }
                bean.setTotalPage(pages(mine.size(), size));
            }
            bean.setLottoItems(items);
            LotteryRecordResults result = new LotteryRecordResults();
            result.setData(bean);
            return AuctionServer.ok(result);
        });

        // bindLotteryAddress(addressToken, lottoToken): the winner's prize goes to the address.
        server.route(base + "/address/bind", req -> {
            Store.User user = server.requireUser(req);
            String addressToken = AuctionServer.required(req, "addressToken");
            String lottoToken = AuctionServer.required(req, "lottoToken");
            synchronized (data) {
                Lotto won = null;
                for (Lotto l : data.lottos) {
                    if (lottoToken.equals(l.tokens.get(user.id))) won = l;
                }
                if (won == null || won.status != DRAWN || won.luckUserId != user.id) {
                    throw new AuctionServer.Failure(400, "未中奖");
                }
                if (won.orderStatus != PRIZE_NO_ADDRESS) {
                    throw new AuctionServer.Failure(400, "奖品已配送");
                }
                won.addressToken = addressToken;
                won.orderStatus = PRIZE_ADDRESS_BOUND;
            }
            return AuctionServer.ok(new BaseResults());
        });
    }

    /** The lot's picture at the stand-in's own address, as the shop's goods have theirs. */
    static List<String> picture(AuctionServer server, Lotto l) {
        return Collections.singletonList(server.picture("/lotto/" + l.lottoId + ".jpg"));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) return Collections.emptyList();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }
}
