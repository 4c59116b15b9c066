/*
 * Preview list of type 2, which matches no case in PreviewBaseFragment's switches, so it gets
 * neither adapter nor refresh request.
 */
package com.galbeto.auction.ui.fragment.previewAuction;

public class PreviewAuctionType2Fragment extends PreviewBaseFragment {

    public static PreviewAuctionType2Fragment newInstance() {
        return new PreviewAuctionType2Fragment();
    }

    @Override
    public int getPreviewType() {
        return 2;
    }
}
