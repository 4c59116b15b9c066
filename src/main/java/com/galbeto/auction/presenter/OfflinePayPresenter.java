package com.galbeto.auction.presenter;

import com.galbeto.auction.ui.activity.wallet.OfflinePayActivity;
import com.galbeto.mvp.mvp.BasePresenter;

/**
 * Presenter of the offline (bank transfer) pay screen. The screen only hosts the two account
 * pages, which load and submit through OfflinePayPresenter2, so it sends no requests itself.
 */
public class OfflinePayPresenter extends BasePresenter<OfflinePayActivity> {
}
