package com.galbeto.auction.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The stand-in server's wallet: per user a cash account (in hundredths of a yuan), consume points
 * and entertainment points, each with its log; bank cards; the pay password; and payments. A
 * payment number holds up to three parts (cash, points, entertainment points). The cash part is
 * paid from the balance (after the pay password), or through UnionPay or WeChat (SwiftPass); those
 * two channels stay unpaid until {@link #completeChannelPayment} is called (the bank's notice: the
 * pay button of the UnionPay page sends it; for WeChat no one does here). Other features create
 * what they sell as a payment with {@link #createPayment} and learn that it was paid through its
 * onPaid callback. Part of the stand-in, not of the app.
 */
public final class WalletRoutes {

    public static final String CASH = "pay_by_cash";
    public static final String POINT = "pay_by_point";
    public static final String RECREATION = "pay_by_recreation";
    /** paymentStatus of a payment whose parts are all paid. */
    public static final int PAID = 4;

    /** One line of an account's log; type 0 is money in, 1 money out. */
    public static class Log {
        public int type;
        public long amount;
        public long balance;
        public String msg;
        public String data;     // the time, as the app's model names it
        transient String paymentNo;
    }

    /** One user's balances, logs, cards and pay password. */
    public static class Account {
        public long cash;
        public long points;
        public long recreation;
        public String payPassword;   // null until set
        public final List<Log> cashLog = new ArrayList<>();
        public final List<Log> pointLog = new ArrayList<>();
        public final List<Log> recreationLog = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
    }

    public static class Card {
        public long bankCardId;
        public String bankCardNo;
        public String bankCardToken;
        public String bank;
        public String imgUrl;   // the bank's logo
    }

    /** One part of a payment. */
    public static class Part {
        public final String type;
        public final long amount;
        public final List<String> channels;
        public boolean paid;
        String token;            // issued by verifyPayPassword, used by apply*Payment
        String channelToken;     // a pending UnionPay / WeChat payment of the cash part

        Part(String type, long amount, List<String> channels) {
            this.type = type;
            this.amount = amount;
            this.channels = channels;
        }
    }

    public static class Payment {
        public final String paymentNo;
        public final Store.User user;
        public final List<Part> parts = new ArrayList<>();
        String msg;              // log text of the cash part
        boolean recharge;        // the cash part, once paid, is credited to the balance
        Runnable onPaid;
        boolean dropped;         // its bill was dropped: it can't be paid any more
        /** The offline transfer voucher sent for this payment (account type, image bytes), awaiting confirmation. */
        public int offlineAccountType = -1;
        public int offlineVoucherBytes;

        Payment(String paymentNo, Store.User user) {
            this.paymentNo = paymentNo;
            this.user = user;
        }

        public boolean paid() {
            for (Part part : parts) if (!part.paid) return false;
            return true;
        }

        Part part(String type) {
            for (Part part : parts) if (part.type.equals(type)) return part;
            return null;
        }
    }

    /** The wallet data of one server. */
    static class Data {
        final Map<Integer, Account> accounts = new HashMap<>();
        final Map<String, Payment> payments = new LinkedHashMap<>();
        long nextCardId = 1;
    }

    private static final Map<Store, Data> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private WalletRoutes() {
    }

    private static Data data(AuctionServer server) {
        return DATA.computeIfAbsent(server.store(), s -> new Data());
    }

    // ---- API for other features and tests ------------------------------------------------------

    /** The user's account (created empty). Tests may set balances or the pay password on it. */
    public static Account account(AuctionServer server, Store.User user) {
        Data data = data(server);
        synchronized (data) {
            return data.accounts.computeIfAbsent(user.id, id -> new Account());
        }
    }

    /**
     * A new payment number for the user owing cash (hundredths), points and entertainment points
     * (0: no such part). The cash part accepts the balance, UnionPay and WeChat. onPaid (may be
     * null) runs once, when the last part is paid; msg is the log text.
     */
    public static String createPayment(AuctionServer server, Store.User user, String msg, long cash,
                                       long points, long recreation, Runnable onPaid) {
        Payment payment = newPayment(server, user, msg);
        if (cash > 0) payment.parts.add(new Part(CASH, cash, list("account", "wechat", "fast_union_pay")));
        if (points > 0) payment.parts.add(new Part(POINT, points, list()));
        if (recreation > 0) payment.parts.add(new Part(RECREATION, recreation, list()));
        payment.onPaid = onPaid;
        return payment.paymentNo;
    }

    public static Payment payment(AuctionServer server, String paymentNo) {
        Data data = data(server);
        synchronized (data) {
            return data.payments.get(paymentNo);
        }
    }

    /**
     * The channel's notice that the pending UnionPay / WeChat payment of the cash part went
     * through: marks it paid (a recharge is credited). False when no channel payment is pending.
     */
    public static boolean completeChannelPayment(AuctionServer server, String paymentNo) {
        Data data = data(server);
        synchronized (data) {
            Payment payment = data.payments.get(paymentNo);
            Part cash = payment == null ? null : payment.part(CASH);
            if (cash == null || cash.paid || cash.channelToken == null || payment.dropped) return false;
            if (payment.recharge) {
                Account account = account(server, payment.user);
                account.cash += cash.amount;
                log(account.cashLog, 0, cash.amount, account.cash, payment);
            }
            markPaid(payment, cash);
            return true;
        }
    }

    /**
     * The bill behind paymentNo was dropped: from now on paying it is refused. False (nothing is
     * dropped) when a part of it is paid already.
     */
    public static boolean dropPayment(AuctionServer server, String paymentNo) {
        Data data = data(server);
        synchronized (data) {
            Payment payment = data.payments.get(paymentNo);
            if (payment == null) return false;
            for (Part part : payment.parts) if (part.paid) return false;
            payment.dropped = true;
            return true;
        }
    }

    // ---- endpoints ---------------------------------------------------------------------------

    static void install(AuctionServer server) {
        Data data = data(server);
        installOffline(server, data);

        // getAccountBalance(paymentNo): the cash balance (the payment number is not needed).
        server.route("/business-cash-account/std/app/api/v1/app/user/account/balance",
                req -> balance(account(server, server.requireUser(req)).cash));
        server.route("/business-integral/std/app/api/v1/app/user/integral/balance",
                req -> balance(account(server, server.requireUser(req)).points));
        server.route("/business-recreation/std/app/api/v1/app/user/recreation/balance",
                req -> balance(account(server, server.requireUser(req)).recreation));

        // getAccountLog / getIntegralLog / getRecreationRecords(pageNumber, pageSize): newest first.
        server.route("/business-cash-account/std/app/api/v1/app/user/account/log", req -> {
            Account a = account(server, server.requireUser(req));
            return page(req, a.cashLog, a.cash);
        });
        server.route("/business-integral/std/app/api/v1/app/user/integral/log", req -> {
            Account a = account(server, server.requireUser(req));
            return page(req, a.pointLog, a.points);
        });
        server.route("/business-recreation/std/app/api/v1/app/user/recreation/log", req -> {
            Account a = account(server, server.requireUser(req));
            return page(req, a.recreationLog, a.recreation);
        });

        // recharge(amount): a payment of the amount through UnionPay or WeChat, credited when paid.
        server.route("/business-cash-account/std/app/api/v1/account/recharge", req -> {
            Store.User user = server.requireUser(req);
            long amount = req.longParam("amount");
            if (amount <= 0) throw new AuctionServer.Failure(400, "充值金额须大于0");
            Payment payment = newPayment(server, user, "充值");
            payment.recharge = true;
            payment.parts.add(new Part(CASH, amount, list("wechat", "fast_union_pay")));
            return paymentNo(payment);
        });

        // withdraw(cashNum, bankCardTokenString): a payment from the balance to one of the cards.
        server.route("/business-withdraw/std/app/api/v1/do/withdraw/", req -> {
            Store.User user = server.requireUser(req);
            long amount = req.longParam("cashNum");
            String cardToken = AuctionServer.required(req, "bankCardTokenString");
            synchronized (data) {
                Account account = account(server, user);
                Card card = null;
                for (Card c : account.cards) if (c.bankCardToken.equals(cardToken)) card = c;
                if (card == null) throw new AuctionServer.Failure(400, "银行卡不存在");
                if (amount <= 0) throw new AuctionServer.Failure(400, "提现金额须大于0");
                if (amount > account.cash) throw new AuctionServer.Failure(400, "账户余额不足");
                String tail = card.bankCardNo.substring(card.bankCardNo.length() - 4);
                Payment payment = newPayment(server, user, "提现至" + card.bank + "(" + tail + ")");
                payment.parts.add(new Part(CASH, amount, list("account")));
                return paymentNo(payment);
            }
        });

        // submitPayment(paymentNo, amount): what the payment owes and the cash balance.
        server.route("/business-payment/std/app/api/v1/payment/{paymentNo}", req -> {
            Store.User user = server.requireUser(req);
            synchronized (data) {
                Payment payment = ownPayment(data, user, req.param("paymentNo"));
                List<Map<String, Object>> entrys = new ArrayList<>();
                for (Part part : payment.parts) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("paymentType", part.type);
                    e.put("status", part.paid ? 1 : 0);
                    e.put("amountToPay", part.amount);
                    e.put("acceptedChannel", part.channels);
                    entrys.add(e);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("paymentStatus", payment.paid() ? PAID : 0);
                d.put("balance", account(server, user).cash);
                d.put("entrys", entrys);
                return AuctionServer.ok(d);
            }
        });

        // verifyPayPassword(paymentNo, password): a token for each part, to pay it with.
        server.route("/business-payment/std/app/api/v1/payment/{paymentNo}/tokens", req -> {
            Store.User user = server.requireUser(req);
            synchronized (data) {
                Payment payment = ownPayment(data, user, req.param("paymentNo"));
                Account account = account(server, user);
                if (account.payPassword == null) throw new AuctionServer.Failure(400, "请先设置支付密码");
                if (!account.payPassword.equals(req.param("password"))) {
                    throw new AuctionServer.Failure(400, "支付密码错误");
                }
                List<Map<String, Object>> tokens = new ArrayList<>();
                for (Part part : payment.parts) {
                    part.token = part.paid ? null : UUID.randomUUID().toString().replace("-", "");
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("paymentType", part.type);
                    t.put("token", part.token);
                    t.put("paid", part.paid);
                    tokens.add(t);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("tokens", tokens);
                return AuctionServer.ok(d);
            }
        });

        // applyAccountPayment / applyIntegralPayment / applyRecreationPayment(paymentToken)
        server.route("/business-cash-account/std/app/api/v2/account/payment/apply", req -> apply(server, req, CASH));
        server.route("/business-integral/std/app/api/v2/integral/payment/apply", req -> apply(server, req, POINT));
        server.route("/business-recreation/std/app/api/v2/user/recreation/payment/apply", req -> apply(server, req, RECREATION));

        // payWithUnionPay / payWithWechat(paymentNo, amount): starts a channel payment of the cash part.
        server.route("/business-cup/std/app/api/v1/cup/payment/express", req -> {
            String token = channel(server, req, "fast_union_pay");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", server.url() + "/business-cup/std/app/cup/page/" + token);
            return AuctionServer.ok(d);
        });
        // The UnionPay page (url above, opened in the app's web view): its pay completes the channel
        // payment, its cancel drops it; either page then tells the app through its JS interface.
        server.route("/business-cup/std/app/cup/page/{token}", req -> {
            Payment payment = channelPayment(data, req.param("token"));
            return "<html><body><p>银联支付 ¥" + String.format("%.2f", payment.part(CASH).amount / 100.0) + "</p><a href=\"" + req.param("token")
                    + "/pay\">支付</a> <a href=\"" + req.param("token") + "/cancel\">取消</a></body></html>";
        });
        server.route("/business-cup/std/app/cup/page/{token}/{action}", req -> {
            Payment payment = channelPayment(data, req.param("token"));
            if ("pay".equals(req.param("action"))) {
                completeChannelPayment(server, payment.paymentNo);
                return "<html><body>支付成功<script>JSInterface.successPayCallback('')</script></body></html>";
            }
            synchronized (data) {
                payment.part(CASH).channelToken = null;
            }
            return "<html><body>已取消<script>JSInterface.cancelPayCallback('')</script></body></html>";
        });
        server.route("/business-tpam/std/app/api/v1/tpam/payment/wechat", req -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("token", channel(server, req, "wechat"));
            return AuctionServer.ok(d);
        });

        // resetPayPassword(oldpassword, newpassword): change a set pay password.
        server.route("/business-payment/std/app/api/v1/payment/password/reset", req -> {
            Store.User user = server.requireUser(req);
            String newPassword = payPassword(req.param("newpassword"));
            synchronized (data) {
                Account account = account(server, user);
                if (account.payPassword == null) {
                    throw new AuctionServer.Failure(400, "尚未设置支付密码，请通过短信验证设置");
                }
                if (!account.payPassword.equals(req.param("oldpassword"))) {
                    throw new AuctionServer.Failure(400, "原支付密码错误");
                }
                account.payPassword = newPassword;
            }
            return AuctionServer.ok((Object) null);
        });

        // forgetPayPassword(password, vetificationCode, smsToken): set it with an SMS code.
        server.route("/business-payment/std/app/api/v1/payment/password/forget", req -> {
            Store.User user = server.requireUser(req);
            String password = payPassword(req.param("password"));
            server.store().consumeSmsCode(user.phone, AuctionServer.required(req, "vetificationCode"), req.param("smsToken"));
            synchronized (data) {
                account(server, user).payPassword = password;
            }
            return AuctionServer.ok((Object) null);
        });

        // getBankCards / addBankCard(bankCardNo) / deleteBankCard(bankCardId)
        server.route("/business-bank-card/std/app/api/v1/bank/card/list", req -> {
            Account account = account(server, server.requireUser(req));
            synchronized (data) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("list", new ArrayList<>(account.cards));
                return AuctionServer.ok(d);
            }
        });
        server.route("/business-bank-card/std/app/api/v1/bank/card/add", req -> {
            Account account = account(server, server.requireUser(req));
            String no = AuctionServer.required(req, "bankCardNo").replace(" ", "");
            if (!no.matches("\\d{16,19}")) throw new AuctionServer.Failure(400, "请输入正确的银行卡号");
            synchronized (data) {
                for (Card c : account.cards) {
                    if (c.bankCardNo.equals(no)) throw new AuctionServer.Failure(400, "该银行卡已绑定");
                }
                Card card = new Card();
                card.bankCardId = data.nextCardId++;
                card.bankCardNo = no;
                card.bankCardToken = UUID.randomUUID().toString().replace("-", "");
                card.bank = no.startsWith("62") ? "银联卡" : "银行卡";
                card.imgUrl = server.picture("/bank/" + (no.startsWith("62") ? "unionpay" : "other") + ".png");
                account.cards.add(card);
            }
            return AuctionServer.ok((Object) null);
        });
        server.route("/business-bank-card/std/app/api/v1/bank/card/delete", req -> {
            Account account = account(server, server.requireUser(req));
            long id = req.longParam("bankCardId");
            synchronized (data) {
                if (!account.cards.removeIf(c -> c.bankCardId == id)) {
                    throw new AuctionServer.Failure(400, "银行卡不存在");
                }
            }
            return AuctionServer.ok((Object) null);
        });
    }

    /** Where offline (bank transfer) payments go: [account name, account, opening bank]. */
    static final String[] PUBLIC_ACCOUNT = {"嘉贝拍卖有限公司", "6228480000000000001", "中国农业银行合肥分行"};
    static final String[] PRIVATE_ACCOUNT = {"王芳", "6222020000000000002", "中国工商银行合肥分行"};

    private static void installOffline(AuctionServer server, Data data) {
        // getOfflinePayAccount(): the receiving company and personal accounts.
        server.route("/business-payment/std/app/api/v1/payment/offline/account", req -> {
            server.requireUser(req);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("publicAccount", bankAccount(PUBLIC_ACCOUNT));
            d.put("privateAccount", bankAccount(PRIVATE_ACCOUNT));
            return AuctionServer.ok(d);
        });

        // commitOfflinePay(paymentToken, accountType, voucher): keeps the voucher for staff to confirm.
        server.route("/business-payment/std/app/api/v1/payment/offline/{paymentToken}", req -> {
            Store.User user = server.requireUser(req);
            String body = new String(req.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher type = java.util.regex.Pattern
                    .compile("name=\"accountType\"[^\r\n]*\r\n(?:[^\r\n]+\r\n)*\r\n(\\d+)").matcher(body);
            int fileAt = body.indexOf("filename=");
            if (!type.find() || fileAt < 0) throw new AuctionServer.Failure(400, "请上传转账凭证");
            int start = body.indexOf("\r\n\r\n", fileAt) + 4;
            int end = body.indexOf("\r\n--", start);
            if (start < 4 || end <= start) throw new AuctionServer.Failure(400, "请上传转账凭证");
            synchronized (data) {
                Payment payment = ownPayment(data, user, req.param("paymentToken"));
                if (payment.paid()) throw new AuctionServer.Failure(400, "已支付");
                payment.offlineAccountType = Integer.parseInt(type.group(1));
                payment.offlineVoucherBytes = end - start;
            }
            return AuctionServer.ok((Object) null);
        });

        // getBillCashDetails(selectToken, dealType): the log lines of one payment; dealType 1 cash,
        // 2 points, 3 entertainment points, anything else all three.
        server.route("/business-cash-account/std/app/api/v1/app/user/account/bill/details", req -> {
            Store.User user = server.requireUser(req);
            String token = AuctionServer.required(req, "selectToken");
            int dealType = (int) req.longParam("dealType");
            List<Map<String, Object>> logs = new ArrayList<>();
            synchronized (data) {
                ownPayment(data, user, token);
                Account a = account(server, user);
                List<List<Log>> books = dealType == 1 ? list(a.cashLog) : dealType == 2 ? list(a.pointLog)
                        : dealType == 3 ? list(a.recreationLog) : list(a.cashLog, a.pointLog, a.recreationLog);
                for (List<Log> book : books) {
                    for (Log log : book) {
                        if (!token.equals(log.paymentNo)) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("amount", log.amount);
                        row.put("reason", log.msg);
                        row.put("time", log.data);
                        row.put("type", log.type);
                        logs.add(row);
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("logs", logs);
            return AuctionServer.ok(d);
        });
    }

    private static Map<String, Object> bankAccount(String[] account) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountName", account[0]);
        m.put("account", account[1]);
        m.put("openingBank", account[2]);
        return m;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static Payment newPayment(AuctionServer server, Store.User user, String msg) {
        Data data = data(server);
        synchronized (data) {
            String no = "P" + System.nanoTime() + data.payments.size();
            Payment payment = new Payment(no, user);
            payment.msg = msg;
            data.payments.put(no, payment);
            return payment;
        }
    }

    private static Payment ownPayment(Data data, Store.User user, String paymentNo) {
        Payment payment = data.payments.get(paymentNo);
        if (payment == null || payment.user.id != user.id) {
            throw new AuctionServer.Failure(400, "支付单不存在");
        }
        if (payment.dropped) throw new AuctionServer.Failure(400, "支付单已失效");
        return payment;
    }

    /** Pays one part with the token verifyPayPassword issued for it, from the matching balance. */
    static Object apply(AuctionServer server, Request req, String type) {
        Store.User user = server.requireUser(req);
        String token = AuctionServer.required(req, "paymentToken");
        Data data = data(server);
        synchronized (data) {
            for (Payment payment : data.payments.values()) {
                Part part = payment.part(type);
                if (part == null || !token.equals(part.token) || payment.user.id != user.id) continue;
                if (payment.dropped) throw new AuctionServer.Failure(400, "支付单已失效");
                if (part.paid) throw new AuctionServer.Failure(400, "已支付");
                Account a = account(server, user);
                if (CASH.equals(type)) {
                    if (!part.channels.contains("account")) throw new AuctionServer.Failure(400, "不支持余额支付");
                    if (a.cash < part.amount) throw new AuctionServer.Failure(400, "账户余额不足");
                    a.cash -= part.amount;
                    log(a.cashLog, 1, part.amount, a.cash, payment);
                } else if (POINT.equals(type)) {
                    if (a.points < part.amount) throw new AuctionServer.Failure(400, "消费积分不足");
                    a.points -= part.amount;
                    log(a.pointLog, 1, part.amount, a.points, payment);
                } else {
                    if (a.recreation < part.amount) throw new AuctionServer.Failure(400, "娱乐积分不足");
                    a.recreation -= part.amount;
                    log(a.recreationLog, 1, part.amount, a.recreation, payment);
                }
                part.token = null;
                markPaid(payment, part);
                return AuctionServer.ok((Object) null);
            }
        }
        throw new AuctionServer.Failure(400, "支付凭证无效");
    }

    /** Starts a channel payment of the unpaid cash part of paymentNo; returns its token. */
    private static String channel(AuctionServer server, Request req, String channel) {
        Store.User user = server.requireUser(req);
        long amount = req.longParam("amount");
        Data data = data(server);
        synchronized (data) {
            Part cash = ownPayment(data, user, req.param("paymentNo")).part(CASH);
            if (cash == null || cash.paid) throw new AuctionServer.Failure(400, "无需支付");
            if (!cash.channels.contains(channel)) throw new AuctionServer.Failure(400, "不支持该支付方式");
            if (amount != cash.amount) throw new AuctionServer.Failure(400, "支付金额不符");
            cash.channelToken = UUID.randomUUID().toString().replace("-", "");
            return cash.channelToken;
        }
    }

    /** The payment whose pending channel payment has this token; code 400 if there is none. */
    private static Payment channelPayment(Data data, String token) {
        synchronized (data) {
            for (Payment p : data.payments.values()) {
                Part cash = p.part(CASH);
                if (cash != null && !cash.paid && !p.dropped && token.equals(cash.channelToken)) return p;
            }
        }
        throw new AuctionServer.Failure(400, "支付链接无效");
    }

    private static void markPaid(Payment payment, Part part) {
        part.paid = true;
        if (payment.paid() && payment.onPaid != null) {
            Runnable onPaid = payment.onPaid;
            payment.onPaid = null;
            onPaid.run();
        }
    }

    private static String payPassword(String value) {
        if (value == null || !value.matches("\\d{6}")) {
            throw new AuctionServer.Failure(400, "支付密码须为6位数字");
        }
        return value;
    }

    private static void log(List<Log> logs, int type, long amount, long balance, Payment payment) {
        Log log = new Log();
        log.type = type;
        log.amount = amount;
        log.balance = balance;
        log.msg = payment.msg;
        log.paymentNo = payment.paymentNo;
        log.data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        logs.add(0, log);
    }

    private static Map<String, Object> balance(long balance) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("balance", balance);
        return AuctionServer.ok(d);
    }

    private static Map<String, Object> page(Request req, List<Log> logs, long balance) {
        int page = (int) Math.max(1, req.longParam("pageNumber"));
        int size = (int) Math.max(1, req.longParam("pageSize"));
        List<Log> rows;
        synchronized (logs) {
            int from = Math.min(logs.size(), (page - 1) * size);
            rows = new ArrayList<>(logs.subList(from, Math.min(logs.size(), from + size)));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", rows);
        d.put("totalPage", (logs.size() + size - 1) / size);
        d.put("balance", balance);
        return AuctionServer.ok(d);
    }

    private static Map<String, Object> paymentNo(Payment payment) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("paymentNo", payment.paymentNo);
        return AuctionServer.ok(d);
    }

    @SafeVarargs
    private static <T> List<T> list(T... values) {
        List<T> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }
}
