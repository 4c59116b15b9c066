package com.galbeto.auction.ui.fragment.recommend;

/**
 * Partner tab of RecommendActivity2 listing the prizes (invite list type 1).
 */
public class RecommendPrizeFragment extends RecommendBaseFragment {

    public static RecommendPrizeFragment newInstance() {
        return new RecommendPrizeFragment();
    }

    @Override
    public int getType() {
        return 1;
    }
}
