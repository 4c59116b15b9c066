package com.galbeto.auction;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.galbeto.auction.model.LoginResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.AuctionServer;
import com.galbeto.auction.ui.activity.live.LiveActivity;
import com.galbeto.mvp.cache.PreferenceHelper;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live auction room. */
public class LiveTest extends AppTestBase {

    private AuctionServer server;

    @Before
    public void startServer() {
        server = AuctionServer.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
        String phone = "13800000011";
        ApiClient.getMainApi().getVerificationCode(phone).blockingFirst();
        LoginResults login = ApiClient.getMainApi()
                .loginByMobile(phone, server.smsCode(phone), null, "dev", "").blockingFirst();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .put("accessToken", login.getData().getAccessToken());
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.stop();
        com.hyphenate.chat.EMChatServer.reset();
    }

    @Test
    public void enteringARoomShowsItsCurrentItem() {
        AuctionRoutes auctions = AuctionRoutes.of(server);
        AuctionRoutes.Auction a = auctions.addAuction("直播拍场", 2, 0);
        AuctionRoutes.Item item = auctions.addItem(a, "青花瓷瓶", 100000, 20000);
        item.imgUrls = "http://img.example/vase.jpg";

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LiveActivity.start(host, String.valueOf(a.id), 0);
        org.robolectric.android.controller.ActivityController<LiveActivity> controller =
                Robolectric.buildActivity(LiveActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        LiveActivity room = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(EMClient.getInstance().chatroomManager().getChatRoom("room-" + a.id)
                .getMemberList().contains("hx" + server.sessionOf(PreferenceHelper.getInstance(room)
                        .getString("accessToken", "")).user.id));
        assertEquals(1, server.requests("/web-app-facade/std/app/api/v1/auction/live/info").size());
        assertEquals("青花瓷瓶", ((TextView) room.findViewById(R.id.txt_auction_name)).getText().toString());
        assertEquals(item.auctionItemNo, ((TextView) room.findViewById(R.id.txt_auction_no)).getText().toString());
        controller.destroy();
    }
}
