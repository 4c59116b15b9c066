/*
 * Robolectric tests of the live auction room and the live session list against the test server and
 * its chat server. Before each test a bidder logs in and a session is seeded with one item, and
 * each test enters the room with `enter`, which keeps the one controller in `controller`. The
 * tests act through the room's buttons and popups, or push server-side events through `LiveRoutes`
 * and `auctions`, then check the shown price, bid rows, popups and chat rows. `@After` destroys
 * the room and resets the chat server, so no room, member or message carries over to the next
 * test. Amounts are in fen, so 100000 shows as "1000".
 */
package com.galbeto.auction;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.auction.model.MainInfoResult;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.standin.LiveRoutes;
import com.galbeto.auction.standin.MainTabRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.auction.ui.activity.live.LiveListActivity;
import com.galbeto.auction.ui.activity.login.LoginActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowAuction;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoice;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live auction room and the live list. */
public class LiveTest extends AppTestBase {

    /**
     * Routes for seeding the session and item and reading back proxy bids.
     */
    private AuctionRoutes auctions;
    /**
     * The session whose room every test enters; the chat room's id is "room-" plus its id.
     */
    private AuctionRoutes.Auction a;
    private AuctionRoutes.Item item;
    private Store.User me;
    /**
     * The one entered room; a test that enters again must destroy it first, because `enter`
     * overwrites this field.
     */
    private ActivityController<LiveActivity> controller;
    /**
     * Path of the room's info request, used to wrap the server's own handler for that route.
     */
    private static final String LIVE_INFO = "/web-app-facade/std/app/api/v1/auction/live/info";

    @Before
    public void logInBidder() {
        EMChatServer.reset(); // bids of other test classes' sessions were told to their rooms
        me = logIn("13800000011");
        auctions = AuctionRoutes.of(server);
        a = auctions.addAuction("直播拍场", 2, 0);
        item = auctions.addItem(a, "青花瓷瓶", 100000, 20000);
        // The item starts with one image, and the first test blanks it to show the room still
        // renders.
        item.imgUrls = "http://img.example/vase.jpg";
    }

    @After
    public void leaveRoom() {
        // Destroying the room first lets its chat subscriptions end before the chat server is
        // cleared.
        if (controller != null) controller.destroy();
        EMChatServer.reset();
    }

