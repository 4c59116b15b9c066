/*
 * Preview list of type 0: the today adapter, refreshed with loadPreviewList(0), opening
 * ShopDetailPreActivity on click.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

public class PreviewAuctionType0Fragment extends PreviewBaseFragment {

    public static PreviewAuctionType0Fragment newInstance() {
        return new PreviewAuctionType0Fragment();
    }

    @Override
    public int getPreviewType() {
        return 0;
    }
}
