/*
 * Robolectric tests of PayActivity and the related offline-transfer and bill screens. Each creates
 * a payment on the server through WalletRoutes with amounts in cents, opens the pay screen for its
 * number and chooses a payment way. The tests then check the account balances, whether the
 * payment's completion callback ran, the toast text and whether the screen finished. Advancing the
 * shared clock `time` and calling idle() lets the screen's delayed steps run.
 */
package com.galbeto.auction.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.adapter.BillCashDetailsListAdapter;
import com.galbeto.auction.ui.activity.wallet.BillCashDetailsListActivity;
import com.galbeto.auction.ui.activity.wallet.OfflinePayActivity;
import com.galbeto.auction.ui.fragment.offlinepay.OfflinePayFragment;
import com.normelor.library.imagepicker.bean.ImageItem;
import com.switfpass.pay.activity.PayPlugin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.galbeto.auction.R;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.wallet.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends WalletTestBase {

    /**
     * A one-element array so the lambda given to createPayment can set it. It records whether the
     * payment's completion callback ran.
     */
    private final boolean[] delivered = new boolean[1];

    private PayActivity open(long cash) {
        return open(cash, R.id.rbtn_accountpay);
    }

    /** Opens the pay screen of a new payment, chooses the way and goes on. */
    private PayActivity open(long cash, int way) {
        // Tops up only an empty balance, so a test that set cash beforehand (for example 100)
        // keeps its value.
        if (account.cash == 0) account.cash = 50000;
        account.payPassword = "123456";
        String no = WalletRoutes.createPayment(server, user, "订单", cash, 0, 0, () -> delivered[0] = true);
        PayActivity.start(host, no, PayActivity.PAY_TYPE_DEFAULT);
        PayActivity pay = next(host);
        // The amount check is fixed at 120.00, so open() fits only payments of 12000 cents, which
        // is what every caller passes.
        assertEquals("¥120.00", ((TextView) pay.findViewById(R.id.txt_payment_amount)).getText().toString());
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        return pay;
    }

    @Test
    public void payFromBalanceWithPayPasswordCompletesThePayment() {
        PayActivity pay = open(12000);
        typePayPassword(pay, "123456");
        // Advances the clock by one second so the screen's delayed work after paying runs, and
        // idle() then drains it.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        // 50000 - 12000 = 38000 cents left after the balance payment.
        assertEquals(38000, account.cash);
        assertTrue(delivered[0]);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        PayActivity pay = open(12000);
        typePayPassword(pay, "654321");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付密码错误"));
        // A refused password leaves the balance at 50000, with no completion callback and the
        // screen still open.
        assertEquals(50000, account.cash);
        assertFalse(delivered[0]);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void entertainmentPointsPayLowersThatBalanceOnly() {
        account.recreation = 500;
        account.cash = 900;
        account.payPassword = "123456";
        // A payment of 0 cash and 200 entertainment points. With 500 points on the account, 300
        // must remain while the cash stays at 900.
        String no = WalletRoutes.createPayment(server, user, "抽奖", 0, 0, 200, null);
        PayActivity.start(host, no, PayActivity.PAY_TYPE_RECREATION);
        PayActivity pay = next(host);
        assertEquals("500", ((TextView) pay.findViewById(R.id.txt_recreation)).getText().toString());
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        typePayPassword(pay, "123456");
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(300, account.recreation);
        assertEquals(900, account.cash);
        assertTrue(WalletRoutes.payment(server, no).paid());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void billDetailsListTheLinesOfOnePayment() {
        PayActivity pay = open(12000);
        typePayPassword(pay, "123456");
        // Reads the payment number back from the screen's private field so the bill screen can be
        // opened for the same payment.
        String no = ReflectionHelpers.getField(pay, "paymentNo");
        BillCashDetailsListActivity.start(host, no, 1);
        BillCashDetailsListActivity bill = next(host);
        BillCashDetailsListAdapter rows = ReflectionHelpers.getField(bill, "adapter");
        assertEquals(1, rows.getItemCount());
        assertEquals("订单", rows.getItems().get(0).getReason());
    }

    @Test
    public void offlineTransferVoucherIsSentForThePayment() throws Exception {
        String no = WalletRoutes.createPayment(server, user, "订单", 12000, 0, 0, null);
        OfflinePayActivity.start(host, 12000, no);
        OfflinePayActivity offline = next(host);
        List<Fragment> pages = ReflectionHelpers.getField(offline, "fragments");
        // Index 1 of the pager's fragments is the page that the payee and account-type checks
        // refer to.
        OfflinePayFragment personal = (OfflinePayFragment) pages.get(1);
        View page = personal.getView();
        assertEquals("王芳", ((TextView) page.findViewById(R.id.txt_payee)).getText().toString());
        File voucher = File.createTempFile("voucher", ".jpg");
        // Five bytes, so the server can be checked for receiving exactly five voucher bytes.
        Files.write(voucher.toPath(), new byte[]{1, 2, 3, 4, 5});
        ImageItem image = new ImageItem();
        image.path = voucher.getPath();
        // Calls onActivityResult directly with the picked image, so no picker activity is
        // involved.
        personal.onActivityResult(OfflinePayFragment.REQUEST_CODE_PICK, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(image))));
        page.findViewById(R.id.txt_commit_confirm).performClick();
        idle();
        // Submitting from page 1 must record account type 1 and the voucher bytes, and the screen
        // must end with RESULT_OK.
        assertEquals(1, WalletRoutes.payment(server, no).offlineAccountType);
        assertEquals(5, WalletRoutes.payment(server, no).offlineVoucherBytes);
        assertEquals(Activity.RESULT_OK, shadowOf(offline).getResultCode());
    }

    @Test
    public void wechatPayStaysUnpaidUntilTheChannelConfirms() {
        // Clears the plugin's recorded requests so the count of one belongs to this test alone.
        PayPlugin.reset();
        PayActivity pay = open(12000, R.id.rbtn_wechat);
        String no = ReflectionHelpers.getField(pay, "paymentNo");
        assertEquals(PayPlugin.UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals(1, PayPlugin.requests().size());
        assertFalse(delivered[0]);
        // Only the channel's confirmation completes the payment and runs the callback; the cash
        // balance stays at 50000 because the channel paid.
        assertTrue(WalletRoutes.completeChannelPayment(server, no));
        assertTrue(delivered[0]);
        assertEquals(50000, account.cash);
    }

    @Test
    public void unpaidUnionPayDoesNotCloseThePayScreenAsPaid() {
        PayActivity pay = open(12000, R.id.rbtn_unionpay);
        // Hands back RESULT_OK with no data for the started activity. The screen must still report
        // failure after the five-second wait, because the payment stays unpaid.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivity(), Activity.RESULT_OK, null);
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        idle();
        assertEquals("支付失败，请您重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertFalse(delivered[0]);
    }

    @Test
    public void balanceBelowTheAmountAsksForNoPassword() {
        account.cash = 100;
        PayActivity pay = open(12000);
        assertEquals("账户余额不足！", ShadowToast.getTextOfLatestToast());
        // A null passwordKeyboard shows that the password input was never created when the balance
        // is too low.
        assertEquals(null, ReflectionHelpers.getField(pay, "passwordKeyboard"));
        assertEquals(100, account.cash);
    }
}
