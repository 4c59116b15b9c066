package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng U-Share (not served by any reachable registry): own code written from its
 * callers. One entry of the share board; callers compare {@link #mKeyword} with the keyword
 * they gave {@code ShareAction.addButton}.
 */
public class SnsPlatform {

    /** The entry's keyword: the custom button's keyword, or the platform's lower-case name. */
    public String mKeyword;

    public SnsPlatform(String keyword) {
        this.mKeyword = keyword;
    }
}
