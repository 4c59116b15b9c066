/*
 * Feeds a pager from two inputs the caller keeps: the fragment list alone sets the page count, and
 * the titles array only labels tabs, so it may be shorter than the list.
 */
package com.galbeto.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; titles[i] is page i's tab title (null titles: none).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles, such as page 2 with two titles, gets no title instead
        // of an out-of-bounds error.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
