/*
 * Pairs an AutionDetailResults with a PaidRecordResults; the constructor stores both, as given, in
 * public fields that callers can reassign.
 */
package com.galbeto.auction.model;

public class PreviewDetailResults extends BaseResults {
    public AutionDetailResults autionDetailResults ;
    public PaidRecordResults paidRecordResults;

    public PreviewDetailResults(AutionDetailResults autionDetailResults, PaidRecordResults paidRecordResults) {
        this.autionDetailResults = autionDetailResults;
        this.paidRecordResults = paidRecordResults;
    }
}
