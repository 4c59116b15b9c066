/*
 * Robolectric tests of the main screen's tabs (home, messages, mine) and of the member-upgrade
 * screens against the test server. Each test seeds `MainTabRoutes`, orders or wallet accounts,
 * opens `MainActivity` on a tab through the `tabId` extra, and checks text on screen or the intent
 * a tap starts. Messages are pushed by calling the push receiver directly and are read back from
 * the local message database. `screen` joins the shown texts in view-tree order, so the position
 * of a string in it reflects where it sits in the layout.
 */
package com.galbeto.auction;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbeto.auction.greendao.DaoFactory;
import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.receiver.MyReceiver;
import com.galbeto.auction.standin.MainTabRoutes;
import com.galbeto.auction.standin.OrderRoutes;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.VipActivity;
import com.galbeto.auction.ui.activity.VipUpActivity;
import com.galbeto.auction.ui.activity.message.SystemMessageActivity;
import com.galbeto.auction.ui.activity.user.RealNameActivity;
import com.galbeto.auction.ui.activity.user.SettingActivity;
import com.galbeto.auction.ui.activity.user.UserActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.cache.PreferenceHelper;

import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.ui.BetaActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs against the stand-in server: home, messages, mine, member upgrade. */
public class MainTabsTest extends AppTestBase {

    /**
     * Routes for the home tab's banners, sessions and published app version.
     */
    private MainTabRoutes routes;

    @Before
    public void setUpRoutes() {
        routes = MainTabRoutes.of(server);
    }

    private void logInAs(String phone) {
        logIn(phone);
        // The mine tab shows the stored `userName`, so it is set to the phone number that was used
        // to log in.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("userName", phone);
    }

    private static MainActivity main(int tab) {
        // The tab is picked by the `tabId` extra the main screen reads at start.
        return open(MainActivity.class, new Intent().putExtra("tabId", tab));
    }

    private static void texts(View view, List<String> out) {
        // Only text views currently shown are collected, so hidden tabs and gone views add
        // nothing.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth first in child order, so the list follows the layout's own order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String screen(MainActivity main) {
        List<String> out = new ArrayList<>();
        texts(main.getWindow().getDecorView(), out);
        return out.toString();
    }

    @Test
    public void homeShowsServerBannerAndAuctionLists() {
        routes.addBanner(0, "http://example.org/a", "", "banner-a.jpg");
        routes.addAuction(7, "live", MainInfoResult.DIRECT_AUCTION, 2, 1).setAuctionNo("LIVE-7");
        routes.addAuction(8, "preview", MainInfoResult.SHOW_AUCTION, 1, 0).setAuctionNo("PRE-8");
        MainActivity main = main(R.id.tab1);
        View list = ((XRecyclerContentLayout) main.findViewById(R.id.rc_main_hot)).getRecyclerView();
        // The list is measured at a fixed 1080 x 8000 and laid out by hand so every session row is
        // bound and shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        String shown = screen(main);
        // The live session shows its number and the preview session its status text.
        assertTrue(shown, shown.contains("编号：LIVE-7") && shown.contains("预展中…"));
        // The banner answer is cached in preferences under `bannerInfo`.
        assertTrue(PreferenceHelper.getInstance(main).getString("bannerInfo", "").contains("banner-a.jpg"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.img_call).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        // With the call permission granted, the call button dials the hotline directly with
        // ACTION_CALL.
        assertEquals(Intent.ACTION_CALL + " tel:05550100000", call.getAction() + " " + call.getData());
    }

    @Test
    public void homePreviewsTakeTurnsEveryFifteenSeconds() {
        routes.addAuction(8, "preview", MainInfoResult.SHOW_AUCTION, 1, 0);
        routes.addAuction(9, "timed", MainInfoResult.SHOW_AUCTION, 2, 0);
        MainActivity main = main(R.id.tab1);
        View list = ((XRecyclerContentLayout) main.findViewById(R.id.rc_main_hot)).getRecyclerView();
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            // On the second pass, 15 seconds of main-looper time pass before the screen is read
            // again.
            if (i == 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            shown[i] = screen(main);
        }
        // Before the turn, the preview session is listed above the timed one.
        assertTrue(shown[0], shown[0].indexOf("预展中…") < shown[0].indexOf("限时拍卖中…"));
        // After 15 seconds the two swap places.
        assertTrue(shown[1], shown[1].indexOf("限时拍卖中…") < shown[1].indexOf("预展中…"));

        // The turns end with the home tab's view.
        android.support.v4.app.Fragment home = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.galbeto.auction.ui.fragment.Tab11Fragment) home = f;
        // The adapter's `rotateHandler` is read reflectively to check its pending turns after the
        // fragment goes.
        android.os.Handler turns = ReflectionHelpers.getField(ReflectionHelpers.getField(home, "adapter"), "rotateHandler");
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        // Removing the home fragment must leave no message with `what` 1 queued, so no turn runs
        // after the view is gone.
        assertFalse(turns.hasMessages(1));
    }

