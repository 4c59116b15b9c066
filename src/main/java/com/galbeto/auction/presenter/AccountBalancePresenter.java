/*
 * Loads one page of wallet transaction records together with the current balance, and passes the
 * merged result to a ResultView. The three-argument loadBalanceRecords does the work, and the
 * shorter overloads only fill in defaults. It builds one record request and one balance request,
 * then zips them so both responses arrive as one AccountBalanceResult. The balance is copied into
 * the record data before the view sees it.
 */
package com.galbeto.auction.presenter;

import io.reactivex.Flowable;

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
     * Defaults to the first page with 10 rows, so loadBalanceRecords(2) behaves like
     * loadBalanceRecords(2, 1, 10).
     */
    public void loadBalanceRecords(final int type) {
        loadBalanceRecords(type, 1, 10);
    }

    /**
     * Keeps the page size at 10 rows and passes page through unchanged, so it is echoed back to
     * showResults.
     */
    public void loadBalanceRecords(final int type, int page) {
        loadBalanceRecords(type, page, 10);
    }

    public void loadBalanceRecords(final int type, final int page, int rows) {
        Flowable<WalletRecordResults> recordSource = null;
        Flowable<CommenLongResults> balanceSource = null;
        // type picks the pair of endpoints: 1 is the account log with the account balance, 2 the
        // integral log with the integral balance, and 3 the recreation records with the recreation
        // balance. No other value assigns either source, so callers pass 1, 2 or 3.
        switch (type) {
            case 1:
                recordSource = ApiClient.getMainApi().getAccountLog(page, rows).compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                balanceSource = ApiClient.getMainApi().getAccountBalance("").compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                break;
            case 2:
                recordSource = ApiClient.getMainApi().getIntegralLog(page, rows).compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                balanceSource = ApiClient.getMainApi().getIntegralBalance().compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                break;
            case 3:
                recordSource = ApiClient.getMainApi().getRecreationRecords(page, rows).compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                balanceSource = ApiClient.getMainApi().getRecreationBalance().compose(HttpUtil.getScheduler())
                        .compose(getView().bindLifecycle())
                        .compose(HttpUtil.getApiTransformer());
                break;
        }

        // zip emits once both requests have produced a response and pairs them. If either request
        // fails, the combined stream fails, and the subscriber gets the error instead of a result.
        Flowable.zip(recordSource, balanceSource, new io.reactivex.functions.BiFunction<WalletRecordResults, CommenLongResults, AccountBalanceResult>() {
                    @Override
                    public AccountBalanceResult apply(WalletRecordResults walletRecordResults, CommenLongResults commenLongResults) throws Exception {
                        return new AccountBalanceResult(walletRecordResults, commenLongResults);
                    }
                })
                .subscribe(new ResultSubscriber() {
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
                        // The record response decides the outcome, and the balance is copied only
                        // when its own code is also 200. For example, records 200 with balance 500
                        // still shows the page without the balance from this response. Records 500
                        // shows the record message whatever the balance code is.
                        if (recordRespCode == 200) {
                            if (balanceRespCode == 200)
                                data.walletRecordResults.getData().setBalance(data.commenLongResults.getData().getBalance());
                            // page is the caller's page number, so the view knows which page these
                            // records belong to.
                            getView().showResults(page, data.walletRecordResults);
                        } else {
                            getView().showError(data.walletRecordResults.getMsg());
                        }
                    }
                });
    }

}
