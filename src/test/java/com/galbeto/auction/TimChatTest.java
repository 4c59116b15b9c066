/*
 * Exercises the live auction room, TimChatActivity, with a bidder logged in before each test and
 * auctions set up through AuctionRoutes on the base class's server. Each test builds an auction
 * with an item and enters the room through enter(), which keeps the controller so leaveRoom() can
 * destroy it and reset both chat servers between tests. Helpers read chat rows by binding the
 * list's adapter directly, and drive the bid dialog through private fields read by reflection.
 * Covered are accepted and refused bids, earlier bids and outbid rows, text with a face, the
 * one-time paddle number prompt, item details with the broadcast, and the lottery.
 */
package com.galbeto.auction;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.TimRoutes;
import com.galbeto.auction.ui.activity.live.TimChatActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmDialog;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.auction.widget.popupwindow.LotteryDialogPopup;
import com.hyphenate.chat.EMChatServer;
import com.tencent.imsdk.TIMChatServer;
import com.tencent.qcloud.ui.ChatInput;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** The live room on Tencent IM, entered as the host starts it (extra "auctionId"). */
public class TimChatTest extends AppTestBase {

    private AuctionRoutes auctions;
    /**
     * Set by enter(); only the last controller is kept, so a test that enters twice destroys the
     * first itself.
     */
    private ActivityController<TimChatActivity> controller;

    @Before
    public void logInBidder() {
        // Rows show this bidder masked as 138****0012.
        logIn("13800000012");
        auctions = AuctionRoutes.of(server);
    }

    @After
    public void leaveRoom() {
        controller.destroy();
        TIMChatServer.reset();
        EMChatServer.reset(); // the session's bids are told to its chat room too
    }

    /**
     * Prices are in cents: a starting price of 100000 shows as ¥1000, and one step of 20000 takes
     * a bid to 120000, shown as ¥1200.
     */
    private AuctionRoutes.Item item(long deposit) {
        AuctionRoutes.Item item = auctions.addItem(auctions.addAuction("直播拍场", 2, deposit), "青花瓷瓶", 100000, 20000);
        item.imgUrls = "http://img.example/vase.jpg";
        return item;
    }

    private TimChatActivity enter(AuctionRoutes.Item item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimChatActivity.class)
                .putExtra("auctionId", String.valueOf(item.auction.id));
        // setup() runs create, start and resume; idle() then lets the queued server replies reach
        // the room before tests read it.
        controller = Robolectric.buildActivity(TimChatActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static String lastRow(TimChatActivity room) {
        return row(room, -1);
    }

    /** The row at position (from the end when negative). */
    private static String row(TimChatActivity room, int position) {
        // The list wraps its RecyclerView in a private field. A fresh holder is created and bound
        // rather than reading laid-out children, so any position can be read, on screen or not;
        // with three items, -1 binds index 2.
        RecyclerView list = ReflectionHelpers.getField(room.findViewById(R.id.lv), "recyclerView");
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position < 0 ? adapter.getItemCount() + position : position);
        return ((TextView) row.itemView.findViewById(R.id.txt_tim_content)).getText() + " "
                + ((TextView) row.itemView.findViewById(R.id.txt_tim_bid_state)).getText();
    }

    /**
     * The add button opens the dialog kept in "bidDialog"; confirming it bids the next price, so
     * after a ¥1000 bid the bid is 120000.
     */
    private static void bidNextPrice(TimChatActivity room) {
        room.findViewById(R.id.txt_add).performClick();
        idle();
        DialogPopup dialog = ReflectionHelpers.getField(room, "bidDialog");
        dialog.getPopupView().findViewById(R.id.txt_sure).performClick();
        idle();
    }

    @Test
    public void aBidRaisesThePriceOnTheServerAndInTheRoom() {
        AuctionRoutes.Item item = item(0);
        // Another user's bid at the starting price makes the room open at ¥1000.
        auctions.bid(server.addUser("13900000001", "pw123456"), item, 100000);
        TimChatActivity room = enter(item);
        assertEquals("¥1000", ((TextView) room.findViewById(R.id.now_price_tv)).getText().toString());

        bidNextPrice(room);

        assertEquals(120000, item.currentPrice);
        assertEquals("¥1200", ((TextView) room.findViewById(R.id.now_price_tv)).getText().toString());
        assertEquals("138****0012 出价 ¥1200 领先", lastRow(room));
    }

    @Test
    public void aBidTheServerRefusesShowsItsMessage() {
        AuctionRoutes.Item item = item(50000);
        TimChatActivity room = enter(item);

        bidNextPrice(room);

        assertEquals("请先缴纳保证金", ShadowToast.getTextOfLatestToast());
        // The refusal leaves no bid recorded on the item.
        assertEquals(0, item.bids.size());
    }

