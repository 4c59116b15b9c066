/*
 * Pairs a PayItemResults with a CommenLongResults; the constructor stores both, as given, in
 * public non-final fields.
 */
package com.galbeto.auction.model;

public class PayItemAndWalletBalanceResult extends BaseResults {

    public PayItemResults payItemResults;
    public CommenLongResults commenLongResults;

    public PayItemAndWalletBalanceResult(PayItemResults payItemResults, CommenLongResults commenLongResults) {
        this.payItemResults = payItemResults;
        this.commenLongResults = commenLongResults;
    }
}
