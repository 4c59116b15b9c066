/*
 * Empty subclass; all share callback handling comes from WBShareCallBackActivity.
 */
package com.galbeto.auction.ui.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
