/*
 * Wires the two password entries of SecuritySettingActivity to its onViewClicked handler. No view
 * fields are bound, so unbind only detaches the two listeners and releases the target, and a
 * second unbind throws.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class SecuritySettingActivity_ViewBinding<T extends SecuritySettingActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listeners; the activity itself holds no reference to these
     * views.
     */
    private View upPwdView;
    private View forgetPwdView;

    @UiThread
    public SecuritySettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_up_pwd, "method 'onViewClicked'");
        upPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed along so the activity can branch on its id, since
                // both listeners call the same method.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_forget_pwd, "method 'onViewClicked'");
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        upPwdView.setOnClickListener(null);
        upPwdView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;

        this.target = null;
    }
}