    @Test
    public void homeBannersAndEntriesOpenTheirScreens() {
        logInAs("13800000003");
        routes.addBanner(0, "http://example.org/a", "", "a.jpg");
        // A banner with a session id and no link opens that session's items; one with neither
        // opens the video screen.
        routes.addBanner(1, "", "9", "b.jpg");
        routes.addBanner(2, "", "", "c.jpg");
        routes.addAuction(8, "preview", MainInfoResult.SHOW_AUCTION, 1, 0);
        MainActivity main = main(R.id.tab1);
        View list = ((XRecyclerContentLayout) main.findViewById(R.id.rc_main_hot)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<View> clicks = new ArrayList<>(((com.youth.banner.Banner) main.findViewById(R.id.banner)).getItemViews());
        // The last list row is the preview session.
        clicks.add(((android.view.ViewGroup) list).getChildAt(((android.view.ViewGroup) list).getChildCount() - 1));
        for (int id : new int[]{R.id.txt_shake_treasure,
                R.id.txt_info, R.id.txt_history, R.id.huanbao_tv, R.id.img_app_faq}) clicks.add(main.findViewById(id));
        List<String> opened = new ArrayList<>();
        for (View v : clicks) {
            v.performClick();
            idle();
            Intent open = shadowOf(main).getNextStartedActivity();
            // Each opened screen is recorded as its short class name plus the first extra found
            // among url, auctionId and tabId, else type; a missing type adds "null".
            opened.add(open.getComponent().getShortClassName().replaceAll(".*\\.", "")
                    + (open.getExtras() == null ? "" : open.getExtras().get(open.hasExtra("url") ? "url"
                    : open.hasExtra("auctionId") ? "auctionId" : open.hasExtra("tabId") ? "tabId" : "type")));
        }
        // The expected screens follow the tap order: three banners, the preview row, then the five
        // entry views.
        assertEquals("[WebActivityhttp://example.org/a, AuctionItemsActivity9, VideoActivity, PreviewAuctionActivitynull, "
                + "LotteryActivity, AuthenticateActivity, HistoryActivity, ShopActivity"
                + ", QuestionActivity]", opened.toString());
    }

    @Test
    public void homePromptsForAnUpgradeOnlyWhenTheServerHasANewerVersion() {
        // Publishing the app's own version must give no upgrade info and start nothing.
        routes.publishVersion(1, "1.0"); // the app's own version
        main(R.id.tab1);
        assertNull(Beta.getUpgradeInfo());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        routes.publishVersion(2, "1.1");
        main(R.id.tab1);
        // A newer version opens the upgrade screen with the new version name.
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BetaActivity.class.getName(), prompt.getComponent().getClassName());
        assertEquals("1.1", prompt.getStringExtra(BetaActivity.EXTRA_VERSION_NAME));
    }

