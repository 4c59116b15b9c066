package com.normelor.library.searchview;

/**
 * Receives the text the user searches for (search button or the keyboard's search key).
 */
public interface OnSearchClickListener {
    void onSearch(String text);
}
