package com.galbeto.auction.ui.fragment.offlinepay;

/**
 * Offline pay page for the 对公账户 (company account): any type but 1.
 */
public class OfflinePayFirstFragment extends OfflinePayFragment {

    public static OfflinePayFirstFragment newInstance() {
        return new OfflinePayFirstFragment();
    }

    @Override
    public int getAccountType() {
        return 0;
    }
}
