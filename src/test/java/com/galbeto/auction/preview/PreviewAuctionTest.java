/*
 * Checks the preview-auction screens against an auction session and two items seeded before each
 * test. Amounts in the store are in hundredths of a yuan while bids are typed in yuan: a typed
 * 1500 is stored as 150000. Tests open a screen through its own launch or start helper, act on its
 * views or popups, let queued work run with idle(), and then assert on rendered text, on the next
 * started intent or on the item's store fields. Several tests reach into private fields by
 * reflection, namely the fragment list and the video player, to check state no view exposes.
 */
package com.galbeto.auction.preview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.R;
import com.galbeto.auction.standin.AuctionRoutes;
import com.galbeto.auction.standin.PreviewRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.ui.activity.auction.AuctionItemsActivity;
import com.galbeto.auction.ui.activity.auction.AuctionItemsDetailActivity;
import com.galbeto.auction.ui.activity.home.PreviewActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionDetailsActivity;
import com.galbeto.auction.ui.activity.previewauction.PreviewAuctionListActivity;
import com.galbeto.auction.ui.fragment.preview.AllPreviewFragment;
import com.galbeto.auction.ui.fragment.preview.CurrentPreviewFragment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The preview jobs: sessions list, a session's items by category, capped bids, following. */
public class PreviewAuctionTest extends AppTestBase {

    /**
     * Route helpers bound to the shared server plus the session and the first item added in
     * addSession; the tests assert on these store objects.
     */
    private AuctionRoutes auctions;
    private PreviewRoutes previews;
    private AuctionRoutes.Auction session;
    private AuctionRoutes.Item vase;

    /**
     * Seeds one session with preview number 3 and two items: the vase in category 7 with a cap of
     * 200000, and a painting in category 8.
     */
    @Before
    public void addSession() {
        auctions = AuctionRoutes.of(server);
        previews = PreviewRoutes.of(server);
        session = auctions.addAuction("预展拍场", 1, 0);
        previews.addSession(session, 3, "春季预展");
        // Starting price 100000 (1000 yuan, as the shared description later shows); the last
        // argument's meaning is left to AuctionRoutes.
        vase = auctions.addItem(session, "青花瓷瓶", 100000, 20000);
        previews.setItem(vase, 7, "瓷器", 200000);
        previews.setItem(auctions.addItem(session, "山水画", 50000, 10000), 8, "书画", -1);
    }

    /**
     * Opens the free-bid popup, types an amount in yuan and confirms; idle() after each click lets
     * the popup appear and then lets the bid reply arrive.
     */
    private static void freeBid(Activity activity, String yuan) {
        activity.findViewById(R.id.txt_freelancer_bid).performClick();
        idle();
        // The popup is not part of the activity's view tree, so it is reached through the
        // application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_input)).setText(yuan);
        popup.findViewById(R.id.txt_sure).performClick();
        idle();
    }

