package com.galbeto.auction.ui.fragment.preview;

/**
 * PreviewActivity's 当前 tab: today's preview sessions, each with its first lots.
 */
public class CurrentPreviewFragment extends PreviewBaseFragment {

    public static CurrentPreviewFragment newInstance() {
        return new CurrentPreviewFragment();
    }

    @Override
    public int getPreviewType() {
        return 0;
    }
}
