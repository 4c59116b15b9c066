/*
 * Robolectric tests for the wallet's pay password. The first test sets the password through an SMS
 * code and then changes it using the old one; the second shows that a wrong old password is
 * refused. The helpers chain the screens: change() types the current password on InputPwdActivity
 * and goes on, then setNew() types the new password twice on the UpPwdActivity that follows and
 * confirms. After each step the test checks account.payPassword.
 */
package com.galbeto.auction.wallet;

import android.app.Activity;
import android.widget.EditText;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.wallet.ForgetPwdActivity;
import com.galbeto.auction.ui.activity.wallet.InputPwdActivity;
import com.galbeto.auction.ui.activity.wallet.SecuritySettingActivity;
import com.galbeto.auction.ui.activity.wallet.UpPwdActivity;
import com.galbeto.auction.ui.activity.wallet.WalletActivity;
import com.galbeto.auction.widget.ItemPasswordLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayPasswordTest extends WalletTestBase {

    /**
     * ItemPasswordLayout wraps an EditText, and its text is set directly rather than typed key by
     * key.
     */
    private static void enter(Activity screen, int id, String password) {
        ((ItemPasswordLayout) screen.findViewById(id)).getEditText().setText(password);
    }

    /** Types the new password twice on UpPwdActivity and confirms. */
    private static void setNew(UpPwdActivity up, String password) {
        enter(up, R.id.layout_input_pwd, password);
        enter(up, R.id.layout_input_pwd_again, password);
        up.findViewById(R.id.txt_sure).performClick();
        idle();
    }

    /** InputPwdActivity: the current password, then the new one. */
    private void change(Activity from, String old, String password) {
        // The caller must already have started InputPwdActivity from `from`, or there is nothing
        // for next() to build.
        InputPwdActivity input = next(from);
        enter(input, R.id.layout_input_pwd, old);
        input.findViewById(R.id.txt_next).performClick();
        setNew(next(input), password);
    }

    @Test
    public void setBySmsCodeThenChangeWithTheOldPassword() {
        WalletActivity.start(host, 0);
        WalletActivity wallet = next(host);
        wallet.findViewById(R.id.titlebar_right_text).performClick();
        SecuritySettingActivity security = next(wallet);
        security.findViewById(R.id.txt_forget_pwd).performClick();
        ForgetPwdActivity forget = next(security);
        ((EditText) forget.findViewById(R.id.et_forget_phone)).setText(user.phone);
        forget.findViewById(R.id.txt_send_code).performClick();
        // The send-code request has to finish before server.smsCode can return the code for this
        // phone.
        idle();
        ((EditText) forget.findViewById(R.id.et_code)).setText(server.smsCode(user.phone));
        forget.findViewById(R.id.txt_next).performClick();
        UpPwdActivity up = next(forget);
        setNew(up, "135790");
        assertEquals("135790", account.payPassword);
        // Setting the password successfully must close the set screen.
        assertTrue(up.isFinishing());

        security.findViewById(R.id.txt_up_pwd).performClick();
        // The old password is the one set just above, so the change must be accepted.
        change(security, "135790", "246802");
        assertEquals("246802", account.payPassword);
    }

    @Test
    public void changeWithAWrongOldPasswordIsRefused() {
        account.payPassword = "111111";
        InputPwdActivity.start(host);
        change(host, "000000", "222222");
        // The refusal shows up only as a toast starting with this text; the stored password stays
        // 111111.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("原支付密码错误"));
        assertEquals("111111", account.payPassword);
    }
}
