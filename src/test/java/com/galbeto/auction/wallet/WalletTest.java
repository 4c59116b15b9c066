/*
 * Robolectric tests of the wallet screens: tab balances, the entertainment record list, recharge
 * through UnionPay, withdrawal checks, the hotline call and withdrawal to a chosen card. The
 * account values live on the server in cents and are set directly before each screen opens. Most
 * flows start from WalletActivity's tab fragments, read by reflection, and end by checking
 * account.cash and account.cashLog.
 */
package com.galbeto.auction.wallet;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.common.WebActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.galbeto.auction.ui.activity.wallet.RechargeActivity;
import com.galbeto.auction.ui.activity.wallet.WalletActivity;
import com.galbeto.auction.ui.activity.wallet.WalletDetailActivity;
import com.galbeto.auction.ui.activity.wallet.WithdrawActivity;
import com.galbeto.auction.adapter.WalletAdapter;
import com.galbeto.auction.ui.activity.bank.BankActivity;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends WalletTestBase {

    private WalletActivity openWallet() {
        WalletActivity.start(host, 0);
        return next(host);
    }

    private static String balanceOf(Fragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.txt_balance)).getText().toString();
    }

    @Test
    public void tabsShowCashPointsAndEntertainmentBalances() {
        account.cash = 12345;
        account.points = 300;
        account.recreation = 77;
        List<Fragment> tabs = ReflectionHelpers.getField(openWallet(), "fragments");
        // 12345 cents is shown as "123.45", while points and entertainment balances are shown as
        // plain integers.
        assertEquals("123.45", balanceOf(tabs.get(0)));
        assertEquals("300", balanceOf(tabs.get(1)));
        assertEquals("77", balanceOf(tabs.get(2)));
    }

    @Test
    public void entertainmentRecordsOpenFromTheirTab() {
        WalletRoutes.Log line = new WalletRoutes.Log();
        line.amount = 200;
        line.balance = 300;
        line.type = 1;
        line.msg = "抽奖";
        // Adds one line to the entertainment log, which the details screen opened from tab 2 must
        // list.
        account.recreationLog.add(line);
        WalletActivity wallet = openWallet();
        List<Fragment> tabs = ReflectionHelpers.getField(wallet, "fragments");
        tabs.get(2).getView().findViewById(R.id.txt_detail).performClick();
        WalletDetailActivity detail = next(wallet);
        WalletAdapter rows = ReflectionHelpers.getField(detail, "adapter");
        assertEquals(1, rows.getItemCount());
        assertEquals("抽奖", rows.getItems().get(0).getMsgX());
    }

    @Test
    public void rechargeThroughUnionPayRaisesTheBalanceAndLogsIt() {
        WalletActivity wallet = openWallet();
        List<Fragment> tabs = ReflectionHelpers.getField(wallet, "fragments");
        tabs.get(0).getView().findViewById(R.id.txt_recharge).performClick();
        RechargeActivity recharge = next(wallet);
        ((EditText) recharge.findViewById(R.id.et_recharge_amount)).setText("19.99");
        recharge.findViewById(R.id.txt_next).performClick();
        // The confirm popup is outside the view tree, so it is read from the private confirmPopup
        // field.
        ConfirmPopupWindow confirm = ReflectionHelpers.getField(recharge, "confirmPopup");
        confirm.getConfirmButton().performClick();
        PayActivity pay = next(recharge);
        assertTrue(pay.findViewById(R.id.rbtn_unionpay).isShown());
        pay.findViewById(R.id.rbtn_unionpay).performClick();
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        // UnionPay continues in a WebActivity instead of completing in place.
        assertEquals(WebActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        String no = ReflectionHelpers.getField(pay, "paymentNo");
        // The balance stays unchanged until the channel confirms the payment; confirmation then
        // adds 1999 and writes the log entry.
        assertEquals(0, account.cash);
        assertTrue(WalletRoutes.completeChannelPayment(server, no));
        assertEquals(1999, account.cash);
        assertEquals("充值", account.cashLog.get(0).msg);
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefused() {
        // 20000 cents is 200.00, so requesting 300 exceeds the balance. The screen must show the
        // refusal toast and start nothing.
        account.cash = 20000;
        WalletActivity wallet = openWallet();
        List<Fragment> tabs = ReflectionHelpers.getField(wallet, "fragments");
        tabs.get(0).getView().findViewById(R.id.txt_withdraw).performClick();
        WithdrawActivity withdraw = next(wallet);
        ((EditText) withdraw.findViewById(R.id.et_recharge_amount)).setText("300");
        withdraw.findViewById(R.id.btn_next).performClick();
        assertEquals("提现金额与账户金额不符！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());
    }

    @Test
    public void theWithdrawScreensHotlineCalls() {
        // Grants CALL_PHONE so the hotline click is not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WithdrawActivity.start(host, "20000");
        WithdrawActivity withdraw = next(host);
        withdraw.findViewById(R.id.txt_telephone).performClick();
        Intent call = shadowOf(withdraw).getNextStartedActivity();
        // Joins the action and the data so one assertion checks both.
        assertEquals(Intent.ACTION_DIAL + " tel:05550000000", call.getAction() + " " + call.getData());
    }

    @Test
    public void withdrawToAChosenCardWithThePayPassword() {
        account.cash = 20000;
        account.payPassword = "123456";
        WalletRoutes.Card card = new WalletRoutes.Card();
        card.bankCardId = 7;
        card.bankCardNo = "6222020000001234";
        card.bankCardToken = "card-token";
        card.bank = "工商银行";
        account.cards.add(card);
        WithdrawActivity.start(host, "20000");
        WithdrawActivity withdraw = next(host);
        withdraw.findViewById(R.id.layout_add_bank).performClick();
        // peek leaves the intent queued so next(withdraw) can still build BankActivity from it,
        // and the peeked intent is kept to route the result back.
        Intent pick = shadowOf(withdraw).peekNextStartedActivityForResult().intent;
        BankActivity bank = next(withdraw);
        RecyclerView rows = ((XRecyclerContentLayout) bank.findViewById(R.id.contentLayout)).getRecyclerView();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The activities are built separately, so the card screen's result code and intent are
        // delivered to the withdraw screen by hand.
        shadowOf(withdraw).receiveResult(pick, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        idle();
        ((EditText) withdraw.findViewById(R.id.et_recharge_amount)).setText("150");
        withdraw.findViewById(R.id.btn_next).performClick();
        ReflectionHelpers.<ConfirmPopupWindow>getField(withdraw, "confirmPopup").getConfirmButton().performClick();
        PayActivity pay = next(withdraw);
        pay.findViewById(R.id.txt_next).performClick();
        idle();
        typePayPassword(pay, "123456");
        assertEquals(5000, account.cash);
        // The log message names the bank and the card number's last four digits, 1234.
        assertEquals("提现至工商银行(1234)", account.cashLog.get(0).msg);
    }
}
