package com.galbeto.auction.wallet;

import android.app.Activity;

import com.galbeto.auction.R;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.normelor.library.pswkeyboard.widget.PasswordPopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends WalletTestBase {

    private final boolean[] delivered = new boolean[1];

    private PayActivity open(long cash) {
        account.cash = 50000;
        account.payPassword = "123456";
        String no = WalletRoutes.createPayment(server, user, "订单", cash, 0, 0, () -> delivered[0] = true);
        PayActivity.start(host, no, PayActivity.PAY_TYPE_DEFAULT);
        PayActivity pay = next(host);
        assertEquals("¥120.00", ((android.widget.TextView) pay.findViewById(R.id.txt_payment_amount)).getText().toString());
        pay.findViewById(R.id.rbtn_accountpay).performClick();
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        return pay;
    }

    private void typePassword(PayActivity pay, String password) {
        PasswordPopupWindow keyboard = ReflectionHelpers.getField(pay, "passwordKeyboard");
        type(keyboard.getPasswordView().getVirtualKeyboardView().getGridView(), password);
    }

    @Test
    public void payFromBalanceWithPayPasswordCompletesThePayment() {
        PayActivity pay = open(12000);
        typePassword(pay, "123456");
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals(38000, account.cash);
        assertTrue(delivered[0]);
        assertEquals("支付成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        PayActivity pay = open(12000);
        typePassword(pay, "654321");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付密码错误"));
        assertEquals(50000, account.cash);
        assertFalse(delivered[0]);
        assertFalse(pay.isFinishing());
    }
}
