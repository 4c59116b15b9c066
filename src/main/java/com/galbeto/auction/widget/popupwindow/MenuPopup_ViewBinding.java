/*
 * Hooks up the six question entries of a MenuPopup. The constructor finds each one by id and gives
 * it a click listener that forwards to onViewClicked, keeping each view so unbind() can remove
 * that listener later. No fields on the popup are bound. unbind() detaches all six listeners and
 * clears the target, and it throws if called again.
 */
package com.galbeto.auction.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;

public class MenuPopup_ViewBinding<T extends MenuPopup> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null marks the binding as released.
     */
    protected T target;
    /**
     * Each of these six holds the view a listener was attached to, for removal in unbind().
     */
    private View question1View;
    private View question2View;
    private View question3View;
    private View question4View;
    private View question5View;
    private View question6View;

    @UiThread
    public MenuPopup_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException naming onViewClicked if the id is absent
        // from the source tree.
        view = Utils.findRequiredView(source, R.id.txt_question1, "method 'onViewClicked'");
        question1View = view;
        // Every entry shares one handler, and onViewClicked tells the entries apart only through
        // the clicked view; the debouncing listener turns a fast double tap into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_question2, "method 'onViewClicked'");
        question2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_question3, "method 'onViewClicked'");
        question3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_question4, "method 'onViewClicked'");
        question4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_question5, "method 'onViewClicked'");
        question5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_question6, "method 'onViewClicked'");
        question6View = view;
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
        // Checked first, so a second unbind() fails before touching the already nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        question1View.setOnClickListener(null);
        question1View = null;
        question2View.setOnClickListener(null);
        question2View = null;
        question3View.setOnClickListener(null);
        question3View = null;
        question4View.setOnClickListener(null);
        question4View = null;
        question5View.setOnClickListener(null);
        question5View = null;
        question6View.setOnClickListener(null);
        question6View = null;


        // Cleared last, after all six listeners are gone.
        this.target = null;
    }
}