    @Test
    public void earlierBidsShowOnEntryAndAFreePriceBidLeads() {
        AuctionRoutes.Item item = item(0);
        auctions.bid(server.addUser("13900000001", "pw123456"), item, 100000);
        EMChatServer.reset(); // the chat room keeps no history: the server gives the session's bids
        TimChatActivity room = enter(item);
        assertEquals("139****0001 出价 ¥1000 领先", row(room, 0));

        // The entrust button opens the same dialog with an editable price: typing 1500 bids
        // 150000, the new row leads and the earlier row turns to out.
        room.findViewById(R.id.txt_entrust).performClick();
        idle();
        DialogPopup dialog = ReflectionHelpers.getField(room, "bidDialog");
        dialog.getInputView().setText("1500");
        dialog.getPopupView().findViewById(R.id.txt_sure).performClick();
        idle();
        assertEquals(150000, item.currentPrice);
        assertEquals("138****0012 出价 ¥1500 领先", lastRow(room));
        assertEquals("139****0001 出价 ¥1000 出局", row(room, 0));
    }

    @Test
    public void aSentTextWithAFaceFromThePanelReachesTheGroupAndTheList() {
        AuctionRoutes.Item item = item(0);
        TimChatActivity room = enter(item);
        ChatInput input = room.findViewById(R.id.chatinput_view);
        input.setText("好");
        input.getChildAt(2).performClick(); // the emoticon panel
        ((ViewGroup) input.getChildAt(3)).getChildAt(9).performClick();
        // Child 1 sends the input; the group gets one message of two elements, text and face, and
        // the row shows both as text.
        input.getChildAt(1).performClick();
        idle();
        assertEquals("我：好[点赞] ", lastRow(room));
        assertEquals(1, TIMChatServer.groupMessages("room-" + item.auction.id).size());
        assertEquals(2, TIMChatServer.groupMessages("room-" + item.auction.id).get(0).getElementCount());
    }

    /**
     * Only ConfirmDialog counts, so other dialogs shown on entry don't change the sizes checked.
     */
    private static List<Dialog> asked() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ConfirmDialog).collect(Collectors.toList());
    }

    @Test
    public void thePaddleNumberChosenOnceShowsOnBids() {
        AuctionRoutes.Item item = item(0);
        TimChatActivity room = enter(item);
        ((TextView) ReflectionHelpers.getField(asked().get(0), "leftButton")).performClick(); // 举牌号
        idle();
        controller.destroy();
        room = enter(item);
        // Shown dialogs pile up across both entries, so one means the second entry asked nothing
        // once a paddle number was chosen.
        assertEquals(1, asked().size());
        bidNextPrice(room);
        // The bid row then names the bidder by paddle number 1001 instead of the masked phone.
        assertEquals("1001 出价 ¥1000 领先", lastRow(room));
    }

    @Test
    public void itemDetailsPageTheSessionsItemsAndTheBroadcastPlays() {
        AuctionRoutes.Item item = item(0);
        auctions.addItem(item.auction, "紫砂壶", 50000, 10000);
        String video = "http://live.example/room.m3u8";
        TimRoutes.setVideo(server, item.auction.id, video);
        // Registering the URL with a 60000 ms duration and no preparation delay lets the player
        // reach the playing state on entry.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TimChatActivity room = enter(item);
        JCVideoPlayerStandard player = room.findViewById(R.id.videoplayer);
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        room.findViewById(R.id.item_iv).performClick();
        idle();
        ViewPager pages = room.findViewById(R.id.detail_vp);
        // The detail pager has one page per item in the session, two here; the first shows the
        // entered item.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("青花瓷瓶", ((TextView) pages.findViewById(R.id.txt_detail_name)).getText().toString());
        room.findViewById(R.id.layout_auction_details).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.layout_auction_details).getVisibility());
    }

    @Test
    public void theLotteryGivesANumberAndShowsTheWinner() {
        AuctionRoutes.Item item = item(0);
        TimChatActivity room = enter(item);
        // The lottery opens from the server after entry; idle() lets the room receive it and show
        // its dialog.
        TimRoutes.openLottery(server, item.auction.id);
        idle();
        LotteryDialogPopup lottery = ReflectionHelpers.getField(room, "lotteryDialog");
        ((TextView) ReflectionHelpers.getField(lottery, "lotteryButton")).performClick();
        idle();
        // The number drawn for this bidder comes back only as a toast, and the server's draw must
        // pick it for the winner text to show this bidder.
        String number = ShadowToast.getTextOfLatestToast();
        assertEquals(number, TimRoutes.drawLottery(server, item.auction.id));
        idle();
        assertEquals("中奖号码：" + number + "\n中奖用户：138****0012",
                ((TextView) ReflectionHelpers.getField(lottery, "luckyUserView")).getText().toString());
    }
}
