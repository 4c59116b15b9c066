/*
 * The "all" tab of the preview list; the base class is given 1 as its preview type.
 */
package com.galbeto.auction.ui.fragment.preview;

/**
 * PreviewActivity's 所有 tab: all preview sessions.
 */
public class AllPreviewFragment extends PreviewBaseFragment {

    public static AllPreviewFragment newInstance() {
        return new AllPreviewFragment();
    }

    @Override
    public int getPreviewType() {
        return 1;
    }
}
