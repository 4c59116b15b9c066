package com.galbeto.auction.ui.fragment.wallet;

import com.galbeto.auction.R;
import com.galbeto.auction.model.CommenLongResults;
import com.galbeto.auction.network.ApiClient;

import io.reactivex.Flowable;

/**
 * Wallet tab "娱乐积分": the entertainment points balance (whole points) and its records
 * (WalletDetailActivity type 3), shown as ConsumeScoreFragment shows the other account.
 */
public class EntertainmentScoreFragment extends ConsumeScoreFragment {

    public static EntertainmentScoreFragment newInstance() {
        return new EntertainmentScoreFragment();
    }

    @Override
    int titleRes() {
        return R.string.txt_recreation_integral;
    }

    @Override
    int detailRes() {
        return R.string.txt_recreation_integral_detail;
    }

    @Override
    int detailType() {
        return 3;
    }

    @Override
    Flowable<CommenLongResults> balance() {
        return ApiClient.getMainApi().getRecreationBalance();
    }
}
