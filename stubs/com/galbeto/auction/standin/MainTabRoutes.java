package com.galbeto.auction.standin;

import com.galbeto.auction.model.MainBannerResults;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.model.MemberUpgradeResults;
import com.galbeto.auction.model.StateOrderCountResults;
import com.galbeto.auction.model.VipResults;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's endpoints of the main tabs: home banner and auction lists, order counts
 * by status, member grades and the member upgrade. Part of the stand-in, not of the app.
 */
public final class MainTabRoutes {

    /** Member grades: typeId → name, and the price of an upgrade to it (yuan). */
    static final String[] GRADE_NAMES = {"", "大众会员", "白金会员", "钻石会员"};
    static final int[] GRADE_PRICES = {0, 0, 1000, 10000};

    final List<MainBannerResults.DataBean.DtolistBean> banners = new ArrayList<>();
    final List<MainInfoResult.Item> auctions = new ArrayList<>();
    /** The newest app version the upgrade host (Bugly's, see Beta) offers; code 0: none. */
    int latestVersionCode;
    String latestVersionName;

    private static final Map<AuctionServer, MainTabRoutes> INSTALLED = new HashMap<>();

    private MainTabRoutes() {
    }

    public static synchronized MainTabRoutes of(AuctionServer server) {
        return INSTALLED.get(server);
    }

    public synchronized void addBanner(int type, String url, String keyId, String accessory) {
        MainBannerResults.DataBean.DtolistBean banner = new MainBannerResults.DataBean.DtolistBean();
        banner.setType(type);
        banner.setUrl(url);
        banner.setKeyId(keyId);
        banner.setAccessory(accessory);
        banners.add(banner);
    }

    /** itemType: MainInfoResult.DIRECT_AUCTION, SHOW_AUCTION or TIME_AUCTION; status 2 = live now. */
    public synchronized MainInfoResult.Item addAuction(long id, String name, int itemType, int status, int bidway) {
        MainInfoResult.Item item = new MainInfoResult.Item();
        item.setId(id);
        item.setName(name);
        item.setItemType(itemType);
        item.setStatus(status);
        item.setBidway(bidway);
        item.setStartTime(System.currentTimeMillis());
        auctions.add(item);
        return item;
    }

    public synchronized void publishVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    static void install(AuctionServer server) {
        MainTabRoutes routes = new MainTabRoutes();
        synchronized (MainTabRoutes.class) {
            INSTALLED.put(server, routes);
        }
        Store store = server.store();

        // getBannerList()
        server.route("/business-banner/get/banner/list", req -> {
            MainBannerResults.DataBean data = new MainBannerResults.DataBean();
            synchronized (routes) {
                data.setDtolist(new ArrayList<>(routes.banners));
            }
            MainBannerResults result = new MainBannerResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });

        // getMainPage() / getMainAuctions(): every auction ("items"), and grouped by kind ("auction").
        server.route("/web-app-facade/std/app/api/v1/mainpage", req -> {
            Map<String, Object> auction = new LinkedHashMap<>();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (routes) {
                auction.put("directAuction", group(routes.auctions, MainInfoResult.DIRECT_AUCTION));
                auction.put("showAuction", group(routes.auctions, MainInfoResult.SHOW_AUCTION));
                auction.put("timeAuction", group(routes.auctions, MainInfoResult.TIME_AUCTION));
                data.put("items", new ArrayList<>(routes.auctions));
            }
            data.put("auction", auction);
            return AuctionServer.ok((Object) data);
        });

        // getOrderStatusCount(): the user's orders (OrderRoutes) counted by list: to confirm, to
        // pay, to ship, to receive.
        server.route("/business-order/std/app/api/v1/order/all/status/num", req -> {
            Store.User user = server.requireUser(req);
            int[] count = new int[4];
            synchronized (store) {
                for (OrderRoutes.Order o : store.orders) {
                    if (!o.phone.equals(user.phone)) continue;
                    for (int list = 0; list < 4; list++) if (OrderRoutes.inList(list, o.status)) count[list]++;
                }
            }
            StateOrderCountResults.DataBean data = new StateOrderCountResults.DataBean();
            data.setWait_sure_pay_way(count[0]);
            data.setWait_pay(count[1]);
            data.setWait_send(count[2]);
            data.setWait_take(count[3]);
            StateOrderCountResults result = new StateOrderCountResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });

        // Beta.checkUpgrade (the upgrade host): the published version if newer than versionCode.
        server.route(Beta.UPGRADE_PATH, req -> {
            synchronized (routes) {
                if (routes.latestVersionCode <= req.longParam("versionCode")) return AuctionServer.ok((Object) null);
                UpgradeInfo info = new UpgradeInfo(routes.latestVersionName);
                info.versionCode = routes.latestVersionCode;
                return AuctionServer.ok(info);
            }
        });

        // getVipTypes(typeId): the grades above both typeId and the user's own grade.
        server.route("/business-app-user/std/app/api/v1/app/user/type/list", req -> {
            Store.User user = server.requireUser(req);
            long from;
            synchronized (store) {
                from = Math.max(user.typeId, req.longParam("typeId"));
            }
            List<VipResults.DataBean.ListBean> list = new ArrayList<>();
            for (int grade = (int) from + 1; grade < GRADE_NAMES.length; grade++) {
                VipResults.DataBean.ListBean bean = new VipResults.DataBean.ListBean();
                bean.setGradeId(grade);
                bean.setTypeName(GRADE_NAMES[grade]);
                bean.setTypeDesc(GRADE_PRICES[grade] + "元");
                list.add(bean);
            }
            VipResults.DataBean data = new VipResults.DataBean();
            data.setList(list);
            VipResults result = new VipResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });

        // upgradeMember(typeId): a wallet payment of the grade's price (yuan → hundredths) for the
        // upgrade to a higher grade; paid, the grade changes.
        server.route("/business-app-user/std/app/api/v1/app/user/upgrade", req -> {
            Store.User user = server.requireUser(req);
            long grade = req.longParam("typeId");
            synchronized (store) {
                if (grade <= user.typeId || grade >= GRADE_NAMES.length) {
                    throw new AuctionServer.Failure(400, "不能升级到该等级");
                }
            }
            int to = (int) grade;
            String paymentNo = WalletRoutes.createPayment(server, user, "会员升级", GRADE_PRICES[to] * 100L, 0, 0, () -> {
                synchronized (store) {
                    user.typeId = to;
                    user.typeName = GRADE_NAMES[to];
                }
            });
            MemberUpgradeResults.DataBean data = new MemberUpgradeResults.DataBean();
            data.setPaymentNo(paymentNo);
            MemberUpgradeResults result = new MemberUpgradeResults();
            result.setData(data);
            return AuctionServer.ok(result);
        });
    }

    private static Map<String, Object> group(List<MainInfoResult.Item> auctions, int itemType) {
        List<MainInfoResult.Item> items = new ArrayList<>();
        for (MainInfoResult.Item item : auctions) {
            if (item.getItemType() == itemType) items.add(item);
        }
        Map<String, Object> group = new HashMap<>();
        group.put("items", items);
        return group;
    }
}
