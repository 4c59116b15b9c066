/*
 * Covers appraisal requests started from the home tab. open builds the appraisal screen and keeps
 * the first fragment's view as the form. grid lays out the picture grid before it is read. pick
 * taps the add tile, chooses the album row in the dialog, and returns temp files as the album's
 * result. The first test uploads six pictures, deletes one, pays the fee from the points balance
 * and finds the request in my appraisals. The others check the five-picture minimum and the dial
 * intent for a chosen appraiser.
 */
package com.galbeto.auction.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.AuthenticateListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.AuthenticateActivity;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.MyAuthenticateActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Appraisal requests from the home tab: picked images uploaded, one deleted, fee paid, listed. */
public class AppraisalTest extends UserTestBase {

    /**
     * The appraisal screen and its form view from the latest open call. The other helpers read
     * both.
     */
    private AuthenticateActivity screen;
    private View form;

    /**
     * The form is the first fragment's view; its fields and picture grid are found under it.
     */
    private void open() {
        MainActivity main = open(MainActivity.class, new Intent().putExtra("tabId", R.id.tab1));
        main.findViewById(R.id.txt_info).performClick();
        screen = open(AuthenticateActivity.class, shadowOf(main).getNextStartedActivity());
        form = screen.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Lays the grid out before returning it, since a RecyclerView has no child rows until layout.
     */
    private RecyclerView grid() {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        layout(grid);
        return grid;
    }

    /** Taps the add tile, chooses the album and returns this many picked images. */
    private void pick(int count) throws Exception {
        // The last tile is the add tile. In the dialog that follows, position 1 of its list starts
        // the album pick for a result.
        grid().getChildAt(grid().getChildCount() - 1).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).performItemClick(null, 1, 1);
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = File.createTempFile("item" + i, ".jpg");
            Files.write(f.toPath(), new byte[]{1, 2, 3});
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            picked.add(item);
        }
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers the album request with result code 1004 and the items under extra_result_items,
        // as the picker would.
        shadowOf(screen).receiveResult(album, 1004, new Intent().putExtra("extra_result_items", picked));
        idle();
    }

    @Test
    public void requestWithUploadedImagesIsPaidThenListedInMyAppraisals() throws Exception {
        open();
        ((EditText) form.findViewById(R.id.et_name)).setText("青花瓷瓶");
        ((EditText) form.findViewById(R.id.et_size)).setText("30cm");
        ((EditText) form.findViewById(R.id.et_years)).setText("清代");
        pick(6);
        // Deleting the second of six pictures leaves 5, and with the add tile the grid holds 6.
        // The server's token lists the same 5 image urls, so a deletion is also sent.
        grid().getChildAt(1).findViewById(R.id.img_del).performClick();
        idle();
        assertEquals(6, grid().getAdapter().getItemCount());
        assertEquals(5, ApiClient.getMainApi().getAppraisalToken("").blockingFirst().getData().getImgUrls().size());

        WalletRoutes.Account wallet = WalletRoutes.account(server, user);
        wallet.recreation = 500;
        wallet.payPassword = "123456";
        form.findViewById(R.id.txt_authenticate).performClick();
        idle();
        Intent pay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(payFromBalance(pay, "123456").isFinishing());
        // 500 points less the fee leaves 400, so the fee paid here is 100.
        assertEquals(400, wallet.recreation);

        // Once the pay result comes back OK, the screen starts my appraisals.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, new Intent());
        idle();
        MyAuthenticateActivity mine = Robolectric.buildActivity(MyAuthenticateActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        ViewGroup rows = ((XRecyclerContentLayout) mine.findViewById(R.id.contentLayout)).getRecyclerView();
        layout(rows);
        assertNotNull(withText(rows, "青花瓷瓶"));
        assertNotNull(withText(rows, "尺寸：30cm\n年代：清代"));
        AuthenticateListResults.DataBean.EntriesBean saved = ApiClient.getMainApi().getAppraisalMessages(1, 10)
                .blockingFirst().getData().getEntries().get(0);
        // The saved entry's status is 2 after payment.
        assertEquals(2, saved.getStatus());
    }

    @Test
    public void fewerThanFiveImagesAreNotSubmitted() throws Exception {
        open();
        ((EditText) form.findViewById(R.id.et_name)).setText("青花瓷瓶");
        pick(2);
        form.findViewById(R.id.txt_authenticate).performClick();
        idle();
        // With only two pictures the form refuses with a toast, and the server holds no entry.
        assertEquals("请至少上传5张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ApiClient.getMainApi().getAppraisalMessages(1, 10).blockingFirst().getData().getEntries().size());
    }

    @Test
    public void forensicPageCallsTheChosenAppraiser() {
        open();
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        // CALL_PHONE is granted before the click. Position 1 of the dialog list then picks the
        // appraiser whose number the dial intent carries.
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.txt_authenticate).performClick();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).performItemClick(null, 1, 1);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13000000002", call.getAction() + " " + call.getData());
    }
}
