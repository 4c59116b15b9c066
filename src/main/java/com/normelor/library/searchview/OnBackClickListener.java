package com.normelor.library.searchview;

/**
 * Called when the user taps the search bar's back button.
 */
public interface OnBackClickListener {
    void onBack();
}
