/*
 * Preview list of type 1: the all adapter, refreshed with loadPreviewList(10), opening
 * ShopPublicActivity for click ID 0.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

public class PreviewAuctionType1Fragment extends PreviewBaseFragment {

    public static PreviewAuctionType1Fragment newInstance() {
        return new PreviewAuctionType1Fragment();
    }

    @Override
    public int getPreviewType() {
        return 1;
    }
}
