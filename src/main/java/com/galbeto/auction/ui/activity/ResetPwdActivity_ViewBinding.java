/*
 * Wires a ResetPwdActivity to its inflated layout. The constructor looks up two EditText fields
 * and the reset Button in the source view, and routes debounced clicks on that button to
 * target.onViewClicked. unbind reverses this by nulling the target's view fields, detaching the
 * listener and dropping the target, so a second unbind throws.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.txtReset so that unbind can still detach the click listener after the
     * target's field has been nulled.
     */
    private View viewTxtReset;

    @UiThread
    public ResetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etRegisterPwd1 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd1, "field 'etRegisterPwd1'", EditText.class);
        target.etRegisterPwd2 = Utils.findRequiredViewAsType(source, R.id.et_register_pwd2, "field 'etRegisterPwd2'", EditText.class);
        // Found as a plain View first because it feeds both the txtReset field and the click
        // method; the typed cast is done separately.
        viewTxtReset = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onViewClicked'");
        target.txtReset = Utils.castView(viewTxtReset, R.id.txt_reset, "field 'txtReset'", Button.class);
        viewTxtReset.setOnClickListener(new DebouncingOnClickListener() {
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

        target.etRegisterPwd1 = null;
        target.etRegisterPwd2 = null;
        target.txtReset = null;

        // The listener is removed before the reference is dropped, so the button can no longer
        // call back into the activity.
        viewTxtReset.setOnClickListener(null);
        viewTxtReset = null;

        this.target = null;
    }
}