    @Test
    public void listShowsTheServersSessionsAndOpensOne() {
        PreviewAuctionListActivity list = open(PreviewAuctionListActivity.class,
                host -> PreviewAuctionListActivity.launch(host, 3));
        assertNotNull(withText(list.getWindow().getDecorView(), "春季预展"));
        list.findViewById(R.id.layout_main).performClick();
        idle();
        // Tapping the session row starts the session screen; the class name of the started
        // component is compared.
        assertEquals(PreviewAuctionActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the view of the first attached fragment of the given class, or null when none is
     * attached.
     */
    private static View page(PreviewActivity tabs, Class<?> type) {
        for (android.support.v4.app.Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        return null;
    }

    @Test
    @Config(qualifiers = "h2000dp") // tall enough for every row
    public void previewTabsListTodaysAndAllSessionsAndOpenThem() {
        AuctionRoutes.Auction later = auctions.addAuction("藏家拍场", 1, 0);
        // Pushed three days later, so this session is not today's and must appear only in the
        // all-sessions tab.
        later.startTime += 3 * 86_400_000L;
        previews.addSession(later, 1, "秋季预展");
        PreviewActivity tabs = open(PreviewActivity.class, PreviewActivity::launch);
        View current = page(tabs, CurrentPreviewFragment.class), all = page(tabs, AllPreviewFragment.class);
        // The later session's label must not show in today's tab.
        assertNull(withText(current, "第" + later.auctionNo + "场"));
        ((View) withText(current, "青花瓷瓶").getParent()).performClick();
        // A today's row tapped by its item title opens the item detail with that item's id.
        android.content.Intent open = started(tabs, AuctionItemsDetailActivity.class);
        assertEquals(vase.id, open.getLongExtra("auctionItemId", 0));
        ((View) withText(all, "第" + later.auctionNo + "场").getParent()).performClick();
        // A row in the all tab opens that session's item list with the session id.
        open = started(tabs, AuctionItemsActivity.class);
        assertEquals(later.id, open.getLongExtra("auctionId", 0));
    }

    @Test
    public void sessionShowsItsItemsByCategory() {
        PreviewAuctionActivity screen = open(PreviewAuctionActivity.class,
                host -> PreviewAuctionActivity.start(host, session.id, 0, "春季预展"));
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "全部"));
        assertNotNull(withText(root, "青花瓷瓶"));
        assertNotNull(withText(root, "山水画"));
    }

    @Test
    public void aChosenCategoryListsOnlyItsItems() {
        PreviewAuctionActivity screen = open(PreviewAuctionActivity.class,
                host -> PreviewAuctionActivity.start(host, session.id, 8, "春季预展"));
        android.support.v4.view.ViewPager pager = screen.findViewById(R.id.id_stickynavlayout_viewpager);
        // The pager's pages are read from the activity's private fragments list, because only the
        // current page is checked.
        java.util.List<android.support.v4.app.Fragment> pages = org.robolectric.util.ReflectionHelpers.getField(screen, "fragments");
        View shown = pages.get(pager.getCurrentItem()).getView();
        assertNotNull(withText(shown, "山水画"));
        assertNull(withText(shown, "青花瓷瓶"));
    }

    @Test
    public void bidWithinTheCapIsTakenAndOneBeyondItRefused() {
        logIn("13800000010");
        PreviewAuctionDetailsActivity detail = open(PreviewAuctionDetailsActivity.class,
                host -> PreviewAuctionDetailsActivity.start(host, vase.id, 7));
        // 2500 yuan is 250000, above the cap of 200000, so the bid is refused with a toast and the
        // price stays 0.
        freeBid(detail, "2500");
        assertEquals("自由出价金额不能高于封顶价！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, vase.currentPrice);
        freeBid(detail, "1500");
        // 1500 yuan is below the cap and is stored as 150000.
        assertEquals(150000, vase.currentPrice);
    }

    @Test
    public void followingAnItem() {
        Store.User me = logIn("13800000011");
        PreviewAuctionDetailsActivity detail = open(PreviewAuctionDetailsActivity.class,
                host -> PreviewAuctionDetailsActivity.start(host, vase.id, 7));
        detail.findViewById(R.id.attention_tv).performClick();
        idle();
        // The follow must be recorded on the server for this user and reflected by the button's
        // selected state.
        assertTrue(vase.followers.contains(me.id));
        assertTrue(detail.findViewById(R.id.attention_tv).isSelected());
    }

    @Test
    public void detailCountsDownShowsFeesRulesRedPacketRulesRecordsChatAndShares() throws Exception {
        vase.extraFees.put("包装费", 5000L);
        // setItem returns the preview entry, whose end time is set to 90061 seconds from now: 1
        // day plus 3661 seconds, which is 1 day 01:01:01.
        previews.setItem(vase, 7, "瓷器", 200000).endTime = System.currentTimeMillis() + 90_061_000L;
        PreviewAuctionDetailsActivity detail = open(PreviewAuctionDetailsActivity.class,
                host -> PreviewAuctionDetailsActivity.start(host, vase.id, 7));
        TextView countdown = detail.findViewById(R.id.tv_count_down);
        String started = countdown.getText().toString();
        // Only the prefix up to the minutes' tens digit is compared, since the clock may tick
        // before the text is read.
        assertTrue(started, started.startsWith("1天 01:0"));
        View root = detail.getWindow().getDecorView();
        detail.findViewById(R.id.rl_extra_fee).performClick();
        // The extra-fees panel lists the fee added above by name.
        assertNotNull(withText(root, "包装费"));
        idle();
        detail.findViewById(R.id.rl_paimaiguize).performClick();
        TextView rules = detail.findViewById(R.id.tv_auctionIntroduction);
        // Polls up to 100 times, 20 ms apart, for roughly two seconds in all, until the rules text
        // arrives.
        for (int t = 0; t < 100 && !rules.getText().toString().contains("拍卖规则"); t++) {
            Thread.sleep(20); // the rules page comes back on OkHttp's own thread
            idle();
        }
        assertTrue(rules.getText().toString().contains("拍卖规则"));
        detail.findViewById(R.id.img_red_packet_hint).performClick();
        // The red-packet hint opens a popup, which must be showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        String[] opens = {"home.BidListActivity", "kefu.LoginActivity"};
        int[] ids = {R.id.rl_all_bid, R.id.chat_tv};
        // The all-bids row and the chat button each start their own screen; idle() before each
        // click clears work left by the previous one.
        for (int i = 0; i < 2; i++) {
            idle();
            detail.findViewById(ids[i]).performClick();
            assertEquals("com.galbeto.auction.ui.activity." + opens[i],
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        detail.findViewById(R.id.titlebar_right_image).performClick();
        ShareAction.lastOpened().choose("weixin");
        idle();
        // Sharing to a chosen platform sends a web link whose description starts with the item
        // name and its starting price in yuan, 100000 / 100 = 1000.
        assertTrue(((UMWeb) ShareAction.lastShared().media).getDescription().startsWith("青花瓷瓶起拍价:￥1000"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds the countdown text must sort lower than the first reading, because the
        // same format is counting down.
        assertTrue(countdown.getText().toString().compareTo(started) < 0);
        previews.setItem(vase, 7, "瓷器", 200000).endTime = System.currentTimeMillis() + 2_000L;
        PreviewAuctionDetailsActivity ending = open(PreviewAuctionDetailsActivity.class,
                host -> PreviewAuctionDetailsActivity.start(host, vase.id, 7));
        // An end time two seconds ahead with five seconds idled means the countdown has run out
        // and rests at 00:00:00.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals("00:00:00", text(ending, R.id.tv_count_down));
    }

    @Test
    public void stepBidRaisesThePriceToTheNextBid() {
        logIn("13800000012");
        PreviewAuctionDetailsActivity detail = open(PreviewAuctionDetailsActivity.class,
                host -> PreviewAuctionDetailsActivity.start(host, vase.id, 7));
        // The add button opens a confirm popup for the next step bid; confirming it is what places
        // the bid.
        detail.findViewById(R.id.txt_add).performClick();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_sure).performClick();
        idle();
        // The first step bid on an item with no bids lands on the starting price, 100000.
        assertEquals(100000, vase.currentPrice);
    }

    @Test
    public void sessionOpensFromAnAuctionIdLinkAndShares() {
        PreviewAuctionActivity screen = open(PreviewAuctionActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse("std://preview?auctionId=" + session.id)));
        assertNotNull(withText(screen.getWindow().getDecorView(), "青花瓷瓶"));
        screen.findViewById(R.id.img_share).performClick();
        ShareAction.lastOpened().choose("qq");
        idle();
        // The shared URL holds the auction id query percent-encoded, since %3D is the encoding of
        // '='.
        assertTrue(((UMWeb) ShareAction.lastShared().media).toUrl().contains("auctionId%3D" + session.id));
    }

    @Test
    public void categoriesOfASessionOpenTheItemsOfOne() {
        // the answer reaches the screen through the main looper, as on a device (after its adapter is made)
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(s -> s);
        com.galbeto.auction.ui.activity.previewauction.PreviewAuctionTypeActivity types = open(
                com.galbeto.auction.ui.activity.previewauction.PreviewAuctionTypeActivity.class,
                host -> com.galbeto.auction.ui.activity.previewauction.PreviewAuctionTypeActivity
                        .launchWithTitle(host, session.id, "春季预展"));
        View list = types.findViewById(R.id.rv_preview_auction_type);
        // Exact measure specs give the list a fixed size, so every category row is laid out and
        // findable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ((View) withText(list, "书画").getParent()).performClick();
        android.content.Intent open = started(types, PreviewAuctionActivity.class);
        // The three extras are joined into one string so a single assertion checks id, category 8
        // and title together.
        assertEquals(session.id + " 8 春季预展", open.getLongExtra("auctionId", 0) + " "
                + open.getIntExtra("cateId", 0) + " " + open.getStringExtra("title"));
    }

    @Test
    public void sessionWithAVideoPlaysIt() {
        AuctionRoutes.Auction withVideo = auctions.addAuction("影像拍场", 1, 0);
        // addSession returns the preview entry; a video URL on it makes the session screen play a
        // video.
        previews.addSession(withVideo, 3, "影像预展").videoUrl = "http://v.example/s.mp4";
        long id = withVideo.id;
        PreviewAuctionActivity screen = open(PreviewAuctionActivity.class,
                host -> PreviewAuctionActivity.start(host, id, 0, "影像预展"));
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer player = org.robolectric.util.ReflectionHelpers.getField(screen, "videoPlayer");
        // A player state other than the normal one shows that playback was started when the screen
        // opened.
        assertTrue(player.getCurrentState() != fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.CURRENT_STATE_NORMAL);
    }
}
