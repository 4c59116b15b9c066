/*
 * Drives the lottery screens end to end through the app's network client and checks the result
 * both on screen and in the server's store. Each test seeds lotteries and the logged-in player's
 * wallet, opens activities in order, and follows each hand-off by reading the intent the previous
 * screen started. The tests read and change the same store objects the server answers from. So
 * setting a balance, a ticket price or an order status before a screen opens decides what that
 * screen shows, and the store's fields are asserted after each action.
 */
package com.galbeto.auction.lottery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galbeto.auction.AppTestBase;
import com.galbeto.auction.R;
import com.galbeto.auction.model.AddressListResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.standin.LotteryRoutes;
import com.galbeto.auction.standin.Store;
import com.galbeto.auction.standin.WalletRoutes;
import com.galbeto.auction.ui.activity.AddressActivity;
import com.galbeto.auction.ui.activity.lottery.ConfirmLotteryActivity;
import com.galbeto.auction.ui.activity.lottery.LotteryActivity;
import com.galbeto.auction.ui.activity.lottery.LotteryRecordActivity;
import com.galbeto.auction.ui.activity.lottery.MyLotteryTicketActivity;
import com.galbeto.auction.ui.activity.order.LogisticsActivity;
import com.galbeto.auction.ui.activity.wallet.PayActivity;
import com.normelor.library.xrecyclerview.XRecyclerContentLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lottery: join, pay with entertainment points on the pay screen, my tickets, the draw and the
 * prize address, against the stand-in server.
 */
public class LotteryTest extends AppTestBase {

    /**
     * Store objects of the logged-in player: the user, the store's lottery table and that user's
     * wallet account, which the tests change and check directly.
     */
    private Store.User me;
    private LotteryRoutes.Lotteries lotteries;
    private WalletRoutes.Account account;

    /**
     * Runs before each test, so every test starts logged in with a wallet whose pay password is
     * known.
     */
    @Before
    public void logInPlayer() {
        me = logIn("13800000001");
        lotteries = server.store().lotteries;
        account = WalletRoutes.account(server, me);
        // Must match the password typed on the pay screen and the one passed to verifyPayPassword
        // in buy; otherwise payment fails.
        account.payPassword = "123456";
    }

