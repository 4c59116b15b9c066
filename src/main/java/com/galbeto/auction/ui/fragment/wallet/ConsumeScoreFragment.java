/*
 * Shows one points account on the shared wallet layout. initView fills in the title and the detail
 * link from small hooks and hides the recharge and withdraw buttons. onResume fetches the balance
 * through balance(). EntertainmentScoreFragment overrides titleRes, detailRes, detailType and
 * balance, so these four hooks are where the two accounts differ.
 */
package com.galbeto.auction.ui.fragment.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galbeto.auction.R;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.ui.activity.wallet.WalletDetailActivity;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

import io.reactivex.Flowable;

/**
 * Wallet tab "消费积分": the points balance (whole points) and its records (WalletDetailActivity
 * type 2); no recharge or withdrawal. The balance is reloaded whenever the tab resumes.
 * EntertainmentScoreFragment is the same tab for the other points account.
 */
public class ConsumeScoreFragment extends BaseFragment {

    /**
     * Assigned in initView and written by the balance callback in onResume.
     */
    TextView txtBalance;

    public static ConsumeScoreFragment newInstance() {
        return new ConsumeScoreFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getView();
        txtBalance = (TextView) root.findViewById(R.id.txt_balance);
        ((TextView) root.findViewById(R.id.txt_balance_title)).setText(titleRes());
        // Both buttons are in the shared layout, but only the cash account uses them.
        root.findViewById(R.id.txt_recharge).setVisibility(View.GONE);
        root.findViewById(R.id.txt_withdraw).setVisibility(View.GONE);
        TextView txtDetail = (TextView) root.findViewById(R.id.txt_detail);
        txtDetail.setText(detailRes());
        txtDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 2 here, or the type the subclass returns.
                WalletDetailActivity.start(activity, detailType());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a new request on every resume, including a return from the detail screen;
        // bindToLifecycle ties it to the fragment's lifecycle.
        balance()
                .compose(HttpUtil.getApiTransformer())
                .compose(HttpUtil.getScheduler())
                .compose(bindToLifecycle())
                .subscribe(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        CommenLongResults results = (CommenLongResults) o;
                        if (results.getCode() == 200) {
                            // The balance is shown as the plain number, with no price formatting,
                            // unlike the cash account.
                            txtBalance.setText(String.valueOf(results.getData().getBalance()));
                        } else {
                            getViewDelegate().showToast(results.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(ApiException e) {
                        getViewDelegate().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Hook for the title string; overridden for the entertainment account.
     */
    int titleRes() {
        return R.string.txt_expense_integral;
    }

    int detailRes() {
        return R.string.txt_expense_integral_detail;
    }

    /**
     * Record type passed to WalletDetailActivity: 2 here, 3 in the subclass.
     */
    int detailType() {
        return 2;
    }

    /**
     * Hook for the request whose result fills the balance; it is package-private, so only classes
     * in this package can override it.
     */
    Flowable<CommenLongResults> balance() {
        return ApiClient.getMainApi().getIntegralBalance();
    }
}