    @Test
    public void loggedOutTapOnLiveRoomAsksToLogIn() {
        routes.addAuction(7, "live", MainInfoResult.DIRECT_AUCTION, 2, 1).setAuctionNo("LIVE-7");
        MainActivity main = main(R.id.tab1);
        android.support.v7.widget.RecyclerView list =
                ((XRecyclerContentLayout) main.findViewById(R.id.rc_main_hot)).getRecyclerView();
        // The last row is the live session; tapping it while logged out shows a login popup.
        list.getChildAt(list.getChildCount() - 1).performClick();
        idle();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing() && withText(prompt.getContentView(), "您当前未登录！") != null);
        withText(prompt.getContentView(), "去登录").performClick();
        // Its "去登录" button opens LoginV2Activity.
        assertEquals(com.galbeto.auction.ui.activity.login.LoginV2Activity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pushSystemMessage(MainActivity main) {
        // The receiver is called directly with a received-notification intent; the extra's `type`
        // 1 files it as a system message.
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "系统升级")
                .putExtra(JPushInterface.EXTRA_ALERT, "今晚维护")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1}"));
        idle();
    }

    @Test
    public void pushMessageShowsUnreadOpeningItsRowMarksItReadAndALaterOneStaysUnread() {
        MainActivity main = main(R.id.tab3);
        pushSystemMessage(main);
        TextView badge = main.findViewById(R.id.badge_system);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One unread message shows as "1".
        assertEquals("1", badge.getText().toString());

        View row = main.findViewById(R.id.rl_system);
        // The badge must sit inside the system row, and the row must have a size, so the tap
        // lands.
        assertTrue(row.getHeight() > 0 && badge.getParent() == row && withText(row, "系统通知") != null);
        row.performClick();
        Intent open = started(main, SystemMessageActivity.class);
        // Opening and closing the system-message screen is what marks its messages read.
        Robolectric.buildActivity(SystemMessageActivity.class, open).setup().pause().stop().destroy();
        idle();
        assertEquals(View.GONE, badge.getVisibility());

        pushSystemMessage(main);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // A later push is unread again and counts 1, not 2, because the first one stays read.
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void clearingATypeEmptiesItsList() {
        MainActivity main = main(R.id.tab3);
        new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_ALERT, "您关注的拍卖开始了")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"auctionId\":\"7\"}"));
        SystemMessageActivity list = open(SystemMessageActivity.class, new Intent().putExtra("type", 2));
        list.findViewById(R.id.titlebar_right_text).performClick();
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定")
                .performClick();
        // After confirming the clear, the database holds no type-2 messages.
        assertEquals(0, DaoFactory.getInstance().getMessageDB().findMessageDataByType(2, 0).size());
    }

    @Test
    public void mineShowsTheServersOrderCounts() {
        logInAs("13800000001");
        // Three orders with statuses 10, 11 and 21.
        for (int status : new int[]{10, 11, 21}) OrderRoutes.addOrder(server, "13800000001", status, "拍品", 1000);
        MainActivity main = main(R.id.tab4);
        // Statuses 10 and 11 count together as "2" on the pay badge.
        assertEquals("2", ((TextView) main.findViewById(R.id.img_order_pay)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.img_order_receiving)).getText().toString());
        // The badge is hidden when its count is 0.
        assertEquals(View.GONE, main.findViewById(R.id.img_order_deliver).getVisibility());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.txt_name)).getText().toString());
        tapShown(main.findViewById(R.id.txt_vip));
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapShown(main.findViewById(R.id.img_avatar));
        // The profile screen is opened from the intent the avatar tap started.
        UserActivity profile = open(UserActivity.class, started(main, UserActivity.class));
        TextView realName = profile.findViewById(R.id.txt_state2);
        // Real-name status starts as "未认证" for a new user.
        assertEquals("未认证", realName.getText().toString());
        tapShown(realName);
        started(profile, RealNameActivity.class);
    }

    /** Taps the view once the screen has given it a size. */
    private static void tapShown(View view) {
        // A view with no size cannot take a real tap, so this fails early if the layout never gave
        // it one.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        idle();
    }

    @Test
    public void paidUpgradeChangesTheLevelShownOnMine() {
        logInAs("13800000002");
        WalletRoutes.Account account = WalletRoutes.account(server, server.store().user("13800000002"));
        // 150000 in the account, with a pay password for paying from balance.
        account.cash = 150000;
        account.payPassword = "123456";
        MainActivity main = main(R.id.tab4);
        VipUpActivity up = Robolectric.buildActivity(VipUpActivity.class).setup().get();
        idle();
        // The upgrade screen offers two levels.
        assertEquals(2, ((ListView) up.findViewById(R.id.lv_radiobutton)).getAdapter().getCount());
        up.findViewById(R.id.txt_add).performClick();
        idle();
        Intent payIntent = shadowOf(up).getNextStartedActivity();
        PayActivity pay = payFromBalance(payIntent, "123456");
        assertEquals(50000, account.cash); // 白金会员 costs 1000 yuan
        // The pay screen's result is handed back to the upgrade screen, which then refreshes the
        // mine tab's level.
        shadowOf(up).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        idle();
        assertEquals("白金会员", ((TextView) main.findViewById(R.id.txt_type)).getText().toString());
    }

    @Test
    public void afterLogoutTheMineTabShowsNoUser() {
        logInAs("13800000004");
        // One order with status 11 shows as "1" on the pay badge before logout.
        OrderRoutes.addOrder(server, "13800000004", 11, "拍品", 1000);
        MainActivity main = main(R.id.tab4);
        assertEquals("1", text(main, R.id.img_order_pay));
        click(main, R.id.titlebar_right_text);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(settings, R.id.setting_btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", text(main, R.id.txt_name));
        // After logout the name is empty and the order badge is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.img_order_pay).getVisibility());
    }

    @Test
    public void eachMineEntryOpensItsScreen() {
        MainActivity main = main(R.id.tab4);
        // Each id below is paired by index with the screen it opens in `opens`.
        int[] ids = {R.id.txt_deposit, R.id.txt_address, R.id.txt_entrust, R.id.img_avatar, R.id.txt_authenticate,
                R.id.txt_share, R.id.txt_my_bank, R.id.txt_remind, R.id.txt_balance, R.id.txt_happy_score,
                R.id.txt_order, R.id.txt_order_done, R.id.titlebar_right_text};
        String[] opens = {"my.MyStoreActivity", "AddressActivity", "EntrustActivity", "user.UserActivity",
                "MyAuthenticateActivity", "share.ShareActivity", "bank.BankActivity", "RemindActivity",
                "wallet.WalletActivity0", "wallet.WalletActivity2", "order.OrderActivity0", "order.OrderActivity5",
                "user.SettingActivity"};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            idle();
            Intent open = shadowOf(main).getNextStartedActivity();
            // An int `type` extra is appended to the class name, so WalletActivity opened with
            // type 0 reads "WalletActivity0".
            String type = open.hasExtra("type") ? "" + open.getIntExtra("type", -1) : "";
            assertEquals("com.galbeto.auction.ui.activity." + opens[i], open.getComponent().getClassName() + type);
        }
    }

    @Test
    public void messagesCallTheHotlineAndAMessageOpensWhatItPointsTo() {
        MainActivity main = main(R.id.tab3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.titlebar_right_text).performClick();
        // The messages tab's title button dials the hotline.
        assertEquals("tel:05550000000", shadowOf(main).getNextStartedActivity().getData().toString());
        // Three pushes: two of type 0 (one with an order number, one with a `typeId`) and one of
        // type 2 with a session id.
        String[] extras = {"{\"type\":0,\"orderNo\":\"O-9\"}", "{\"type\":0,\"typeId\":20}",
                "{\"type\":2,\"typeId\":10,\"auctionId\":\"7\"}"};
        for (String extra : extras) {
            new MyReceiver().onReceive(main, new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_ALERT, extra).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        }
        String[] opened = {"order.OrderDetailsActivity O-9", "MyAuthenticateActivity null", "live.LiveActivity 7"};
        for (int i = 0; i < 3; i++) {
            // The first two messages are listed under type 0, the third under type 2.
            SystemMessageActivity list = open(SystemMessageActivity.class, new Intent().putExtra("type", i < 2 ? 0 : 2));
            View row = withText(list.getWindow().getDecorView(), extras[i]);
            ((View) row.getParent()).findViewById(R.id.txt_dispose).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals("com.galbeto.auction.ui.activity." + opened[i], open.getComponent().getClassName() + " "
                    + (i == 2 ? open.getStringExtra("auctionId") + "" : open.getStringExtra("orderNo")));
        }
    }

    @Test
    public void vipOffersTheUpgradeBelowTheTopLevel() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // At `typeId` 2 the next level up is offered.
        prefs.put("typeId", 2);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView upgrade = vip.findViewById(R.id.txt_vip2);
        assertEquals("白金会员", upgrade.getText().toString());
        upgrade.performClick();
        assertEquals(VipUpActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        // At `typeId` 3 there is no higher level, so the same tap shows a toast instead of opening
        // the upgrade screen.
        prefs.put("typeId", 3);
        idle();
        upgrade.performClick();
        assertEquals("您已是最高级会员！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