    /** The first record row of the records screen's tab (0 all, 1 running, 2 drawn). */
    private static RecyclerView.ViewHolder record(LotteryRecordActivity records, int tab) {
        ((ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // Lets the pager build or attach the chosen page's fragment before the fragment list is
        // searched.
        idle();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Each record page carries its tab index under the "type" argument; pages for the
            // other tabs are skipped.
            if (f.getArguments().getInt("type") != tab) continue;
            RecyclerView rv = ((XRecyclerContentLayout) f.getView().findViewById(R.id.contentLayout)).getRecyclerView();
            // The list has to be measured and laid out before view holders exist; without this,
            // findViewHolderForAdapterPosition would return null even when the adapter holds rows.
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return rv.findViewHolderForAdapterPosition(0);
        }
        // Reached when no fragment matches the tab, so callers get null rather than a row.
        return null;
    }

    @Test
    public void joiningWithTwoTicketsCreatesAnOrderAndPayingShowsTwoTicketNumbers() {
        // The second argument is the ticket price, as the test bears out: two tickets at 10 give
        // the order amount of 20 asserted below.
        LotteryRoutes.Lotto lotto = lotteries.add("青花瓷瓶", 10, 5);
        account.recreation = 100;
        LotteryActivity lottery = open(LotteryActivity.class, new Intent());
        lottery.findViewById(R.id.txt_submit).performClick();
        // The lottery screen's submit button starts the confirm screen, which is opened here with
        // that exact intent.
        ConfirmLotteryActivity confirm = open(ConfirmLotteryActivity.class, started(lottery, ConfirmLotteryActivity.class));
        ((EditText) confirm.findViewById(R.id.et_ticket_no)).setText("2");
        // Submitting creates the order on the server; idle() lets the reply reach the screen
        // before the started intent is read.
        confirm.findViewById(R.id.txt_submit).performClick();
        idle();
        Intent pay = started(confirm, PayActivity.class);
        assertEquals(PayActivity.PAY_TYPE_RECREATION, pay.getIntExtra("payType", 0));
        // The payment number carried to the pay screen keys the server's order, whose amount is 2
        // tickets × 10 = 20.
        assertEquals(20, lotteries.orders.get(pay.getStringExtra("paymentNo")).amount);
        PayActivity payActivity = open(PayActivity.class, pay);
        // the recreation pay type goes from "next" straight to the pay password
        TestScheduler time = new TestScheduler();
        // Installed before "next" is clicked, so any timed step the pay screen subscribes to runs
        // on this scheduler and waits for virtual time to be advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        payActivity.findViewById(R.id.txt_next).performClick();
        idle();
        typePayPassword(payActivity, "123456");
        // Moving virtual time by one second lets the scheduled step run, after which the pay
        // screen finishes.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(payActivity.isFinishing());
        // Paying takes the order amount from the points balance: 100 − 20 = 80.
        assertEquals(80, account.recreation);
        LotteryRecordActivity records = open(LotteryRecordActivity.class, new Intent());
        ((TextView) record(records, 0).itemView.findViewById(R.id.txt_check_my_no)).performClick();
        // The first row in the "all" tab is the order just paid; its "my numbers" link starts the
        // ticket screen with the ticket codes under "onList".
        Intent tickets = started(records, MyLotteryTicketActivity.class);
        ArrayList<String> codes = tickets.getStringArrayListExtra("onList");
        assertEquals(2, codes.size());
        // The screen must list exactly the codes the server issued for this lottery, in the key
        // order of lotto.codes.
        assertEquals(new ArrayList<>(lotto.codes.keySet()), codes);
        open(MyLotteryTicketActivity.class, tickets);
    }

    @Test
    public void joiningWithTooSmallABalanceIsRefused() {
        lotteries.add("青花瓷瓶", 10, 5);
        // A balance of 9 is below the ticket price of 10, so joining even one ticket is refused
        // before the confirm screen opens.
        account.recreation = 9;
        LotteryActivity lottery = open(LotteryActivity.class, new Intent());
        lottery.findViewById(R.id.txt_submit).performClick();
        // No activity started means the refusal happened on the lottery screen itself, and the
        // toast carries its message.
        assertNull(shadowOf(lottery).getNextStartedActivity());
        assertEquals("娱乐积分不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawnLotteryShowsTheLuckyNumberAndBindingAPrizeAddressStoresIt() {
        // Third argument 2 with two tickets bought below; the test expects this lottery to appear
        // in the drawn tab with a lucky number.
        LotteryRoutes.Lotto lotto = lotteries.add("青花瓷瓶", 10, 2);
        account.recreation = 100;
        buy(lotto, 2);
        LotteryRecordActivity records = open(LotteryRecordActivity.class, new Intent());
        RecyclerView.ViewHolder row = record(records, 2);
        // The drawn row shows the lucky number stored on the lottery.
        assertEquals(lotto.luckNum, ((TextView) row.itemView.findViewById(R.id.txt_lottery_luck_no)).getText().toString());

        // On a drawn row, the extra button opens address selection while no prize address is bound
        // yet.
        row.itemView.findViewById(R.id.others_tv).performClick();
        Intent choose = started(records, AddressActivity.class);
        AddressListResults.DataBean.ListBean address = new AddressListResults.DataBean.ListBean();
        address.setAddressToken("ADDR-1");
        // Feeds the address screen's result back as if the user picked an address; the records
        // screen then sends its token to the server.
        shadowOf(records).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("model", address));
        idle();
        assertEquals("ADDR-1", lotto.addressToken);
        // Binding stores the token and moves the lottery's order to the address-bound status.
        assertEquals(LotteryRoutes.PRIZE_ADDRESS_BOUND, lotto.orderStatus);
    }

    /**
     * Buys tickets through the API without the UI: create the order for price × tickets, verify
     * the pay password to get a token, then apply the points payment with the first token.
     */
    private static void buy(LotteryRoutes.Lotto lotto, int tickets) {
        String no = ApiClient.getMainApi().createLotteryOrder(lotto.price * tickets, tickets, lotto.lottoId)
                .blockingFirst().getData().getPaymentNo();
        // blockingFirst makes each call finish before the next one uses its result, so the order
        // exists before it is paid.
        ApiClient.getMainApi().applyRecreationPayment(ApiClient.getMainApi().verifyPayPassword(no, "123456")
                .blockingFirst().getData().getTokens().get(0).getToken()).blockingFirst();
    }

    @Test
    public void carouselStepsBetweenLotteriesAndOpensTheRecords() {
        lotteries.add("青花瓷瓶", 10, 5);
        lotteries.add("紫砂壶", 10, 5);
        LotteryActivity lottery = open(LotteryActivity.class, new Intent());
        TextView name = lottery.findViewById(R.id.txt_lottery_name);
        // Remembers the shown lottery's name so that stepping forward and then back can be checked
        // against it.
        String first = name.getText().toString();
        lottery.findViewById(R.id.txt_next).performClick();
        idle();
        // With two lotteries stored, "next" must show a different name, and "last" must bring back
        // the first one.
        assertTrue(!first.equals(name.getText().toString()));
        lottery.findViewById(R.id.txt_last).performClick();
        idle();
        assertEquals(first, name.getText().toString());
        // The see-records link must start the records screen; started fails the test otherwise.
        lottery.findViewById(R.id.see_lottery_tv).performClick();
        started(lottery, LotteryRecordActivity.class);
    }

    @Test
    public void recordsSplitRunningFromDrawnAndOfferJoiningAgainAndPrizeLogistics() {
        LotteryRoutes.Lotto drawn = lotteries.add("青花瓷瓶", 10, 2);
        LotteryRoutes.Lotto running = lotteries.add("紫砂壶", 10, 5);
        account.recreation = 100;
        buy(drawn, 2);
        buy(running, 1);
        // Set before shipping so that the drawn lottery is in the address-bound state ship
        // expects, with carrier and tracking number.
        drawn.orderStatus = LotteryRoutes.PRIZE_ADDRESS_BOUND;
        lotteries.ship(drawn, "顺丰速运", "SF2002");
        LotteryRecordActivity records = open(LotteryRecordActivity.class, new Intent());
        // Tab 1 holds running lotteries, so only the five-ticket lottery with a single ticket sold
        // shows there.
        RecyclerView.ViewHolder row = record(records, 1);
        assertEquals("紫砂壶", ((TextView) row.itemView.findViewById(R.id.txt_title)).getText().toString());
        // Tapping a running row opens the lottery screen again to join.
        row.itemView.performClick();
        started(records, LotteryActivity.class);
        row = record(records, 2);
        assertEquals("青花瓷瓶", ((TextView) row.itemView.findViewById(R.id.txt_title)).getText().toString());
        // Once shipped, the drawn row's extra button opens logistics instead of address selection.
        row.itemView.findViewById(R.id.others_tv).performClick();
        LogisticsActivity logistics = open(LogisticsActivity.class, started(records, LogisticsActivity.class));
        // The logistics screen shows the tracking number given to ship.
        assertEquals("SF2002", text(logistics, R.id.txt_logistics_no));
    }
}
