/*
 * Connects the authenticate button in the fragment's layout to the fragment's onViewClicked, and
 * removes that connection on unbind.
 */
package com.galbeto.auction.ui.fragment.authenticate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ForensicAuthenticateFragment_ViewBinding<T extends ForensicAuthenticateFragment> implements Unbinder {
    protected T target;

    private View authenticateView;

    @UiThread
    public ForensicAuthenticateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws, naming the method, if the layout has no view with this id.
        authenticateView = Utils.findRequiredView(source, R.id.txt_authenticate, "method 'onViewClicked'");
        // The debouncing listener drops taps that arrive in quick succession, so a burst of taps
        // opens one dialog.
        authenticateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        authenticateView.setOnClickListener(null);
        authenticateView = null;

        this.target = null;
    }
}
