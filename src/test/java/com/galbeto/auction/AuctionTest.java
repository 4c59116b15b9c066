/*
 * Robolectric tests that drive the auction screens against the test `server` and check both what
 * the screens show and what the server's model objects recorded. Before each test a bidder is
 * logged in and bound to `auctions`, and each test then seeds a session and item through
 * `AuctionRoutes`. Screens are opened through the overridden `open`, which keeps every controller
 * in `screens`, and `@After` destroys all of them. `closeThenPost` takes one screen out of that
 * list early, so it can check that an event posted after the screen closes reaches no failing
 * subscription. Amounts on the server are in fen, so the item's 100000 shows as 1000 yuan.
 */
package com.galbeto.auction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.event.LoginEvent;
import com.galbeto.auction.event.RefreshEvent;
import com.galbeto.auction.model.PaidRecordResults;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.model.HuanxinOrderInfo;
import com.galbeto.auction.ui.activity.DepositActivity;
import com.galbeto.auction.ui.activity.EntrustActivity;
import com.galbeto.auction.ui.activity.HistoryActivity;
import com.galbeto.auction.ui.activity.RemindActivity;
import com.galbeto.auction.ui.activity.ShopDetailPreActivity;
import com.galbeto.auction.ui.activity.ShopPublicActivity;
import com.galbeto.auction.ui.activity.kefu.LoginActivity;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.user.QuestionActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.auction.ui.activity.common.SearchActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsDetailActivity;
import com.galbeto.auction.ui.activity.home.BidListActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.galbeto.mvp.event.EventBus;
import com.normelor.library.imagepicker.ui.ImagePreviewActivity;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The auction jobs: session (and its old screen) and deposit, item detail with its tabs and
 * entries, bids, proxy bids, reminders, history.
 */
public class AuctionTest extends AppTestBase {

