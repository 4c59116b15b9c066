package com.galbeto.auction.presenter;

import b.a.k_2;

import com.galbeto.auction.model.AccountBalanceResult;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.model.WalletRecordResults;
import com.galbeto.auction.network.ApiClient;
import com.galbeto.auction.presenter.view.ResultView;
import com.galbeto.mvp.mvp.BasePresenter;
import com.galbeto.mvp.net.ApiException;
import com.galbeto.mvp.net.HttpUtil;
import com.galbeto.mvp.net.ResultSubscriber;

/**
 * 我的钱包
 */
public class AccountBalancePresenter extends BasePresenter<ResultView> {

    /**
     * Loads the first page with 10 rows per page for the given record type.
     */
    public void loadBalanceRecords(final int type) {
        loadBalanceRecords(type, 1, 10);
    }

    public void loadBalanceRecords(final int type, int page) {
        loadBalanceRecords(type, page, 10);
    }

    /**
     * type 1 selects pay records and balance, 2 selects buy, and 3 selects sale. Any other value
     * leaves both sources null before they are combined below.
     */
    public void loadBalanceRecords(final int type, final int page, int rows) {
        k_2<WalletRecordResults> recordSource = null;
        k_2<CommenLongResults> balanceSource = null;
        switch (type) {
            case 1:
                recordSource = ApiClient.getMainApi().getPayRecords(page, rows).a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                // Only the pay balance call takes an argument, and it is always given an empty
                // string here.
                balanceSource = ApiClient.getMainApi().getPayBalance("").a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                break;
            case 2:
                recordSource = ApiClient.getMainApi().getBuyRecords(page, rows).a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                balanceSource = ApiClient.getMainApi().getBuyBalance().a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                break;
            case 3:
                recordSource = ApiClient.getMainApi().getSaleRecords(page, rows).a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                balanceSource = ApiClient.getMainApi().getSaleBalance().a(HttpUtil.getScheduler())
                        .a(getView().bindLifecycle())
                        .a(HttpUtil.getApiTransformer());
                break;
        }

        // Each record page is paired with its balance in one AccountBalanceResult, so the view
        // gets both in a single callback.
        k_2.b(recordSource, balanceSource, new b.a.f.c_2<WalletRecordResults, CommenLongResults, AccountBalanceResult>() {
                    @Override
                    public AccountBalanceResult a(WalletRecordResults walletRecordResults, CommenLongResults commenLongResults) throws Exception {
                        return new AccountBalanceResult(walletRecordResults, commenLongResults);
                    }
                })
                .d(new ResultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((AccountBalanceResult) o);
                    }

                    @Override
                    protected void onFailure(ApiException e) {
                        getView().showError(e.getMessage());
                    }

                    public void handleResult(AccountBalanceResult data) {
                        int recordRespCode = data.walletRecordResults.getCode();
                        int balanceRespCode = data.commenLongResults.getCode();
                        // The record response alone decides success. If the balance call fails,
                        // the page is still shown without a balance. If the records fail, their
                        // message is shown even when the balance succeeded.
                        if (recordRespCode == 200) {
                            if (balanceRespCode == 200)
                                data.walletRecordResults.getData().setBalance(data.commenLongResults.getData().getBalance());
                            // page is handed back with the results, so the view knows which page
                            // these rows belong to.
                            getView().showResults(page, data.walletRecordResults);
                        } else {
                            getView().showError(data.walletRecordResults.getMsg());
                        }
                    }
                });
    }

}
