/*
 * Tests the share screen and the invite lists behind it, with the logged-in user as the inviter
 * and users the tests add as invitees. Every test starts with the share library's recorded state
 * reset and a fresh login. Then it opens ShareActivity and follows the started intents into the
 * invitee and partner lists, search and details. The user's invite type set with setType decides
 * which list screen the recommend button opens: RecommendActivity by default, RecommendActivity2
 * after setType(me, 1). Checks read the rendered views, toasts, a decoded QR code and the server's
 * store.
 */
package com.galbeto.auction.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.R;
import com.galbeto.auction.model.PartnerInviteListResults;
import com.galbeto.auction.standin.OrderRoutes;
import com.galbeto.auction.standin.ShareRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.ui.activity.share.RecommendActivity;
import com.galbeto.auction.ui.activity.share.RecommendActivity2;
import com.galbeto.auction.ui.activity.share.RecommendDetailsActivity;
import com.galbeto.auction.ui.activity.share.SearchRecommendActivity;
import com.galbeto.auction.ui.activity.share.ShareActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.normelor.library.searchview.SearchView;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;
import com.normelor.library.xrecyclerview.XRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share, invite and partner lists, from the share screen against the stand-in server. */
public class ShareTest extends AppTestBase {

    private Store.User me;

    @Before
    public void logInSharer() {
        // Clears what ShareAction recorded in earlier tests, so lastOpened and lastShared refer to
        // this test.
        ShareAction.reset();
        me = logIn("13800000001");
    }

    /**
     * Adds a user with the given phone and records them in the store as invited by the logged-in
     * user.
     */
    private Store.User invitee(String phone) {
        Store.User user = server.addUser(phone, "secret1");
        server.store().invites.invite(me, user);
        return user;
    }