    /**
     * Routes bound to this test's `server`, used both to seed sessions and items and to read back
     * bids, proxy bids and deposit bills.
     */
    private AuctionRoutes auctions;
    /**
     * The logged-in bidder; its `id` is what the tests look for in followers, proxy bids and
     * bills.
     */
    private Store.User me;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void logInBidder() {
        auctions = AuctionRoutes.of(server);
        // Logs in with a fixed phone number so the screens send a token the server maps to `me`.
        me = logIn("13800000009");
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : screens) screen.destroy(); // ends their event subscriptions
    }

    /** An item of 1000 yuan, raised by 200 yuan, in a running session with the given deposit. */
    private AuctionRoutes.Item item(long deposit) {
        AuctionRoutes.Auction a = auctions.addAuction("直播拍场", 2, deposit);
        // The price 100000 and step 20000 are in fen; after a first bid at 100000 the next price
        // is 100000 + 20000 = 120000, shown as ￥1200.
        return auctions.addItem(a, "青花瓷瓶", 100000, 20000);
    }

    /** As AppTestBase's, keeping the screen to destroy it before the server stops. */
    @Override
    protected <A extends Activity> A open(Class<A> type, java.util.function.Consumer<Activity> start) {
        // The screens' `start` methods need a running Activity to launch from, so a bare one is
        // set up as host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        // The target is built from the intent the host actually started, so its extras are exactly
        // what `start` or the deep link put in.
        ActivityController<A> screen = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup();
        // Kept before `idle()` runs, so the screen is still destroyed in `@After` if its loading
        // throws.
        screens.add(screen);
        // Runs the main looper so the screen's server requests and their callbacks complete before
        // the test reads its views.
        idle();
        return screen.get();
    }

    private AuctionItemsDetailActivity openDetail(AuctionRoutes.Item item) {
        // The detail screen loads the item by this id; the same id comes back in the
        // `auctionItemId` extra when a session row is tapped.
        return open(AuctionItemsDetailActivity.class, host -> AuctionItemsDetailActivity.start(host, item.id));
    }

    /** Closes the screen as back does, then posts the event: no subscription of it may fail. */
    private void closeThenPost(Activity screen, Object event) {
        // Collects errors that RxJava could not deliver to a subscriber, such as one that was
        // already disposed, instead of letting them reach the default handler.
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        // The controller is removed and the loop left at once, so the for-each never continues
        // over the changed list.
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                screens.remove(c);
                // Pause, stop and destroy in that order mirror a back press, so the screen's
                // teardown runs the same way it does for a user.
                c.pause().stop().destroy();
                break;
            }
        }
        EventBus.getDefault().post(event);
        // Comparing the list's text against "[]" makes a failure print every collected error.
        assertEquals("[]", errors.toString());
    }

    /** Chooses WeChat on the share board the titlebar's share button opens; the shared link. */
    private static String shareToWeixin(Activity activity) {
        // Clears the recorded share actions, so `lastOpened` and `lastShared` refer only to this
        // click.
        ShareAction.reset();
        click(activity, R.id.titlebar_right_text);
        ShareAction.lastOpened().choose("weixin");
        // The link is checked with `contains`; the callers expect its query to appear URL-encoded
        // inside it, as "%3D" in place of "=".
        return ((UMWeb) ShareAction.lastShared().media).toUrl();
    }

    @Test
    public void sessionByDeepLinkSearchesAndPaysDepositOnPayScreenThenShowsPaid() {
        // The 50000 deposit means the deposit button is shown unpaid.
        AuctionRoutes.Auction a = item(50000).auction;
        // A deep link carrying only `auctionId` in its query must be enough for the session screen
        // to load.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("std://auction?auctionId=" + a.id));
        AuctionItemsActivity activity = open(AuctionItemsActivity.class, link);
        assertEquals("第 " + a.auctionNo + " 场", text(activity, R.id.tv_auctionNo));
        assertEquals("保证金", text(activity, R.id.btn_protect_money));
        click(activity, R.id.txt_seach);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.btn_protect_money);
        // The deposit button opens the pay screen, which gets the `payType` extra checked below.
        Intent pay = started(activity, PayActivity.class);
        assertEquals(278, pay.getIntExtra("payType", 0));
        WalletRoutes.Account wallet = WalletRoutes.account(server, me);
        // 80000 covers the 50000 deposit; the payment should leave 80000 - 50000 = 30000.
        wallet.cash = 80000;
        wallet.payPassword = "123456";
        assertTrue(payFromBalance(pay, "123456").isFinishing());
        assertEquals(30000, wallet.cash);

        // Only this result coming back to the session screen switches the button to "已缴纳".
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null);
        idle();
        assertEquals("已缴纳", text(activity, R.id.btn_protect_money));
    }

    @Test
    public void bidAtNextPriceRaisesItAndShowsInBidRecordsAndRules() throws InterruptedException {
        // Deposit 0, so bidding needs no deposit first.
        AuctionRoutes.Item item = item(0);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.txt_add);
        // A null entry accepts the price the popup offers.
        confirmPopup(null);

        // The first bid lands at the starting price 100000, not at 100000 plus a step.
        assertEquals(100000, item.currentPrice);
        assertEquals("出价记录(1)", text(detail, R.id.tv_bid_num));
        assertEquals("下次竞拍价格：￥1200", text(detail, R.id.tv_bid_base));
        click(detail, R.id.rl_all_bid);
        Intent records = started(detail, BidListActivity.class);
        // The bid-records screen gets the records as a parcelable list in the intent, not by
        // loading them again.
        ArrayList<PaidRecordResults.DataBean.ItemsBean> bids = records.getParcelableArrayListExtra(BidListActivity.EXTRA_KEY);
        assertEquals(100000, bids.get(0).getBidPrice());

        click(detail, R.id.rl_paimaiguize); // the rules page comes by a retrofit Call
        // The response arrives off the main looper, so this polls up to 100 times, 20 ms apart
        // (about 2 s), running the looper on each pass to deliver the callback.
        for (int i = 0; i < 100 && !text(detail, R.id.tv_auctionIntroduction).startsWith("拍卖规则"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(text(detail, R.id.tv_auctionIntroduction).startsWith("拍卖规则"));
    }

    @Test
    public void freeBidBelowNextPriceIsRefusedWithServerMessage() {
        AuctionRoutes.Item item = item(0);
        // A second user bids first at 100000, which makes the lowest accepted next bid 120000
        // (1200 yuan).
        auctions.bid(server.addUser("13900000001", null), item, 100000);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.txt_entrust);
        // 1100 yuan is below that 1200, so the server refuses the bid and its message is shown as
        // a toast.
        confirmPopup("1100");

        // The price stays at the other user's 100000.
        assertEquals(100000, item.currentPrice);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("出价须不低于1200元"));
    }

    @Test
    public void bidWithoutPaidDepositAsksForTheDeposit() {
        // A deposit of 50000 that is never paid.
        AuctionRoutes.Item item = item(50000);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.txt_add);

        assertEquals("请缴纳保证金", ShadowToast.getTextOfLatestToast());
        // The screen stops before sending anything, so the item gets no bid at all.
        assertEquals(0, item.bids.size());
    }

    @Test
    public void proxyBidIsListedInMyProxyBidsAndDeletingCancelsIt() {
        AuctionRoutes.Item item = item(0);
        ShopDetailPreActivity detail = open(ShopDetailPreActivity.class,
                host -> ShopDetailPreActivity.start(host, item.id));
        // The token is blanked to look logged out and saved first, so it can be put back without
        // logging in again.
        PreferenceHelper prefs = PreferenceHelper.getInstance(detail);
        String token = prefs.getString("accessToken", "");
        prefs.put("accessToken", "");
        click(detail, R.id.txt_entrust); // logged out: the built login screen, for a result
        // The login screen opened for the result must use request code 1001.
        assertEquals(1001, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        // Checked by name because this is the `login` package's LoginActivity, not the `kefu` one
        // imported above.
        assertEquals("com.galbeto.auction.ui.activity.login.LoginActivity", shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        prefs.put("accessToken", token);
        click(detail, R.id.txt_entrust);
        // A proxy bid with a limit of 1500 yuan.
        confirmPopup("1500");
        assertEquals(1, auctions.proxiesOf(me).size());
        // With no other bidder, the proxy bid places only the starting price 100000, not its
        // limit.
        assertEquals(100000, item.currentPrice);

        EntrustActivity mine = open(EntrustActivity.class, EntrustActivity::start);
        assertEquals("￥1500", text(mine, R.id.txt_entrust_price));
        mine.findViewById(R.id.btn_delete).performClick();
        idle();
        // The delete confirmation is a popup window, not a dialog, so it is found as the
        // application's latest popup.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> sure = new ArrayList<>();
        confirm.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(sure.size() - 1).performClick(); // the message also holds 确定
        idle();

        assertEquals(0, auctions.proxiesOf(me).size());
        // Once the last proxy bid is deleted, the list shows its empty view.
        View empty = ((XRecyclerContentLayout) mine.findViewById(R.id.contentLayout)).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        closeThenPost(detail, new RefreshEvent()); // as the live room posts it
    }

    @Test
    public void reminderSetOnItemShowsInMyReminders() {
        AuctionRoutes.Item item = item(0);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.tv_notify);
        // After the tap, the same button offers to turn the reminder off.
        assertEquals("关闭提醒", text(detail, R.id.tv_notify));

        RemindActivity reminders = open(RemindActivity.class, RemindActivity::start);
        // The reminders screen loads from the server and shows the reminded item's name.
        assertEquals("青花瓷瓶", text(reminders, R.id.txt_auction_name));
        closeThenPost(detail, new LoginEvent()); // as a login from another detail posts it
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void historyListsPastSessionsOfTheTabsType() {
        // The fixed 360x640 dp screen set in `@Config` makes the list's height known, and with it
        // whether the first page can scroll.
        AuctionRoutes.Auction autumn = auctions.addAuction("去年秋拍", 3, 0);
        AuctionRoutes.Auction live = auctions.addAuction("直播拍场", 3, 0);
        AuctionRoutes.Auction show = auctions.addAuction("艺术展拍", 3, 0);
        // `typeId` 1 puts this session under another type, so the history screen's tab does not
        // list it.
        show.typeId = 1;

        HistoryActivity history = open(HistoryActivity.class, HistoryActivity::launch);
        // The newest session of the tab's type is the first row.
        assertEquals("第 " + live.auctionNo + " 场", text(history, R.id.tv_auctionNo));
        // The newest session fits the list, so nothing scrolls; a drag up still loads the older one.
        XRecyclerView list = ((XRecyclerContentLayout) history.findViewById(R.id.contentLayout)).getRecyclerView();
        assertFalse(list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // A drag from 80% to 20% of the list's height in three events 50 ms apart, so it reads as
        // a pull up past the end.
        float[] ys = {list.getHeight() * 0.8f, list.getHeight() * 0.5f, list.getHeight() * 0.2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0));
        idle();
        // The drag loads the next page, which holds the older session.
        assertTrue(withText(list, "第 " + autumn.auctionNo + " 场") != null);
    }

    @Test
    public void itemDetailFollowsAndOpensChatFaqLiveRoomAndShares() {
        AuctionRoutes.Item item = item(0);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.attention_tv);
        // Following is recorded on the server's item by the user's id, and the button's selected
        // state follows it.
        assertTrue(item.followers.contains(me.id));
        assertTrue(detail.findViewById(R.id.attention_tv).isSelected());
        click(detail, R.id.attention_tv);
        assertFalse(item.followers.contains(me.id));
        assertFalse(detail.findViewById(R.id.attention_tv).isSelected());

        click(detail, R.id.chat_tv);
        // The chat button opens the `kefu` LoginActivity with a `HuanxinOrderInfo` in "info" that
        // carries the item's name.
        assertEquals("青花瓷瓶", ((HuanxinOrderInfo) started(detail, LoginActivity.class).getSerializableExtra("info")).getName());
        click(detail, R.id.txt_help);
        started(detail, QuestionActivity.class);
        click(detail, R.id.rl_bottom_sell);
        // The live room is opened with the session's id as a string extra.
        assertEquals(String.valueOf(item.auction.id), started(detail, LiveActivity.class).getStringExtra("auctionId"));
        // The shared link carries the item's id.
        assertTrue(shareToWeixin(detail).contains("auctionItemId%3D" + item.id));
    }

    @Test
    public void itemDetailTabsShowDescriptionImagesAndExtraFees() {
        AuctionRoutes.Item item = item(0);
        item.introduction = "清代青花";
        item.imgUrls = "http://img/1.png,http://img/2.png";
        // A fee of 5000 fen, shown as "¥50.00".
        item.extraFees.put("佣金", 5000L);
        AuctionItemsDetailActivity detail = openDetail(item);
        click(detail, R.id.rl_extra_fee);
        View fees = detail.findViewById(R.id.ll_item_extra_fee_layout);
        assertEquals(View.VISIBLE, fees.getVisibility());
        assertEquals("¥50.00", ((TextView) fees.findViewById(R.id.tv_value)).getText().toString());

        click(detail, R.id.rl_canpingxiangqing);
        // Switching to the description tab hides the fee layout again.
        assertEquals(View.GONE, fees.getVisibility());
        assertEquals("清代青花", text(detail, R.id.tv_auctionIntroduction));
        ((Banner) detail.findViewById(R.id.banner)).getItemViews().get(1).performClick();
        // Tapping the second banner image opens the preview at position 1 with the full image
        // list.
        Intent preview = started(detail, ImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("selected_image_position", -1));
        // The comma-separated `imgUrls` are split into that list in order.
        assertEquals("http://img/2.png", preview.getStringArrayListExtra("extra_image_string_items").get(1));
    }

    @Test
    public void sessionItemsShowARunningItemOpenItAndTheSessionIsShared() {
        AuctionRoutes.Item item = item(0);
        AuctionItemsActivity session = open(AuctionItemsActivity.class,
                host -> AuctionItemsActivity.start(host, item.auction.id));
        // The item sits at adapter position 1; its sold mark stays hidden while the item is
        // running.
        assertEquals(View.GONE, itemRow(session, 1).findViewById(R.id.iv_over).getVisibility()); // running, not sold
        itemRow(session, 1).performClick();
        assertEquals(item.id, started(session, AuctionItemsDetailActivity.class).getLongExtra("auctionItemId", 0));
        // The session screen's shared link carries the session id, URL-encoded.
        assertTrue(shareToWeixin(session).contains("auctionId%3D" + item.auction.id));
    }

    @Test
    public void oldSessionScreenListsItemsAndOpensTheOldItemDetail() {
        AuctionRoutes.Item item = item(50000);
        ShopPublicActivity session = open(ShopPublicActivity.class, host -> ShopPublicActivity.start(host, item.auction.id));
        assertEquals("第 " + item.auction.auctionNo + " 场", text(session, R.id.tv_auctionNo));
        // The 50000-fen deposit is shown as 500 yuan in the hint.
        assertEquals("普通会员需缴纳500元保证金", text(session, R.id.txt_depositHint));
        View row = itemRow(session, 1);
        assertEquals("青花瓷瓶", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        // The old session screen opens the old item detail screen, with the item id under the same
        // extra name.
        assertEquals(item.id, started(session, ShopDetailPreActivity.class).getLongExtra("auctionItemId", 0));
    }

    @Test
    public void depositScreenMakesTheDepositBillOrSaysItIsPaid() {
        AuctionRoutes.Item item = item(50000);
        DepositActivity deposit = open(DepositActivity.class,
                host -> DepositActivity.start(host, item.auction.auctionToken, 50000));
        // The deposit screen shows the amount passed to `start` as it is, 50000, with no
        // conversion.
        assertEquals("50000", text(deposit, R.id.txt_deposit));
        // Opening the screen makes the server create one deposit bill for this user, tied to the
        // session.
        assertEquals(1, auctions.billsOf(me).size());
        assertEquals(item.auction, auctions.billsOf(me).get(0).auction);

        // Marks the bill paid on the server by its payment number.
        auctions.payDeposit(auctions.billsOf(me).get(0).paymentNo);
        open(DepositActivity.class, host -> DepositActivity.start(host, item.auction.auctionToken, 50000));
        // Opened again after payment, the screen reports the deposit as paid instead of creating a
        // bill.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("保证金已缴纳"));
    }

    private static View itemRow(Activity activity, int position) {
        android.support.v7.widget.RecyclerView rv = ((XRecyclerContentLayout) activity.findViewById(R.id.contentLayout)).getRecyclerView();
        // Unattached, the RecyclerView has no size and binds no rows, so it is measured at 1080 x
        // 4000 and laid out by hand.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // `findViewHolderForAdapterPosition` only finds rows that were laid out, which the measure
        // and layout above ensure.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
