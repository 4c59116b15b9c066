package com.galbeto.auction.ui.fragment.preview;

/**
 * PreviewActivity's 历史 tab: the history list of the base (type 2).
 */
public class HistoryPreviewFragment extends PreviewBaseFragment {

    public static HistoryPreviewFragment newInstance() {
        return new HistoryPreviewFragment();
    }

    @Override
    public int getPreviewType() {
        return 2;
    }
}
