package com.galbeto.mvp.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fills a target's bound fields (a view holder, a popup) from the views under the given root.
 */
public class ViewInjector {

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