    private ShareActivity share() {
        // Built and set up directly rather than through open, then idled so the screen's first
        // server replies are applied.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The rows of the list's own adapter (XRecyclerView wraps it with a footer). */
    private static int rows(XRecyclerView rv) throws Exception {
        java.lang.reflect.Field f = XRecyclerView.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return ((RecyclerView.Adapter<?>) f.get(rv)).getItemCount();
    }

    @Test
    public void qrCodeEncodesTheServersInviteLink() throws Exception {
        ImageView code = share().findViewById(R.id.code_iv);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The QR image's pixels are copied out so the ZXing reader can decode the text drawn into
        // it.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The code must hold the server's share URL followed by this user's invite token.
        assertEquals(ShareRoutes.SHARE_URL + ShareRoutes.token(me), text);
    }

    @Test
    public void sharingToAPlatformReportsSuccessThroughTheListener() {
        ShareActivity activity = share();
        activity.findViewById(R.id.titlebar_right_image).performClick();
        ShareAction.lastOpened().choose("weixin");
        idle();
        // Choosing a platform in the share board must share to WeChat and report success through
        // the listener's toast.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared().platform);
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteeListPagesTheServersInvitees() throws Exception {
        // Twelve invitees with phones from 13900000000 to 13900000011, enough to need a second
        // page.
        for (int i = 0; i < 12; i++) invitee("1390000" + String.format("%04d", i));
        ShareActivity activity = share();
        activity.findViewById(R.id.txt_recommend).performClick();
        RecommendActivity list = open(RecommendActivity.class, started(activity, RecommendActivity.class));
        XRecyclerView rv = ((XRecyclerContentLayout) list.findViewById(R.id.contentLayout)).getRecyclerView();
        // The first page holds ten rows.
        assertEquals(10, rows(rv));
        // Scrolling far past the end triggers loading more, which adds the remaining two for
        // twelve in all.
        rv.scrollBy(0, 100000);
        idle();
        assertEquals(12, rows(rv));
        assertTrue(statusBarTinted(list));

        // Opening a second row's details closes the first row's.
        row(rv, "1、").findViewById(R.id.txt_income).performClick();
        row(rv, "2、").findViewById(R.id.txt_income).performClick();
        View first = row(rv, "1、");
        // The folded first row's button reads the details label again, its details area is gone
        // and the second row's button reads collapse.
        assertEquals("明细", ((TextView) first.findViewById(R.id.txt_income)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.ll_item_title).getVisibility());
        assertEquals("收起", ((TextView) row(rv, "2、").findViewById(R.id.txt_income)).getText().toString());
    }

    /** The laid-out row whose number reads no. */
    private static View row(XRecyclerView rv, String no) {
        // Each call lays the list out again so rows reflect clicks made since the last lookup;
        // rows are matched by their number text, such as "1、".
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView id = rv.getChildAt(i).findViewById(R.id.txt_id);
            // Only laid-out children are searched, so a row scrolled out of the 8000-pixel area is
            // not found and null is returned.
            if (id != null && no.contentEquals(id.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    @Test
    public void searchingByPhoneFindsAnInviteeAndOpensItsDetails() throws Exception {
        // Type 1 makes the recommend button open the partner list, RecommendActivity2, which has a
        // search button in its title bar.
        server.store().invites.setType(me, 1);
        invitee("13900000001");
        Store.User found = invitee("13900000002");
        ShareActivity activity = share();
        activity.findViewById(R.id.txt_recommend).performClick();
        RecommendActivity2 partner = open(RecommendActivity2.class, started(activity, RecommendActivity2.class));
        partner.findViewById(R.id.titlebar_right_image).performClick();
        SearchRecommendActivity search = Robolectric.buildActivity(SearchRecommendActivity.class,
                started(partner, SearchRecommendActivity.class)).setup().get();
        SearchView searchView = search.findViewById(R.id.search_view);
        // The search view's last child is the search button and the one before it the text field.
        int last = searchView.getChildCount() - 1;
        ((EditText) searchView.getChildAt(last - 1)).setText("王五");
        searchView.getChildAt(last).performClick();
        // A name is not a phone number, so the search is refused with a toast.
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) searchView.getChildAt(last - 1)).setText("13900000002");
        searchView.getChildAt(last).performClick();
        idle();
        XRecyclerView rv = ((XRecyclerContentLayout) search.findViewById(R.id.contentLayout)).getRecyclerView();
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        // Searching the full phone number matches just one invitee.
        assertEquals(1, rows(rv));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = started(search, RecommendDetailsActivity.class);
        PartnerInviteListResults.DataBean.EntryBean entry = details.getParcelableExtra("entryBean");
        // The details intent carries the found invitee's entry, checked by user id.
        assertEquals(found.id, entry.getUserId());
    }

    @Test
    public void upgradingAnInviteeToBrokerAsksThenStoresIt() throws Exception {
        server.store().invites.setType(me, 1);
        Store.User invitee = invitee("13900000003");
        // The invitee's own type is 2 before the upgrade is asked for.
        invitee.typeId = 2;
        PartnerInviteListResults.DataBean.EntryBean entry = new PartnerInviteListResults.DataBean.EntryBean();
        entry.setUserId(invitee.id);
        ShareActivity host = share();
        // Starts details directly with a built entry, so the list screens are skipped.
        RecommendDetailsActivity.start(host, entry, "PT" + me.id, 0);
        RecommendDetailsActivity details = open(RecommendDetailsActivity.class,
                started(host, RecommendDetailsActivity.class));
        details.findViewById(R.id.txt_identity).performClick();
        java.lang.reflect.Field f = RecommendDetailsActivity.class.getDeclaredField("identityDialog");
        f.setAccessible(true);
        ((ConfirmPopupWindow) f.get(details)).getConfirmButton().performClick();
        idle();
        // Confirming must store the broker type for the invitee and report success.
        assertEquals(ShareRoutes.BROKER, (int) server.store().invites.brokerTypes.get(invitee.id));
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteesDetailsShowTheirOwnInviteesByGradeAndWhatTheyPaid() throws Exception {
        server.store().invites.setType(me, 1);
        Store.User invitee = invitee("13900000004");
        // Four users invited by the invitee, with type ids 2, 3, 3 and 1; the two grade-3 users
        // make the diamond count of 2.
        int[] grades = {2, 3, 3, 1};
        for (int i = 0; i < grades.length; i++) {
            Store.User theirs = server.addUser("1390000001" + i, "secret1");
            theirs.typeId = grades[i];
            server.store().invites.invite(invitee, theirs);
        }
        // Orders with status 20 and payment set, status 11 with a deposit, and status 12 billed
        // but unpaid.
        OrderRoutes.addOrder(server, invitee.phone, 20, "青花瓷瓶", 500000).payAmount = 500000;
        OrderRoutes.addOrder(server, invitee.phone, 11, "紫砂壶", 100000).deposit = 20000;
        OrderRoutes.addOrder(server, invitee.phone, 12, "玉镯", 80000).payAmount = 80000;   // billed, not paid
        ShareActivity activity = share();
        activity.findViewById(R.id.txt_recommend).performClick();
        RecommendActivity2 partner = open(RecommendActivity2.class, started(activity, RecommendActivity2.class));
        View invitees = partner.getSupportFragmentManager().getFragments().get(0).getView();
        // The expected total of 5200.00 is 500000 + 20000 = 520000 hundredths; the billed 80000 is
        // not in it.
        assertEquals("5200.00", ((TextView) invitees.findViewById(R.id.txt_total_consumption)).getText().toString());
        XRecyclerView rv = ((XRecyclerContentLayout) invitees.findViewById(R.id.contentLayout)).getRecyclerView();
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        // The only invitee's row opens their details.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        RecommendDetailsActivity details = open(RecommendDetailsActivity.class, started(partner, RecommendDetailsActivity.class));
        // The totals count the four users the invitee brought in and repeat the same 5200.00 order
        // total.
        assertEquals("会员邀请总人数：4人", text(details, R.id.txt_total_people));
        assertEquals("会员邀请白金会员：1人", text(details, R.id.txt_platinum_total_people));
        assertEquals("会员邀请钻石会员：2人", text(details, R.id.txt_diamond_total_people));
        assertEquals("订单消费总计：¥5200.00元", text(details, R.id.txt_award_total));
        assertEquals(2, rows(((XRecyclerContentLayout) details.findViewById(R.id.contentLayout)).getRecyclerView()));
    }
}
