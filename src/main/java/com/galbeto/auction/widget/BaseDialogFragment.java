package com.galbeto.auction.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's dialog fragments: showDialog shows it through DialogFragment's own show,
 * so a subclass may override show() and still reach the real one.
 */
public class BaseDialogFragment extends DialogFragment {

    public void showDialog(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
