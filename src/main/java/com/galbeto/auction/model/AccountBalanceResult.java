/*
 * Pairs a WalletRecordResults result with a CommenLongResults result so both responses can be
 * passed on together as one BaseResults value.
 */
package com.galbeto.auction.model;

public class AccountBalanceResult extends BaseResults {

    //账户余额
    public WalletRecordResults walletRecordResults;
    public CommenLongResults commenLongResults;

    public AccountBalanceResult(WalletRecordResults walletRecordResults, CommenLongResults commenLongResults) {
        this.walletRecordResults = walletRecordResults;
        this.commenLongResults = commenLongResults;
    }
}
