package com.tencent.bugly.beta;

/**
 * Stand-in for Tencent Bugly's upgrade module Beta (its aar is served, but its upgrade host cannot
 * be reached): own code written from
 * its callers. Upgrade checks are counted; no upgrade is offered unless a test sets
 * one with {@link #setUpgradeInfo(UpgradeInfo)}.
 */
public class Beta {

    private static volatile UpgradeInfo upgradeInfo;
    private static int checks;
    private static int manualChecks;

    private Beta() {
    }

    /** A manual (user-asked) upgrade check. */
    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    public static synchronized void checkUpgrade(boolean isManual, boolean isSilence) {
        checks++;
        if (isManual) {
            manualChecks++;
        }
    }

    /** The offered upgrade, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void setUpgradeInfo(UpgradeInfo info) {
        upgradeInfo = info;
    }

    public static synchronized int checkCount() {
        return checks;
    }

    public static synchronized int manualCheckCount() {
        return manualChecks;
    }
}
