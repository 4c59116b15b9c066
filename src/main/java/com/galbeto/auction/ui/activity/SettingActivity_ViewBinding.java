/*
 * Connects SettingActivity to its layout. Two TextView fields are assigned, and six clickable
 * views each get a debounced listener that forwards to the same onViewClicked, which then switches
 * on the view id. unbind undoes each step by nulling both fields, detaching and releasing all six
 * views, and finally dropping the target; it throws if the bindings were already cleared.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * These six references exist only so unbind can detach the listeners; none of these views is
     * stored on the activity.
     */
    private View viewTxtQuestion;
    private View viewTxtAbout;
    private View viewTxtFeedback;
    private View viewLlayoutClean;
    private View viewSettingBtnLogout;
    private View viewLlayoutVersions;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view, so a missing id or a wrong widget
        // type fails at bind time instead of on first use.
        target.txtCleanSize = Utils.findRequiredViewAsType(source, R.id.txt_clean_size, "field 'txtCleanSize'", TextView.class);
        target.txtVersions = Utils.findRequiredViewAsType(source, R.id.txt_versions, "field 'txtVersions'", TextView.class);
        // The description string names only the method, because this view feeds no field.
        viewTxtQuestion = Utils.findRequiredView(source, R.id.txt_question, "method 'onViewClicked'");
        // Each clickable view gets its own DebouncingOnClickListener, so a fast second tap is
        // dropped until the first click has been dispatched.
        viewTxtQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTxtAbout = Utils.findRequiredView(source, R.id.txt_about, "method 'onViewClicked'");
        viewTxtAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTxtFeedback = Utils.findRequiredView(source, R.id.txt_feedback, "method 'onViewClicked'");
        viewTxtFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewLlayoutClean = Utils.findRequiredView(source, R.id.llayout_clean, "method 'onViewClicked'");
        viewLlayoutClean.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSettingBtnLogout = Utils.findRequiredView(source, R.id.setting_btn_logout, "method 'onViewClicked'");
        viewSettingBtnLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The version row follows the same pattern; any id added to the activity's @OnClick list
        // needs a matching block here and a matching release in unbind.
        viewLlayoutVersions = Utils.findRequiredView(source, R.id.llayout_versions, "method 'onViewClicked'");
        viewLlayoutVersions.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means unbind already ran, so a repeat call throws instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCleanSize = null;
        target.txtVersions = null;

        // Each listener is removed before its reference is dropped, so none of the six views can
        // call back into a finished activity.
        viewTxtQuestion.setOnClickListener(null);
        viewTxtQuestion = null;
        viewTxtAbout.setOnClickListener(null);
        viewTxtAbout = null;
        viewTxtFeedback.setOnClickListener(null);
        viewTxtFeedback = null;
        viewLlayoutClean.setOnClickListener(null);
        viewLlayoutClean = null;
        viewSettingBtnLogout.setOnClickListener(null);
        viewSettingBtnLogout = null;
        viewLlayoutVersions.setOnClickListener(null);
        viewLlayoutVersions = null;

        // Clearing the target last is what makes the null check above reject later calls.
        this.target = null;
    }
}
