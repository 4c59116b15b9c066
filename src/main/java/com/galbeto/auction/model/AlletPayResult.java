/*
 * Carries two WalletPayResults side by side in one BaseResults value; the constructor stores both
 * references as given, with no null checks.
 */
package com.galbeto.auction.model;

public class AlletPayResult extends BaseResults {
    public WalletPayResults walletPayResults1;
    public WalletPayResults walletPayResults2;

    public AlletPayResult(WalletPayResults walletPayResults1, WalletPayResults walletPayResults2) {
        this.walletPayResults1 = walletPayResults1;
        this.walletPayResults2 = walletPayResults2;
    }
}
