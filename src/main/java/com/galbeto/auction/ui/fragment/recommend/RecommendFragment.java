package com.galbeto.auction.ui.fragment.recommend;

/**
 * Partner tab of RecommendActivity2 listing the invitees (invite list type 0).
 */
public class RecommendFragment extends RecommendBaseFragment {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public int getType() {
        return 0;
    }
}
