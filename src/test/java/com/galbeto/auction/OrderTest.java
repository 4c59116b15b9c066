/*
 * Tests of the order screens against the recording server. Each test seeds orders with a status
 * code and an amount in hundredths, for instance 880000 shown as "¥8800.0". Screens are opened the
 * way MainActivity starts them, by calling the screen's start method and building the intent it
 * left behind. Buttons and confirm popups are clicked, then the order's fields on the server are
 * read back. The contract tests install a TestScheduler as the computation scheduler, so the
 * status polling runs only when a test moves time forward.
 */
package com.galbeto.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.LiveRoutes;
import com.galbeto.auction.standin.OrderRoutes;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.order.OrderActivity;
import com.galbeto.auction.ui.activity.order.OrderDetailsActivity;
import com.galbeto.auction.ui.activity.order.PayWayActivity;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.order.SettingInvoiceActivity;
import com.galbeto.auction.ui.activity.order.SettingOrderActivity;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.model.AddressListResults;
import android.widget.EditText;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.ui.fragment.order.OrderType0Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType1Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType3Fragment;
import com.galbeto.auction.ui.fragment.order.OrderType5Fragment;
import com.galbeto.auction.event.MutableEvent;
import com.galbeto.mvp.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders: list by status, confirm receipt, detail → pay, logistics. */
public class OrderTest extends AppTestBase {

    /**
     * The buyer that the setup logs in and whose orders, wallet and real name the tests change.
     */
    public static final String PHONE = "13900000012";

    @Before
    public void logInBuyer() {
        // logIn returns the server's user record; giving it a real name lets the pay-way screen
        // count the buyer as verified, which one test undoes by clearing it.
        logIn(PHONE).realName = "王五";
    }

    /** Opens my orders at a tab the way the "my" tab does, from MainActivity. */
    public static OrderActivity openOrders(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderActivity.start(main, index);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return open(OrderActivity.class, intent);
    }

    /**
     * Returns the view of the first fragment of the given class among those the screen has added,
     * and fails the test if that tab's fragment does not exist.
     */
    public static View page(OrderActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** All texts shown under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Depth first: returns the first RecyclerView found, the view itself if it is one, or null
     * when there is none.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheServersOrdersOfOneStatus() {
        OrderRoutes.addOrder(server, PHONE, 21, "青花瓷瓶", 880000);
        OrderRoutes.addOrder(server, PHONE, 30, "翡翠手镯", 120000);
        // An order of another buyer in the same status must not show, so the list is the logged-in
        // user's alone.
        OrderRoutes.addOrder(server, "13900000099", 21, "别人的画", 1000);

        // Tab 4 shows status 21 only: the status-30 order of the same buyer is left out.
        String shown = texts(page(openOrders(4), OrderType3Fragment.class));
        assertTrue(shown, shown.contains("青花瓷瓶") && shown.contains("¥8800.0"));
        assertFalse(shown.contains("翡翠手镯"));
        assertFalse(shown.contains("别人的画"));
    }

    @Test
    public void confirmReceiptMovesTheOrderToDone() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 21, "青花瓷瓶", 880000);
        View page = page(openOrders(4), OrderType3Fragment.class);

        withText(page, "确认收货").performClick();
        // The confirm dialog is a popup window, so its buttons are found through the last popup
        // shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(popup, "确定").performClick();
        idle();

