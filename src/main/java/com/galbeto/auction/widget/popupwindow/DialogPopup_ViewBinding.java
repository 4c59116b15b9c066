/*
 * Connects a DialogPopup to its inflated view tree. The constructor looks up nine views by id,
 * casts each to its declared type and stores it in the matching field, then attaches click
 * listeners to the cancel and sure buttons that call onViewClicked. unbind() reverses all of it
 * and clears the target, so it can succeed only once per binding.
 */
package com.galbeto.auction.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class DialogPopup_ViewBinding<T extends DialogPopup> implements Unbinder {
    /**
     * Null after unbind(); a second unbind() sees this and throws.
     */
    protected T target;
    /**
     * Kept so unbind() can detach the listener from the same view.
     */
    private View cancelView;
    private View sureView;

    @UiThread
    public DialogPopup_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // missing from the source tree or the view is of another type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.txtEntrustPrice = Utils.findRequiredViewAsType(source, R.id.txt_entrust_price, "field 'txtEntrustPrice'", TextView.class);
        target.layoutEntrust = Utils.findRequiredViewAsType(source, R.id.layout_entrust, "field 'layoutEntrust'", LinearLayout.class);
        target.txtAddPrice = Utils.findRequiredViewAsType(source, R.id.txt_add_price, "field 'txtAddPrice'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
        target.popupAnima = Utils.findRequiredViewAsType(source, R.id.popup_anima, "field 'popupAnima'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onViewClicked'");
        cancelView = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next loop pass,
        // so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the popup's references to the views.
        target.txtTitle = null;
        target.txtDesc = null;
        target.etInput = null;
        target.txtEntrustPrice = null;
        target.layoutEntrust = null;
        target.txtAddPrice = null;
        target.txtPrice = null;
        target.layoutAdd = null;
        target.popupAnima = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the popup.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;


        this.target = null;
    }
}
