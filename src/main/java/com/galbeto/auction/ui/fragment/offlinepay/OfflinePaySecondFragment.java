package com.galbeto.auction.ui.fragment.offlinepay;

/**
 * Offline pay page for the 个人账户 (personal account).
 */
public class OfflinePaySecondFragment extends OfflinePayFragment {

    public static OfflinePaySecondFragment newInstance() {
        return new OfflinePaySecondFragment();
    }

    @Override
    public int getAccountType() {
        return 1;
    }
}
