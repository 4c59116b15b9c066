/*
 * Keeps one LoadingDialog, created on the first showLoading call and reused afterwards, and
 * dismisses it when the fragment is destroyed.
 */
package com.galbeto.auction.ui.fragment;

import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.mvp.mvp.BaseView;

public abstract class LoadingFragment<P extends BaseView> extends BaseFragment<P> {
    private LoadingDialog loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (text != null) {
            loadingDialog.setText(text);
        }
        // When text is null, the reused dialog keeps whatever text an earlier call set.
        loadingDialog.show(getFragmentManager(), "");
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
