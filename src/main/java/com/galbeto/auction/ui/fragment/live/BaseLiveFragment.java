/*
 * Base for live-screen fragments that adds window helpers on top of BaseFragment: a switch for the
 * status and navigation bar tint, one reusable loading dialog, and soft keyboard hiding. The input
 * method manager is fetched in onActivityCreated, so hideKeyboard must not run before that
 * callback. The dialog and the tint manager are each built on first use and then kept.
 */
package com.galbeto.auction.ui.fragment.live;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.galbeto.auction.R;
import com.galbeto.auction.util.NavigationBarHelper;
import com.galbeto.auction.widget.loading.LoadingDialog;
import com.galbeto.mvp.mvp.BaseFragment;
import com.galbeto.mvp.mvp.BasePresenter;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public abstract class BaseLiveFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected InputMethodManager inputMethodManager;
    private LoadingDialog loadingDialog;
    private SystemBarTintManager statusBarTint;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * On KitKat and later, tint true turns on the translucent status flag and false clears it;
     * older versions skip the flag but still reach the tint manager below. Navigation bar tint
     * follows the device, not the argument: it is on only when soft navigation keys are present.
     */
    public void setStatusBarTint(boolean tint){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            if (tint) {
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
            window.setAttributes(winParams);
        }
        // Built after the flag is set, because the tint view is only made for a translucent bar.
        if (statusBarTint == null) {
            statusBarTint = new SystemBarTintManager(getActivity());
        }
        statusBarTint.setStatusBarTintEnabled(tint);
        statusBarTint.setNavigationBarTintEnabled(NavigationBarHelper.hasSoftNavigationKeys(activity));
        statusBarTint.setTintResource(R.color.color_ff1f1c1a);
    }

    /**
     * A single dialog is kept and reused across calls. A null text leaves whatever text the dialog
     * last had, and nothing is shown while the fragment has no fragment manager.
     */
    public void showLoading(String text){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        if (text != null) {
            loadingDialog.setText(text);
        }
        if (getFragmentManager() != null) {
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    /**
     * Does nothing if showLoading was never called, since the dialog is only created there.
     */
    public void hideLoading(){
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void hideKeyboard() {
        // Compares the window's whole soft input mode with the hidden state, so the call is
        // skipped only when the mode equals exactly that value.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A focused view is needed for its window token; with no focus the keyboard is left as
            // it is.
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
