/*
 * Binds the six views of the normal authentication layout into the fragment's fields and connects
 * the authenticate button to onViewClicked. The constructor must run before the fragment touches
 * any of those fields. unbind sets them back to null and detaches the click listener, so after
 * unbind the fields stay null until a new binding is made.
 */
package com.galbeto.auction.ui.fragment.authenticate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.library.xrecyclerview.XRecyclerView;
import com.galbeto.auction.R;

public class NormalAuthenticateFragment_ViewBinding<T extends NormalAuthenticateFragment> implements Unbinder {
    protected T target;

    private View authenticateView;

    @UiThread
    public NormalAuthenticateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or of the wrong type, so a
        // layout mismatch shows up at bind time rather than later as a null field.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etYears = Utils.findRequiredViewAsType(source, R.id.et_years, "field 'etYears'", EditText.class);
        target.etSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'etSize'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);

        // The button is kept here so that unbind can detach its listener.
        authenticateView = Utils.findRequiredView(source, R.id.txt_authenticate, "method 'onViewClicked'");
        // Debouncing drops rapid repeat taps, so a burst of taps triggers one submit attempt.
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
        // Unbinding twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the fragment's references to the old view tree.
        target.txtTitle = null;
        target.txtHint = null;
        target.etName = null;
        target.etYears = null;
        target.etSize = null;
        target.recyclerView = null;

        authenticateView.setOnClickListener(null);
        authenticateView = null;

        this.target = null;
    }
}
