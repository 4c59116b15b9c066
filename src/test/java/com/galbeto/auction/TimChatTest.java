package com.galbeto.auction;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.ui.activity.live.TimChatActivity;
import com.galbeto.auction.widget.popupwindow.DialogPopup;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.tencent.imsdk.TIMChatServer;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** The live room on Tencent IM, entered as the host starts it (extra "auctionId"). */
public class TimChatTest extends AppTestBase {

    private AuctionServer server;
    private AuctionRoutes auctions;
    private ActivityController<TimChatActivity> controller;

    @Before
    public void startServer() {
        server = AuctionServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        String phone = "13800000012";
        ApiClient.getMainApi().getVerificationCode(phone).blockingFirst();
        LoginResults login = ApiClient.getMainApi()
                .loginByMobile(phone, server.smsCode(phone), null, "dev", "").blockingFirst();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .put("accessToken", login.getData().getAccessToken());
        auctions = AuctionRoutes.of(server);
    }

    @After
    public void stopServer() {
        controller.destroy();
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        TIMChatServer.reset();
    }

    private AuctionRoutes.Item item(long deposit) {
        AuctionRoutes.Item item = auctions.addItem(auctions.addAuction("直播拍场", 2, deposit), "青花瓷瓶", 100000, 20000);
        item.imgUrls = "http://img.example/vase.jpg";
        return item;
    }

    private TimChatActivity enter(AuctionRoutes.Item item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimChatActivity.class)
                .putExtra("auctionId", String.valueOf(item.auction.id));
        controller = Robolectric.buildActivity(TimChatActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static String lastRow(TimChatActivity room) {
        RecyclerView list = ReflectionHelpers.getField(room.findViewById(R.id.lv), "recyclerView");
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, adapter.getItemCount() - 1);
        return ((TextView) row.itemView.findViewById(R.id.txt_tim_content)).getText() + " "
                + ((TextView) row.itemView.findViewById(R.id.txt_tim_bid_state)).getText();
    }

    private static void bidNextPrice(TimChatActivity room) {
        room.findViewById(R.id.txt_add).performClick();
        idle();
        DialogPopup dialog = ReflectionHelpers.getField(room, "bidDialog");
        dialog.getPopupView().findViewById(R.id.txt_sure).performClick();
        idle();
    }

    @Test
    public void aSentTextReachesTheGroupAndTheList() {
        AuctionRoutes.Item item = item(0);
        TimChatActivity room = enter(item);
        ChatInput input = room.findViewById(R.id.chatinput_view);
        input.setText("大家好");
        ((ViewGroup) input).getChildAt(1).performClick();
        idle();

        assertEquals("我：大家好 ", lastRow(room));
        assertEquals(1, TIMChatServer.groupMessages("room-" + item.auction.id).size());
    }

    @Test
    public void aBidRaisesThePriceOnTheServerAndInTheRoom() {
        AuctionRoutes.Item item = item(0);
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

        assertEquals("请先缴纳保证金 / pay the deposit first", ShadowToast.getTextOfLatestToast());
        assertEquals(0, item.bids.size());
    }
}
