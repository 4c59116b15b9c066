/*
 * Binds ShareActivity's titlebar, QR image, recommend text and share layout, and routes debounced
 * clicks on the QR image and recommend text to onViewClicked. unbind nulls all four fields,
 * detaches both listeners and drops the target; a second call throws IllegalStateException.
 */
package com.galbeto.auction.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.auction.R;
import com.galbeto.auction.widget.Titlebar;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
    protected T target;

    /**
     * Only the two clickable views are kept here, because unbind must clear their listeners;
     * titlebar and layoutShare need no listener and are only nulled on the target.
     */
    private View viewCodeIv;
    private View viewTxtRecommend;

    @UiThread
    public ShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Titlebar.class);
        // Found once as a View and then cast, because the same view feeds both the codeIv field
        // and the click method.
        viewCodeIv = Utils.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'onViewClicked'");
        target.codeIv = Utils.castView(viewCodeIv, R.id.code_iv, "field 'codeIv'", ImageView.class);
        viewCodeIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewTxtRecommend = Utils.findRequiredView(source, R.id.txt_recommend, "field 'txtRecommend' and method 'onViewClicked'");
        target.txtRecommend = Utils.castView(viewTxtRecommend, R.id.txt_recommend, "field 'txtRecommend'", TextView.class);
        viewTxtRecommend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain field with no listener; the activity reads its drawing cache when
        // sharing.
        target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.codeIv = null;
        target.txtRecommend = null;
        target.layoutShare = null;

        // Target fields are cleared first, then the listeners, then the target reference, which
        // makes any later unbind fail the null check.
        viewCodeIv.setOnClickListener(null);
        viewCodeIv = null;
        viewTxtRecommend.setOnClickListener(null);
        viewTxtRecommend = null;

        this.target = null;
    }
}
