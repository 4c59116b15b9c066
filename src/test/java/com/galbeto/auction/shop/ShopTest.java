/*
 * Drives the points-shop screens end to end with Robolectric while the server object holds the
 * goods, orders, consignments and the buyer's wallet, so tests set balances before acting and read
 * statuses after. The before-method logs the buyer in and sets the wallet's pay password. buy
 * walks goods detail, order form, address result and submit, keeping the detail and order screens
 * in fields. pay then completes the returned pay intent with that password. The list helpers find
 * RecyclerViews by walking the view tree from a root rather than by id.
 */
package com.galbeto.auction.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.R;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.ShopRoutes;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.ShopActivity;
import com.galbeto.auction.ui.activity.my.MyStoreActivity;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.shop.GoodsDetailActivity;
import com.galbeto.auction.ui.activity.shop.ShopOrderActivity;
import com.galbeto.auction.ui.activity.shop.ShopOrderListActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points shop, shop orders and my storage against the stand-in server. */
public class ShopTest extends AppTestBase {
    /**
     * Server-side goods, orders and consignments, read back by tests to check statuses after the
     * UI acts.
     */
    private ShopRoutes.Data shop;
    private com.galbeto.auction.standin.Store.User user;
    private WalletRoutes.Account wallet;
    /**
     * Screens of the most recent buy call, kept so a test can check they finish once payment
     * succeeds.
     */
    private GoodsDetailActivity detail;
    private ShopOrderActivity order;

    @Before
    public void logInBuyer() {
        shop = ShopRoutes.of(server);
        user = logIn("13800000014");
        wallet = WalletRoutes.account(server, user);
        // The same password that pay hands to payFromBalance; every paying test relies on the two
        // matching.
        wallet.payPassword = "123456";
    }

