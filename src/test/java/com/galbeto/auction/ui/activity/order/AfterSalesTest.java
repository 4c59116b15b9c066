/*
 * Exercises after-sales from the buyer's side. An order is placed on the server under the shared
 * test phone, a request is filled in and sent from the apply screen, then my after-sales list and
 * its detail are checked for the order's name and the request text. The picked picture is
 * delivered by calling onActivityResult directly with an image item that points at a temporary
 * file. Status numbers on the server's order and sale objects show what reached the server, and
 * the recorded requests show that a request without a picture is never sent.
 */
package com.galbeto.auction.ui.activity.order;

import android.content.Intent;

import android.widget.EditText;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.OrderTest;
import com.galbeto.auction.R;
import com.galbeto.auction.standin.OrderRoutes;
import com.galbeto.auction.ui.activity.MainActivity;
import com.galbeto.auction.ui.activity.my.shouhou.MyShouhouActivity;
import com.galbeto.auction.ui.activity.my.shouhou.ShouhouDetailActivity;
import com.normelor.library.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sales: a request with a picture is listed in my after-sales and its detail opens. */
public class AfterSalesTest extends AppTestBase {

    @Before
    public void logInBuyer() {
        logIn(OrderTest.PHONE);
    }

    /**
     * Starts the apply screen from main with the order number, then builds it from the intent that
     * start queued.
     */
    private ApplyAfterSales2Activity apply(MainActivity main, OrderRoutes.Order order) {
        ApplyAfterSales2Activity.start(main, order.orderNo);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return open(ApplyAfterSales2Activity.class, intent);
    }

    @Test
    public void requestWithAPictureIsListedAndItsDetailOpens() throws Exception {
        // The 21 passed here is the status the order keeps in the no-picture case and returns to
        // after a cancel.
        OrderRoutes.Order order = OrderRoutes.addOrder(server, OrderTest.PHONE, 21, "青花瓷瓶", 880000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApplyAfterSales2Activity apply = apply(main, order);

        ((EditText) apply.findViewById(R.id.content_et)).setText("瓶口有裂纹");
        File pic = File.createTempFile("crack", ".jpg");
        // A three-byte temp file is enough to give the image item a real path.
        Files.write(pic.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = pic.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Feeds the picker result straight to the screen: request code 2, result code 1004 and the
        // items under extra_result_items.
        apply.onActivityResult(2, 1004, new Intent().putExtra("extra_result_items", picked));
        apply.findViewById(R.id.txt_apply).performClick();
        idle();

        // Sending finishes the screen, and the server moves the order from 21 to 23.
        assertTrue(apply.isFinishing());
        assertEquals(23, order.status);

        MyShouhouActivity.start(main);
        MyShouhouActivity list = open(MyShouhouActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(OrderTest.texts(list.getWindow().getDecorView()).contains("青花瓷瓶"));
        // Only one request exists, so the first check button found by id belongs to it.
        list.findViewById(R.id.check_shouhou_tv).performClick();

        ShouhouDetailActivity detail = open(ShouhouDetailActivity.class, shadowOf(list).getNextStartedActivity());
        String shown = OrderTest.texts(detail.getWindow().getDecorView());
        // The detail text must hold both the review state and the typed description.
        assertTrue(shown, shown.contains("待审核") && shown.contains("瓶口有裂纹"));
    }

    @Test
    public void requestWithoutAPictureIsNotSent() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, OrderTest.PHONE, 21, "青花瓷瓶", 880000);
        ApplyAfterSales2Activity apply = apply(Robolectric.buildActivity(MainActivity.class).setup().get(), order);
        ((EditText) apply.findViewById(R.id.content_et)).setText("瓶口有裂纹");
        apply.findViewById(R.id.txt_apply).performClick();
        idle();

        // Without a picture the order stays at 21, and no call to the apply path was recorded, so
        // the screen stopped before sending.
        assertEquals(21, order.status);
        assertEquals(0, server.requests("/business-order/std/app/api/v1/order/aftersales/apply").size());
    }

    @Test
    public void cancellingAReturnIsConfirmedAndShipsTheOrderAgain() {
        OrderRoutes.Order order = OrderRoutes.addOrder(server, OrderTest.PHONE, 21, "青花瓷瓶", 880000);
        OrderRoutes.AfterSale sale = OrderRoutes.addAfterSale(server, order, "瓶口有裂纹");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyShouhouActivity.start(main);
        MyShouhouActivity list = open(MyShouhouActivity.class, shadowOf(main).getNextStartedActivity());

        // Cancelling asks for confirmation first. After OK, the sale's status becomes 14, the
        // order is back at 21 and the list shows the cancelled label.
        list.findViewById(R.id.cancle_shouhou_tv).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();

        assertEquals(14, sale.status);
        assertEquals(21, order.status);
        assertTrue(OrderTest.texts(list.getWindow().getDecorView()).contains("已取消"));
    }
}
