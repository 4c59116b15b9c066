package com.tencent.bugly.beta;

/**
 * Stand-in for Tencent Bugly's upgrade module Beta (its aar is served, but its upgrade host cannot
 * be reached): own code written from
 * its callers. An offered upgrade.
 */
public class UpgradeInfo {

    public String versionName;
    public int versionCode;

    public UpgradeInfo() {
    }

    public UpgradeInfo(String versionName) {
        this.versionName = versionName;
    }
}
