/*
 * A Robolectric test that adds a bank card and then deletes it. It checks account.cards on the
 * server-side account after each step. The shared confirm helper presses the bind button, then the
 * confirm button of the popup.
 */
package com.galbeto.auction.wallet;

import android.app.Activity;

import com.galbeto.auction.R;
import com.galbeto.auction.ui.activity.bank.BankActivity;
import com.galbeto.auction.ui.activity.bank.BankAddActivity;
import com.galbeto.auction.widget.BandCardEditText;
import com.galbeto.auction.widget.popupwindow.ConfirmPopupWindow;
import com.galbeto.mvp.cache.PreferenceHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankTest extends WalletTestBase {

    /**
     * The confirm popup lives outside the view tree, so it is read from the private confirmDialog
     * field. Afterwards idle() lets the bind or delete request complete.
     */
    private void confirm(Activity screen) {
        screen.findViewById(R.id.txt_bind).performClick();
        ConfirmPopupWindow dialog = ReflectionHelpers.getField(screen, "confirmDialog");
        dialog.getConfirmButton().performClick();
        idle();
    }

    @Test
    public void addThenDeleteABankCard() {
        PreferenceHelper.getInstance(host).put("realName", "张三");
        BankActivity.start(host);
        BankActivity bank = next(host);
        ReflectionHelpers.<android.view.View>getField(bank, "txtAdd").performClick(); // view_empty holds a txt_add too
        BankAddActivity add = next(bank);
        ((BandCardEditText) add.findViewById(R.id.txt_number)).setText("6222 0212 3456 7890 123");
        confirm(add);
        assertEquals(1, account.cards.size());
        assertEquals("6222021234567890123", account.cards.get(0).bankCardNo);
        assertTrue(add.isFinishing());

        BankActivity.start(host);
        BankActivity list = next(host);
        android.support.v7.widget.RecyclerView rows = ((com.normelor.library.xrecyclerview.XRecyclerContentLayout)
                list.findViewById(R.id.contentLayout)).getRecyclerView();
        // A RecyclerView has no view holders until it is measured and laid out, so without these
        // two calls position 0 would have no holder to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Clicking the row opens a card screen whose confirm action deletes the card, leaving the
        // list empty.
        confirm(next(list));
        assertEquals(0, account.cards.size());
    }
}