    /** Enters the session's room as LiveActivity.start does. */
    private LiveActivity enter() {
        // `LiveActivity.start` needs a running Activity to launch from, so a bare host is set up.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 3 is passed through to the room as `start` takes it.
        LiveActivity.start(host, String.valueOf(a.id), 3);
        // The room is built from the intent `start` produced, so it gets the same extras as a real
        // launch.
        controller = Robolectric.buildActivity(LiveActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        idle();
        return controller.get();
    }

    /** The row the room's message list shows at position (from the end when negative). */
    private static EaseChatRow row(Activity room, int position) {
        // The message list wraps a ListView, whose adapter builds the chat rows.
        ListView list = ((com.hyphenate.easeui.widget.EaseChatMessageList) room.findViewById(R.id.message_list)).getListView();
        int n = list.getAdapter().getCount();
        // A negative position counts from the end: with 5 rows, -1 gives 4, the newest. A null
        // convertView makes the adapter build a fresh row.
        return (EaseChatRow) list.getAdapter().getView(position < 0 ? n + position : position, null, list);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void enteringARoomShowsItsCurrentItem() {
        LiveActivity room = enter();
        // Entering must add the user's chat name, "hx" plus the user id, to the session's chat
        // room.
        assertTrue(EMClient.getInstance().chatroomManager().getChatRoom("room-" + a.id)
                .getMemberList().contains("hx" + me.id));
        assertEquals("青花瓷瓶", text(room, R.id.txt_auction_name));
        assertEquals(item.auctionItemNo, text(room, R.id.txt_auction_no));
        // The room must tint the status bar.
        assertTrue(statusBarTinted(room));

        // An item with no image is shown all the same.
        controller.destroy();
        // An empty image string must still leave the name showing.
        item.imgUrls = "";
        room = enter();
        assertEquals("青花瓷瓶", text(room, R.id.txt_auction_name));

        // Data with no item list still logs in to the room's chat.
        controller.destroy();
        // Keeps the server's handler so the wrapper below can call it and change only its answer.
        AuctionServer.Route info = server.routeAt(LIVE_INFO);
        server.route(LIVE_INFO, req -> {
            // Removing `items` from the data checks that the room still joins its chat when no
            // item list comes back.
            Map<String, Object> answer = (Map<String, Object>) info.handle(req);
            ((Map<String, Object>) answer.get("data")).remove("items");
            return answer;
        });
        enter();
        assertTrue(EMClient.getInstance().chatroomManager().getChatRoom("room-" + a.id)
                .getMemberList().contains("hx" + me.id));
    }

    @Test
    public void aRoomReloadedAfterLoggingInKeepsOneHistoryAndCountsAJoinOnce() {
        // One history message exists before entering, so a duplicated history would change the row
        // count.
        LiveRoutes.say(a, "欢迎光临");
        LiveActivity room = enter();
        int rows = ((com.hyphenate.easeui.widget.EaseChatMessageList) room.findViewById(R.id.message_list))
                .getListView().getAdapter().getCount();
        // Simulates coming back from the login screen (request 1001, RESULT_OK), which makes the
        // room reload.
        room.getSupportFragmentManager().findFragmentById(R.id.container)
                .onActivityResult(1001, Activity.RESULT_OK, null); // back from the login screen
        idle();
        // The reload must not add the history rows a second time.
        assertEquals(rows, ((com.hyphenate.easeui.widget.EaseChatMessageList) room.findViewById(R.id.message_list))
                .getListView().getAdapter().getCount());

        // A second member joins the room directly on the chat server, calling its static `join`
        // reflectively.
        ReflectionHelpers.callStaticMethod(EMChatServer.class, "join",
                ReflectionHelpers.ClassParameter.from(String.class, "room-" + a.id),
                ReflectionHelpers.ClassParameter.from(String.class, "hxguest"));
        idle();
        assertEquals("2", text(room, R.id.txt_online_number)); // the bidder and the guest
    }

    @Test
    public void bidInTheRoomRaisesThePriceAndShowsABidRow() {
        LiveActivity room = enter();
        click(room, R.id.txt_add);
        confirmPopup(null);
        assertEquals(100000, item.currentPrice);
        // The item's 100000 fen shows as "1000".
        assertEquals("1000", text(room, R.id.txt_price));
        assertEquals(me.nickName, text(room, R.id.txt_user));
        EaseChatRow row = row(room, -1);
        assertTrue(row instanceof EaseChatRowAuction);
        // The bid appears as an auction chat row with the bidder's nickname and the price in yuan.
        assertEquals(me.nickName + " 出价 ¥1000", row.getBubbleView().getText().toString());
    }

    @Test
    public void proxyBidInTheRoomBidsAndIsCancelled() {
        LiveActivity room = enter();
        click(room, R.id.txt_entrust);
        confirmPopup("1500");
        assertEquals(100000, item.currentPrice);
        // While the proxy bid stands, the same button offers to cancel it.
        assertEquals("取消委托", text(room, R.id.txt_entrust));
        click(room, R.id.txt_entrust);
        confirmPopup(null);
        // Cancelling removes the proxy bid on the server, not just on screen.
        assertTrue(auctions.proxiesOf(me).isEmpty());
        assertEquals("委托出价", text(room, R.id.txt_entrust));
    }

    @Test
    public void anOutbidProxyEndsAndANewProxyIsAccepted() {
        LiveActivity room = enter();
        click(room, R.id.txt_entrust);
        confirmPopup("1500");
        // Another user bids 160000, above the 1500-yuan limit, which ends the proxy bid.
        auctions.bid(server.addUser("13900000001", null), item, 160000);
        idle();
        // The room must notice on its own, after the looper runs, that the proxy bid ended.
        assertEquals("委托出价", text(room, R.id.txt_entrust));
        click(room, R.id.txt_entrust);
        confirmPopup("2000");
        // The new 2000-yuan proxy bid answers at once with 160000 + 20000 = 180000.
        assertEquals(180000, item.currentPrice);
        assertEquals("取消委托", text(room, R.id.txt_entrust));
    }

    @Test
    public void tappingTheCurrentItemsImageShowsItsProperties() {
        // A property set before entering must come through in the room's details layout.
        item.properties.put("材质", "瓷");
        LiveActivity room = enter();
        click(room, R.id.img_auction);
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_auction_details).getVisibility());
        assertTrue(withText(room.findViewById(R.id.layout_auction_details), "瓷") != null);
    }

    @Test
    public void bidWithoutDepositAsksForItAndPayingItLetsTheBidThrough() {
        // With a 50000 deposit the first bid cannot go through.
        a.depositeAmount = 50000;
        LiveActivity room = enter();
        click(room, R.id.txt_add);
        // The fragment's `depositPopup` is read reflectively to confirm that popup, not another
        // one, is showing.
        ConfirmPopupWindow ask = ReflectionHelpers.getField(room.getSupportFragmentManager().findFragmentById(R.id.container), "depositPopup");
        assertTrue(ask.isShowing());
        ask.getConfirmButton().performClick();
        idle();
        Intent pay = started(room, PayActivity.class);
        WalletRoutes.Account wallet = WalletRoutes.account(server, me);
        wallet.cash = 80000;
        wallet.payPassword = "123456";
        payFromBalance(pay, "123456");
        // Paying from balance leaves 80000 - 50000 = 30000.
        assertEquals(30000, wallet.cash);

        // Once paid, the same bid goes through at the starting price.
        click(room, R.id.txt_add);
        confirmPopup(null);
        assertEquals(100000, item.currentPrice);
    }

