/*
 * Binds UpPwdActivity to its layout by storing the two password layouts and the confirm button in
 * the activity's fields and sending confirm clicks to onViewClicked. unbind nulls those fields,
 * detaches the listener and releases the target, and it throws if the bindings were already
 * cleared.
 */
package com.galbeto.auction.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.ItemPasswordLayout;

public class UpPwdActivity_ViewBinding<T extends UpPwdActivity> implements Unbinder {
    protected T target;

    private View sureButton;

    @UiThread
    public UpPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.layoutInputPwd = Utils.findRequiredViewAsType(source, R.id.layout_input_pwd, "field 'layoutInputPwd'", ItemPasswordLayout.class);
        target.layoutInputPwdAgain = Utils.findRequiredViewAsType(source, R.id.layout_input_pwd_again, "field 'layoutInputPwdAgain'", ItemPasswordLayout.class);
        View view;
        // One lookup serves both the txtSure field, after a checked cast to TextView, and the
        // click binding; the same view is kept in sureButton for unbind.
        view = Utils.findRequiredView(source, R.id.txt_sure, "field 'txtSure' and method 'onViewClicked'");
        target.txtSure = Utils.castView(view, R.id.txt_sure, "field 'txtSure'", TextView.class);
        sureButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutInputPwd = null;
        target.layoutInputPwdAgain = null;
        target.txtSure = null;

        // Removing the listener drops its captured reference to the activity.
        sureButton.setOnClickListener(null);
        sureButton = null;

        this.target = null;
    }
}