    @Test
    public void shopTabListsGoodsFiltersByTypeAndResets() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("tabId", R.id.tab2));
        // Reads each attached row's name text in order, so this checks both the three goods and
        // their order.
        assertEquals("[保温杯, 雨伞, 蓝牙耳机]", texts(list(main.findViewById(R.id.xlv)), R.id.goods_name_tv).toString());
        assertEquals(View.GONE, main.findViewById(R.id.back_iv).getVisibility()); // the tab has no back

        main.findViewById(R.id.search_tv).performClick();
        idle();
        RecyclerView types = main.findViewById(R.id.type_lv);
        // Chooses the second type row, then complete applies the filter and the list reloads to
        // the one matching good.
        types.getChildAt(1).findViewById(R.id.type_tv).performClick();       // 数码产品
        main.findViewById(R.id.complete_type_tv).performClick();
        idle();
        assertEquals("[蓝牙耳机]", texts(list(main.findViewById(R.id.xlv)), R.id.goods_name_tv).toString());
        // Reset drops the type filter, so the row count returns to all three goods.
        main.findViewById(R.id.reset_type_tv).performClick();
        idle();
        assertEquals(3, list(main.findViewById(R.id.xlv)).getChildCount());
    }

    @Test
    public void homeTabsShopEntryOpensTheShopWithTheGoods() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("tabId", R.id.tab1));
        main.findViewById(R.id.huanbao_tv).performClick();
        ShopActivity shop = open(ShopActivity.class, started(main, ShopActivity.class));
        assertEquals("[保温杯, 雨伞, 蓝牙耳机]", texts(list(shop.findViewById(R.id.xlv)), R.id.goods_name_tv).toString());
        shop.findViewById(R.id.back_iv).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void buyingWithEnoughPointsMakesAnOrderAndLowersThePoints() {
        wallet.recreation = 1000;
        // With 1000 points, the 300-point item leaves 1000 - 300 = 700.
        String orderNo = pay(buy(1));               // 保温杯, 300 积分
        assertEquals(700, wallet.recreation);
        // The paid order's status on the server becomes 2.
        assertEquals(2, shop.order(orderNo).status);
        assertTrue(detail.isFinishing() && order.isFinishing()); // the paid flow's screens close

        // The second buy costs 900 but only 700 remain. The pay screen refuses with a toast, the
        // balance stays at 700 and that order stays at status 1.
        Intent second = buy(3);                     // 蓝牙耳机, 900 积分
        PayActivity screen = open(PayActivity.class, second);
        screen.findViewById(R.id.txt_next).performClick();
        assertEquals("娱乐积分余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(700, wallet.recreation);
        assertEquals(1, shop.order(second.getStringExtra("paymentNo")).status);
    }

    @Test
    public void shopOrderMovesFromToShipToReceivedAndShowsItsLogistics() {
        wallet.recreation = 500;
        // Item 2 is paid with 500 points. ship then gives the order a carrier, a tracking number
        // and one trace entry, so the list opened with type 2 holds exactly this order.
        String orderNo = pay(buy(2));
        shop.ship(orderNo, "顺丰速运", "SF1001", new String[]{"2026-01-02 10:00", "已揽收"});
        Activity list = open(ShopOrderListActivity.class, new Intent().putExtra("type", 2));
        List<View> rows = rows(list);
        assertEquals(1, rows.size());
        rows.get(0).findViewById(R.id.logistics_tv).performClick();
        // The logistics screen shows the carrier and number set by ship.
        Activity logistics = open(LogisticsActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("顺丰速运", text(logistics, R.id.txt_logistics_company));
        assertEquals("SF1001", text(logistics, R.id.txt_logistics_no));
        rows.get(0).findViewById(R.id.action_tv).performClick();   // 确认收货
        // The dialog's confirm button is found by its text inside the dialog's decor view. After
        // OK, the order's status on the server becomes 4.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals(4, shop.order(orderNo).status);
    }

    @Test
    public void takingAnItemOutOfStoragePaysItsFeeAndRemovesIt() throws Exception {
        // Consigns an item whose fee is 2000, as the cash check below shows: 5000 - 2000 = 3000.
        ShopRoutes.Consignment item = shop.consign(user, "青花瓷瓶", 500000, 2000);
        MyStoreActivity store = Robolectric.buildActivity(MyStoreActivity.class).setup().get();
        idle();
        View row = list(store.findViewById(R.id.contentLayout)).getChildAt(0);
        row.findViewById(R.id.txt_take).performClick();
        // Taking the item asks for confirmation first. Only after the confirm click does the store
        // start the pay screen.
        confirm(store);
        Intent pay = started(store, PayActivity.class);
        // Cash is set after the pay intent exists but before paying. The consignment's status
        // becomes 4 once paid.
        wallet.cash = 5000;
        pay(pay);
        assertEquals(3000, wallet.cash);
        assertEquals(4, item.status);
        // Hands the pay screen's OK result to the store by hand. The store then reloads, and its
        // first row shows the delete action.
        shadowOf(store).receiveResult(pay, Activity.RESULT_OK, new Intent());
        idle();
        row = list(store.findViewById(R.id.contentLayout)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_del_order).getVisibility());
        row.findViewById(R.id.txt_del_order).performClick();
        confirm(store);
        // Deleting after confirmation removes the taken item from the server's consignment list.
        assertTrue(shop.consignments.isEmpty());
    }

    @Test
    public void storedItemCannotBeDeletedAndFeeMustMatch() {
        ShopRoutes.Consignment item = shop.consign(user, "玉镯", 100000, 1500);
        // Calls the API directly. A stored item cannot be deleted, and a fee of 1 that differs
        // from its 1500 is refused; both return code 400 and the item stays.
        assertEquals(400, ApiClient.getMainApi().deleteConsignment(item.id).blockingFirst().getCode());
        assertEquals(400, ApiClient.getMainApi().payConsignment(item.id, 1).blockingFirst().getCode());
        assertEquals(1, shop.consignments.size());
    }

    @Test
    public void shopTabOpensAGoodAndMyOrdersAndAnOrdersDetail() {
        wallet.recreation = 500;
        String orderNo = pay(buy(1));
        MainActivity main = open(MainActivity.class, new Intent().putExtra("tabId", R.id.tab2));
        // The row is tapped through touch events because the list reads taps from them. The first
        // good carries treasure id 1.
        tap(list(main.findViewById(R.id.xlv)).getChildAt(0));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getLongExtra("treasureId", 0));
        idle();
        // The good's intent was popped above, so the intent popped after this click belongs to the
        // order button.
        main.findViewById(R.id.order_tv).performClick();
        Activity orders = open(ShopOrderListActivity.class, shadowOf(main).getNextStartedActivity());
        tap(rows(orders).get(0));
        Activity detail = Robolectric.buildActivity(com.galbeto.auction.ui.activity.shop.ShopOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        idle();
        // The detail shows the paid order's number and the 300-point price of item 1.
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.order_no_tv)).getText().toString());
        assertEquals("300积分", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
    }

    /** A tap on a row, as PtrRecycleView reads it from the touch events. */
    private static void tap(View row) {
        // Both events share one timestamp and a point one pixel inside the row's top-left corner.
        // They are sent to the parent, so the parent can hit-test which child lies under that
        // point; idle then runs any work the tap queued.
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            ((View) row.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, row.getLeft() + 1, row.getTop() + 1, 0));
        }
        idle();
    }

    /** Detail -> buy -> order screen with an address -> submit; returns the pay screen's intent. */
    private Intent buy(long treasureId) {
        // A fresh MainActivity hosts the start call. The address list is never shown: a bean
        // carrying only an address token is returned to the order screen as the pick result, and
        // submit then starts the pay screen.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsDetailActivity.start(home, treasureId);
        detail = open(GoodsDetailActivity.class, shadowOf(home).getNextStartedActivity());
        detail.findViewById(R.id.buy_tv).performClick();
        order = Robolectric.buildActivity(ShopOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        order.findViewById(R.id.set_address_tv).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        AddressListResults.DataBean.ListBean address = new AddressListResults.DataBean.ListBean();
        address.setAddressToken("addr-1");
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("model", address));
        idle();
        order.findViewById(R.id.submit_tv).performClick();
        idle();
        Intent pay = started(order, PayActivity.class);
        // The pay intent must carry pay type 279; a default of 0 would mean the extra is missing.
        assertEquals(279, pay.getIntExtra("payType", 0));
        return pay;
    }

    /** Pays on the pay screen the intent opens; returns its payment number. */
    private static String pay(Intent pay) {
        // The pay screen finishing means payment went through. Tests use the returned payment
        // number to look the order up on the server.
        assertTrue(payFromBalance(pay, "123456").isFinishing());
        return pay.getStringExtra("paymentNo");
    }

    private static void confirm(MyStoreActivity store) throws Exception {
        // Reads the activity's private confirmDialog field by reflection and clicks its confirm
        // button. If that field is renamed, getDeclaredField throws NoSuchFieldException.
        Field field = MyStoreActivity.class.getDeclaredField("confirmDialog");
        field.setAccessible(true);
        ((ConfirmPopupWindow) field.get(store)).getConfirmButton().performClick();
        idle();
    }

    /**
     * Returns the rows of the first RecyclerView under the decor view that is shown and has
     * children, skipping hidden or empty ones. If none qualifies, it returns an empty list.
     */
    private static List<View> rows(Activity list) {
        List<RecyclerView> found = new ArrayList<>();
        collect(list.getWindow().getDecorView(), found);
        for (RecyclerView r : found) {
            if (r.isShown() && r.getChildCount() > 0) {
                List<View> rows = new ArrayList<>();
                for (int i = 0; i < r.getChildCount(); i++) rows.add(r.getChildAt(i));
                return rows;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first RecyclerView in depth-first order under root. It throws
     * IndexOutOfBoundsException if there is none.
     */
    private static RecyclerView list(View root) {
        List<RecyclerView> found = new ArrayList<>();
        collect(root, found);
        return found.get(0);
    }

    private static void collect(View v, List<RecyclerView> out) {
        // Visits a parent before its children, so an outer RecyclerView is listed before any
        // nested one.
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Reads only attached children, that is, the rows laid out at the time rather than every
     * adapter item. Each row must contain a TextView with this id, or the cast fails on null.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
