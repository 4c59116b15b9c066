package com.galbeto.auction.ui.activity.common;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享对应Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
