/*
 * Shows the cash account on the shared wallet layout. initView labels the balance title and wires
 * three buttons to the recharge, withdraw and records screens. onResume requests the balance,
 * keeps the raw value in a field and shows it formatted. The withdraw button reads that field, so
 * it passes whatever the last successful request stored, or 0 before any request has succeeded.
 */
package com.galbeto.auction.ui.fragment.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.RechargeActivity;
import com.galbeto.auction.ui.activity.wallet.WalletDetailActivity;
import com.galbeto.auction.ui.activity.wallet.WithdrawActivity;
import com.galbeto.auction.util.StringUtils;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * Wallet tab "普通账户": the cash balance (in hundredths, shown as yuan), recharge, withdraw and
 * the account records (WalletDetailActivity type 1). The balance is reloaded whenever the tab
 * resumes, so it is fresh after a recharge or a withdrawal.
 */
public class NormalAccountFragment extends BaseFragment {

    /**
     * Assigned in initView and written by the balance callback.
     */
    TextView txtBalance;
    /**
     * Raw balance from the last successful request, 0 until one succeeds; it is passed to the
     * withdraw screen unformatted.
     */
    private long balance;

    public static NormalAccountFragment newInstance() {
        return new NormalAccountFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        txtBalance = (TextView) root.findViewById(R.id.txt_balance);
        ((TextView) root.findViewById(R.id.txt_balance_title)).setText(R.string.txt_account_balance);
        TextView txtRecharge = (TextView) root.findViewById(R.id.txt_recharge);
        // The label is set in code because the layout is shared with the points tabs, which hide
        // these buttons.
        txtRecharge.setText(R.string.txt_recharge);
        txtRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.start(activity);
            }
        });
        TextView txtWithdraw = (TextView) root.findViewById(R.id.txt_withdraw);
        txtWithdraw.setText(R.string.txt_withdraw);
        txtWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw number as a string, not the formatted text shown on screen.
                WithdrawActivity.start(activity, String.valueOf(balance));
            }
        });
        TextView txtDetail = (TextView) root.findViewById(R.id.txt_detail);
        txtDetail.setText(R.string.txt_account_detail);
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Record type 1; the points tabs use 2 and 3.
                WalletDetailActivity.start(activity, 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // bindToLifecycle ties the request to the fragment's lifecycle.
        ApiClient.getMainApi().getAccountBalance("")
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        CommenLongResults results = (CommenLongResults) o;
                        if (results.getCode() == 200) {
                            // The value is stored before it is displayed, so a later withdraw
                            // click carries it; on a code other than 200 the old value and text
                            // stay.
                            balance = results.getData().getBalance();
                            txtBalance.setText(StringUtils.formatPrice(balance));
                        } else {
                            getViewDelegate().showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        // A failure only shows a toast; the previous balance stays on screen.
                        getViewDelegate().showToast(e.getMessage());
                    }
                });
    }
}