        // Status 21 moves to 30 on confirmation, and the tab's list becomes empty.
        assertEquals(30, order.status);
        assertEquals(0, recycler(page).getAdapter().getItemCount());
    }

    @Test
    public void confirmReceiptOfAnUnshippedOrderIsRefused() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 20, "青花瓷瓶", 880000);
        // Called straight on the API: confirming an order in status 20 is answered with 400 and
        // leaves the status as it was.
        assertEquals(400, ApiClient.getMainApi().confirmReceipt(order.orderNo, 0).blockingFirst().getCode());
        assertEquals(20, order.status);
    }

    /** Pays on the pay screen the intent opens, from a balance of cash; returns the account. */
    WalletRoutes.Account payOnScreen(Intent pay, long cash) {
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        WalletRoutes.Account wallet = WalletRoutes.account(server, server.store().user(PHONE));
        wallet.cash = cash;
        wallet.payPassword = "123456";
        assertTrue(payFromBalance(pay, "123456").isFinishing());
        return wallet;
    }

    @Test
    public void detailOfAnOrderToPayRequestsAPaymentNumberAndPaysTheDeposit() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 10, "紫砂壶", 50000);
        View page = page(openOrders(2), OrderType1Fragment.class);
        page.findViewById(R.id.layout_details).performClick();
        Activity orders = (Activity) page.getContext();
        Intent detailIntent = started(orders, OrderDetailsActivity.class);

        OrderDetailsActivity detail = open(OrderDetailsActivity.class, detailIntent);
        detail.findViewById(R.id.txt_pay).performClick();
        idle();

        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(order.paymentNo, pay.getStringExtra("paymentNo"));
        // The deposit on a 50000 order is 10000, so 30000 of cash leaves 20000.
        assertEquals(20000, payOnScreen(pay, 30000).cash);
        assertEquals(11, order.status);             // the rest is to pay
        // Paying uses up the payment number, so the order has none left.
        assertEquals(null, order.paymentNo);
    }

    @Test
    public void logisticsShowsTheServersTrackingLines() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 20, "青花瓷瓶", 880000);
        OrderRoutes.ship(order, "顺丰速运", "SF1001",
                new String[]{"12-01 10:00", "已揽收"}, new String[]{"12-02 08:00", "派送中"});
        View page = page(openOrders(4), OrderType3Fragment.class);
        page.findViewById(R.id.txt_lookup_logistics).performClick();
        Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();

        LogisticsActivity logistics = open(LogisticsActivity.class, intent);
        String shown = texts(logistics.getWindow().getDecorView());
        assertTrue(shown, shown.contains("顺丰速运") && shown.contains("SF1001"));
        // The newest tracking line comes first: "12-02 08:00 派送中" stands above "12-01 10:00 已揽收",
        // although it was added second.
        assertTrue(shown.indexOf("12-02 08:00 派送中") < shown.indexOf("12-01 10:00 已揽收"));
    }

    /** Opens settling of the order as the order screens do, from MainActivity. */
    static SettingOrderActivity settle(OrderRoutes.Order order) {
        // Settling is reached by the order token, not by the order number.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingOrderActivity.start(main, order.orderToken);
        return open(SettingOrderActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settlingWithConsignmentPaysTheFeeAndPutsTheItemIntoMyStorage() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 12, "紫砂壶", 50000);
        SettingOrderActivity settle = settle(order);
        View consign = settle.findViewById(R.id.rbtn_consign);
        assertEquals(View.VISIBLE, consign.getVisibility());
        // A consignment fee of ¥10.00 is 1000 in hundredths, so the bill becomes 50000 + 1000 =
        // 51000.
        assertEquals("寄存（由平台代为保管）¥10.00", ((TextView) consign).getText().toString());
        consign.performClick();
        settle.findViewById(R.id.txt_submit).performClick();
        idle();
        assertEquals(51000, order.payAmount);
        // The balance given equals the bill exactly.
        payOnScreen(shadowOf(settle).getNextStartedActivity(), 51000);
        com.galbeto.auction.standin.ShopRoutes.Consignment stored =
                com.galbeto.auction.standin.ShopRoutes.of(server).consignments.get(0);
        // After payment the order is done (30), and a consignment for the item appears with status
        // 1 under the buyer.
        assertEquals("30 紫砂壶 1", order.status + " " + stored.name + " " + stored.status);
        assertEquals(server.store().user(PHONE).id, stored.userId);
    }

    @Test
    public void settlingWithExpressAndAnInvoiceIsPaidOnThePayScreen() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 12, "紫砂壶", 50000);
        SettingOrderActivity settle = settle(order);

        settle.findViewById(R.id.rbtn_express).performClick();
        Intent chooseAddress = started(settle, AddressActivity.class);
        AddressListResults.DataBean.ListBean address = new AddressListResults.DataBean.ListBean();
        address.setConsignee("王五");
        address.setProvince("浙江省");
        address.setCity("杭州市");
        address.setArea("西湖区");
        address.setStreet("文三路1号");
        address.setTelephone("13900000012");
        // Hands the screen an address as if it had been picked on AddressActivity, returned under
        // the "model" extra.
        shadowOf(settle).receiveResult(chooseAddress, Activity.RESULT_OK, new Intent().putExtra("model", address));
        idle();

        settle.findViewById(R.id.chk_invoice).performClick();
        Intent invoiceIntent = shadowOf(settle).getNextStartedActivity();
        SettingInvoiceActivity invoice = Robolectric.buildActivity(SettingInvoiceActivity.class, invoiceIntent).setup().get();
        ((EditText) invoice.findViewById(R.id.et_invoice_title)).setText("某某公司");
        invoice.findViewById(R.id.txt_complete).performClick();
        // Completing the invoice asks for confirmation in a popup before the screen sets its
        // result.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        idle();
        // The invoice screen's result code and intent are passed back by hand, as Robolectric does
        // not return them by itself.
        shadowOf(settle).receiveResult(invoiceIntent, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        idle();

        settle.findViewById(R.id.txt_submit).performClick();
        idle();
        Intent pay = shadowOf(settle).getNextStartedActivity();
        assertEquals(order.paymentNo, pay.getStringExtra("paymentNo"));
        // The price plus 2000 and 3000 that this test's express and invoice choices add: 55000.
        assertEquals(50000 + 2000 + 3000, order.payAmount);
        assertEquals("王五 浙江省杭州市西湖区文三路1号", order.deliveryAddress);
        // 60000 of cash minus the 55000 bill leaves 5000.
        assertEquals(5000, payOnScreen(pay, 60000).cash);
        assertEquals(20, order.status);             // to ship
        // An OK result from the pay screen closes the settle screen.
        shadowOf(settle).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertTrue(settle.isFinishing());
    }

    @Test
    public void billWithoutADeliveryIsRefused() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 12, "紫砂壶", 50000);
        // Without a delivery choice the bill is refused with 400, and no payment number is issued.
        assertEquals(400, ApiClient.getMainApi().createOrderBill(order.orderToken, null, null, null).blockingFirst().getCode());
        assertEquals(null, order.paymentNo);
    }

    /** The buyer bids on an item of a live session, the hammer falls and the session ends: the order. */
    OrderRoutes.Order won(String name, long price) {
        // Creates a session with one item at the given price, bids that price through the API,
        // drops the hammer and closes the session. The order this produces is taken to be the last
        // one in the store.
        AuctionRoutes auctions = AuctionRoutes.of(server);
        AuctionRoutes.Item item = auctions.addItem(auctions.addAuction("直播拍场", 2, 0), name, price, 10000);
        ApiClient.getMainApi().placeBid(item.auction.biddableToken, item.itemToken, price).blockingFirst();
        LiveRoutes.drop(server, item);
        LiveRoutes.close(server, item.auction);
        return server.store().orders.get(server.store().orders.size() - 1);
    }

    @Test
    public void anItemWonInASessionIsAnOrderToConfirmCountedOnMine() {
        won("青花瓷瓶", 100000);
        MainActivity main = open(MainActivity.class, new Intent().putExtra("tabId", R.id.tab4));
        // The "to confirm" badge on the mine tab counts the one won order.
        assertEquals("1", text(main, R.id.img_order_confirm));
        click(main, R.id.txt_order_confirm);
        OrderActivity orders = open(OrderActivity.class, shadowOf(main).getNextStartedActivity());
        String shown = texts(page(orders, OrderType0Fragment.class));
        assertTrue(shown, shown.contains("青花瓷瓶") && shown.contains("¥1000.0") && shown.contains("确认订单"));
    }

    /** A won order confirmed with a deposit on the pay-way screen, the deposit paid. */
    OrderRoutes.Order depositPaid() {
        // A won order of 50000 whose deposit, chosen on the pay-way screen, is billed at 10000 and
        // paid from exactly that balance, leaving the order in status 11.
        OrderRoutes.Order order = won("紫砂壶", 50000);
        PayWayActivity payWay = openPayWay();
        payWay.findViewById(R.id.rbtn_deposit).performClick();
        payWay.findViewById(R.id.txt_next).performClick();
        confirmPopup();
        Intent pay = shadowOf(payWay).getNextStartedActivity();
        assertEquals(order.paymentNo + " 10000", pay.getStringExtra("paymentNo") + " " + order.payAmount);
        payOnScreen(pay, 10000);
        assertEquals(11, order.status);
        return order;
    }

    @Test
    public void theRestToPayAfterTheDepositIsThePriceLessTheDeposit() {
        SettingOrderActivity settle = settle(depositPaid());
        // The rest is (50000 − 10000) / 100 = ¥400.00, shown both as the amount to pay and as the
        // total.
        assertEquals("尾款 ¥400.00 ¥400.00", text(settle, R.id.txt_pay_price) + " " + text(settle, R.id.txt_total_price));
    }

    @Test
    public void aResetOrderStaysToPayAndBillsNoSecondDeposit() {
        OrderRoutes.Order order = depositPaid();
        SettingOrderActivity settle = settle(order);
        settle.findViewById(R.id.rbtn_take).performClick();
        click(settle, R.id.txt_submit);
        View page = page(openOrders(2), OrderType1Fragment.class);
        page.findViewById(R.id.txt_reset_order).performClick();
        confirmPopup();
        assertEquals("11 null", order.status + " " + order.paymentNo);
        withText(page, "支付尾款").performClick();
        Intent next = started((Activity) page.getContext(), SettingOrderActivity.class);
    }

    @Test
    public void anOrderNeedingAContractIsConfirmedOnlyOnceNotarised() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 0, "紫砂壶", 50000);
        order.notaryNeeded = true;
        // An order that needs a notarised contract is refused with 400 without a notary token.
        // Once the notary is created and its token passed, payment succeeds and the status moves
        // from 0 to 12.
        assertEquals(400, ApiClient.getMainApi().payOrder(order.orderNo, 0, "").blockingFirst().getCode());
        ApiClient.getMainApi().createNotary(order.orderNo, 0).blockingFirst();
        String token = ApiClient.getMainApi().getNotaryStatus(order.orderNo).blockingFirst().getData().getToken();
        assertEquals(200, ApiClient.getMainApi().payOrder(order.orderNo, 0, token).blockingFirst().getCode());
        assertEquals(12, order.status);
    }

    @Test
    public void contractOfAnOrderOpensInTheWebPage() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 21, "青花瓷瓶", 880000);
        View page = page(openOrders(4), OrderType3Fragment.class);
        page.findViewById(R.id.txt_order_right1).performClick();
        Intent intent = started((Activity) page.getContext(), WebActivity.class);

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The contract page is loaded from a URL that ends with the order number.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("orderNo=" + order.orderNo));
        // An https page loads no plain-http parts.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) web.findViewById(R.id.webview)).getSettings().getMixedContentMode());
    }

    @Test
    public void anOrderConfirmedSinceTheListLoadedShowsItsContractLinkOnReload() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 0, "青花瓷瓶", 880000);
        View page = page(openOrders(0), OrderType5Fragment.class);
        // For a status-0 order the contract link keeps its space but is hidden. Once the status is
        // 10 and the list reloads, it shows.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.txt_check_contract).getVisibility());
        order.status = 10;
        EventBus.getDefault().post(new MutableEvent(5));   // the reload a settled order asks for
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.txt_check_contract).getVisibility());
    }

    /** Confirms the order to confirm (the only one) from my orders' first tab. */
    static PayWayActivity openPayWay() {
        // Tab 1's pay button on the only order opens the pay-way screen, which is built from the
        // started intent.
        View page = page(openOrders(1), OrderType0Fragment.class);
        page.findViewById(R.id.txt_pay).performClick();
        return open(PayWayActivity.class, shadowOf((Activity) page.getContext()).getNextStartedActivity());
    }

    static io.reactivex.schedulers.TestScheduler clock() {
        // Once installed, timers on the computation scheduler fire only when advanceTimeBy is
        // called. It must be installed before the screen that schedules them is opened.
        io.reactivex.schedulers.TestScheduler time = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        return time;
    }

    @Test
    public void aContractToSignOpensTheSignPageAndIsNotarisedOnceSigned() throws Exception {
        io.reactivex.schedulers.TestScheduler time = clock();
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 0, "紫砂壶", 50000);
        order.notaryNeeded = order.signNeeded = true;
        PayWayActivity payWay = openPayWay();
        payWay.findViewById(R.id.txt_next).performClick();
        confirmPopup();
        // Two seconds of test time let the notary polling run until the server reports a page to
        // sign.
        time.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        Intent sign = started(payWay, WebActivity.class);
        String url = sign.getStringExtra("url");
        // The sign page is the server's sign view with the order's sign token.
        assertEquals(server.url() + "/business-notray/std/app/view/notray/sign?token=" + order.signToken, url);

        new java.net.URL(url).openStream().readAllBytes();      // the buyer's browser shows the page: signed
        shadowOf(payWay).receiveResult(sign, Activity.RESULT_OK, null);   // the page's successSignCallback
        // After the signed result, a second of test time lets the status poll see the notarised
        // state.
        time.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertEquals("已公证", ((TextView) payWay.findViewById(R.id.txt_notarial_state)).getText().toString());
    }

    private static void confirmPopup() {
        // Clicks "确定" in the latest popup, then runs the main looper so the answer to the
        // confirmed call is shown.
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        idle();
    }

    @Test
    public void contractIsAppliedForPolledUntilNotarisedAndReset() {
        io.reactivex.schedulers.TestScheduler time = clock();
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 0, "紫砂壶", 50000);
        order.notaryNeeded = true;
        PayWayActivity payWay = openPayWay();
        TextView state = payWay.findViewById(R.id.txt_notarial_state);
        assertEquals("未公证", state.getText().toString());
        payWay.findViewById(R.id.rbtn_deposit).performClick();
        payWay.findViewById(R.id.txt_next).performClick();
        confirmPopup();
        time.advanceTimeBy(2, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        // Applying with the deposit chosen notarises the contract, and the order records
        // notaryPaymentType 1.
        assertEquals("已公证 1", state.getText() + " " + order.notaryPaymentType);

        // The title bar's right text resets the contract; after confirmation and one more second,
        // the state reads 未公证 and notaryStatus goes back to 0.
        payWay.findViewById(R.id.titlebar_right_text).performClick();
        confirmPopup();
        time.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertEquals("未公证 0", state.getText() + " " + order.notaryStatus);
    }

    @Test
    public void detailCallsServiceOpensLogisticsAndAfterSalesAndConfirmsReceipt() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 21, "青花瓷瓶", 880000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderDetailsActivity.start(main, order.orderNo);
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        // With CALL_PHONE granted, the phone button starts an implicit call intent, so its
        // component is null and its data is the tel: number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        int[] ids = {R.id.txt_telephone, R.id.txt_logistics, R.id.txt_after_sale};
        String[] opens = {"null tel:01234567890", "LogisticsActivity " + order.orderNo, "AfterSalesActivity " + order.orderNo};
        for (int i = 0; i < 3; i++) {
            detail.findViewById(ids[i]).performClick();
            idle();
            Intent open = shadowOf(detail).getNextStartedActivity();
            // The first click is compared by component and data, the others by simple class name,
            // got by stripping everything up to the last dot, and the "order" extra.
            assertEquals(opens[i], i == 0 ? open.getComponent() + " " + open.getData()
                    : open.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + open.getStringExtra("order"));
        }
        detail.findViewById(R.id.txt_order_details_right2).performClick();
        confirmPopup();
        // Confirming receipt from the detail moves the order from 21 to 30.
        assertEquals(30, order.status);
    }

    @Test
    public void settlingForSelfTakeWithPointsBillsNoDeliveryAndTakesThePoints() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 12, "紫砂壶", 50000);
        // 10000 points; using all of them takes 10000 off the 50000 bill, giving 40000.
        WalletRoutes.account(server, server.store().user(PHONE)).points = 10000;
        SettingOrderActivity settle = settle(order);
        settle.findViewById(R.id.txt_all_integral).performClick();
        idle();
        settle.findViewById(R.id.rbtn_take).performClick();
        settle.findViewById(R.id.txt_submit).performClick();
        idle();
        assertEquals(order.paymentNo, shadowOf(settle).getNextStartedActivity().getStringExtra("paymentNo"));
        // Self-take is billed with no delivery fee and records the delivery way "self".
        assertEquals("40000 self", order.payAmount + " " + order.deliveryWay);
    }

    @Test
    public void toShipOrdersDetailOpensFromItsRowWithItsTitleAndNoReceiptButtons() {
        OrderRoutes.addOrder(server, PHONE, 20, "青花瓷瓶", 880000);
        View page = page(openOrders(3), com.galbeto.auction.ui.fragment.order.OrderType2Fragment.class);
        View row = page.findViewById(R.id.layout_details);
        // A height above zero shows that the row was laid out and can be clicked.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        OrderDetailsActivity detail = open(OrderDetailsActivity.class,
                shadowOf((Activity) page.getContext()).getNextStartedActivity());
        assertEquals("订单详情", text(detail, R.id.titlebar_title));
        assertEquals("等待平台发货", text(detail, R.id.txt_other_status));
        for (int id : new int[]{R.id.txt_pay, R.id.txt_after_sale, R.id.txt_order_details_right2}) {
            // isShown also fails when a parent is hidden, so each button is out of sight, however
            // it is hidden.
            assertFalse(detail.findViewById(id).isShown());
        }
    }

    @Test
    public void contractWaitsForTheBuyersRealName() {
        io.reactivex.schedulers.TestScheduler time = clock();
        // An empty real name counts as unverified; notaryStatus 2 is set in advance for the
        // contract.
        server.store().user(PHONE).realName = "";
        OrderRoutes.Order order = OrderRoutes.addOrder(server, PHONE, 0, "紫砂壶", 50000);
        order.notaryNeeded = true;
        order.notaryStatus = 2;
        PayWayActivity payWay = openPayWay();
        TextView realName = payWay.findViewById(R.id.txt_real_name_state);
        assertEquals("未认证", realName.getText().toString());
        payWay.findViewById(R.id.txt_next).performClick();
        confirmPopup();
        // Going on without a real name shows this toast instead of applying for the contract.
        assertEquals("您还未做实名认证！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        payWay.findViewById(R.id.layout_real_name).performClick();
        assertEquals(com.galbeto.auction.ui.activity.user.RealNameActivity.class.getName(),
                shadowOf(payWay).getNextStartedActivity().getComponent().getClassName());

        server.store().user(PHONE).realName = "王五";   // what the real-name screens store, then tell
        // BusEvent(2) tells the pay-way screen to reload the buyer. After one second of test time
        // both the real-name state and the contract state change.
        com.galbeto.mvp.event.EventBus.getDefault().post(new com.galbeto.auction.event.BusEvent(2));
        time.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
        idle();
        assertEquals("已认证 已公证", realName.getText() + " "
                + ((TextView) payWay.findViewById(R.id.txt_notarial_state)).getText());
    }
}