    @Test
    public void chatShowsHistoryAndASentMessageAndTheRoomIsShared() {
        LiveRoutes.say(a, "欢迎光临");
        // The `typeId` preference is set before entering the room.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("typeId", 2);
        LiveActivity room = enter();
        // The history message is the first row.
        assertEquals("欢迎光临", row(room, 0).getBubbleView().getText().toString());

        click(room, R.id.img_question);
        EaseChatInputMenu input = room.findViewById(R.id.input_chat_menu);
        input.getPrimaryMenu().getEditText().setText("你好");
        input.getPrimaryMenu().getChildAt(4).performClick(); // send
        idle();
        assertEquals("你好", row(room, -1).getBubbleView().getText().toString());
        // On the chat server, the sent text follows the welcome message at index 1.
        assertEquals("你好", ((EMTextMessageBody) EMChatServer.history("room-" + a.id).get(1).getBody()).getMessage());

        click(room, R.id.img_share);
        ShareAction.lastOpened().choose("weixin");
        // Here the session id is checked unencoded, as "auctionId=".
        assertTrue(((UMWeb) ShareAction.lastShared().media).toUrl().contains("auctionId=" + a.id));
    }

    @Test
    public void aRecordedVoiceAndAnEmojiSentShowInTheList() {
        // Recording needs the audio permission granted, or the speak button would not record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LiveActivity room = enter();
        click(room, R.id.img_question);
        EaseChatInputMenu input = room.findViewById(R.id.input_chat_menu);
        View speak = input.getPrimaryMenu().getChildAt(3);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The button is held for 2000 ms, so the voice row shows a length of 2 seconds.
        SystemClock.sleep(2000);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(row(room, -1) instanceof EaseChatRowVoice);
        // Voice rows show their length in the bubble's text.
        assertEquals("((( 2\"", row(room, -1).getBubbleView().getText().toString());

        input.getPrimaryMenu().getChildAt(2).performClick(); // the emoji panel
        ((ViewGroup) ((ViewGroup) input.getChildAt(1)).getChildAt(0)).getChildAt(1).performClick();
        input.getPrimaryMenu().getChildAt(4).performClick();
        idle();
        // The emoji goes out as its text code.
        assertEquals("[:D]", row(room, -1).getBubbleView().getText().toString());
    }

    @Test
    public void auctioneerCommandsCountDownDropSelectAndCloseTheRoom() {
        AuctionRoutes.Item next = auctions.addItem(a, "紫砂壶", 50000, 10000);
        // The next item has `itemStatus` 1 before it is selected.
        next.itemStatus = 1;
        LiveActivity room = enter();
        // A countdown of 3 pushed from the server shows as a dialog whose first child reads "3".
        LiveRoutes.countdown(a, 3);
        idle();
        View shown = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("3", ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());

        // A bid from another user is needed so the drop has a winner to name.
        auctions.bid(server.addUser("13900000001", null), item, 100000);
        LiveRoutes.drop(server, item);
        idle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.layout_dropping).getVisibility());
        // The drop hint names the winner by masked phone: 13900000001 becomes "139****0001".
        assertTrue(text(room, R.id.txt_dropping_hint).contains("139****0001"));

        LiveRoutes.select(server, next);
        idle();
        // Selecting the next item on the server switches the room's current item.
        assertEquals("紫砂壶", text(room, R.id.txt_auction_name));

        LiveRoutes.close(server, a);
        idle();
        // Closing the session raises the fragment's `authPopup`, and confirming it finishes the
        // room.
        ConfirmPopupWindow closed = ReflectionHelpers.getField(room.getSupportFragmentManager().findFragmentById(R.id.container), "authPopup");
        closed.getConfirmButton().performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void loggedOutBidAsksToLogIn() {
        // An empty token makes the room treat the user as logged out.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("accessToken", "");
        LiveActivity room = enter();
        click(room, R.id.txt_add);
        // Bidding while logged out opens the login screen for a result, with request code 1001.
        assertEquals(1001, shadowOf(room).getNextStartedActivityForResult().requestCode);
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveListShowsLiveSessionsAndOpensTheRoom() {
        MainTabRoutes.of(server).addAuction(a.id, "直播拍场", MainInfoResult.DIRECT_AUCTION, 2, 0);
        // A second session that the live list must leave out.
        MainTabRoutes.of(server).addAuction(a.id + 1, "预展", MainInfoResult.DIRECT_AUCTION, 1, 0);
        LiveListActivity list = open(LiveListActivity.class, LiveListActivity::start);
        android.support.v7.widget.RecyclerView rv = ((XRecyclerContentLayout) list.findViewById(R.id.rv_live)).getRecyclerView();
        // Only one of the two sessions is listed.
        assertEquals(1, rv.getAdapter().getItemCount());
        // AT_MOST lets the list take only the height its rows need, within 4000, before it is laid
        // out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        rv.getChildAt(0).performClick();
        Intent live = started(list, LiveActivity.class);
        // The room is opened with the session id as a string extra.
        assertEquals(String.valueOf(a.id), live.getStringExtra("auctionId"));
    }
}
