package com.galbeto.auction.widget.popupwindow.base;

/**
 * Callbacks of the app's popup windows.
 */
public class PopupWindowHelper {

    /** Told when a popup has gone away. */
    public interface DismissListener extends BasePopup.OnDismissListener {
    }
}
