package com.youth.banner.listener;

/**
 * Stand-in for youth Banner (not served by any reachable registry): own code written from its
 * callers. Told which banner item was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
