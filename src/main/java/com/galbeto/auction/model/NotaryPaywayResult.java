/*
 * Combines a NotarialStatusResults and a PaywayInfoResults response and reports success only if
 * both are present with code 200.
 */
package com.galbeto.auction.model;

public class NotaryPaywayResult extends BaseResults {
    //公证状态
    public NotarialStatusResults notarialStatusResults;
    //缴费方式
    public PaywayInfoResults paywayInfoResults;

    public NotaryPaywayResult(NotarialStatusResults notarialStatusResults, PaywayInfoResults paywayInfoResults) {
        this.notarialStatusResults = notarialStatusResults;
        this.paywayInfoResults = paywayInfoResults;
    }

    /**
     * Both parts must be non-null with code 200. For example, a status part with code 200 and a
     * null payway part returns false.
     */
    public boolean isSuccess() {
        return (notarialStatusResults != null && notarialStatusResults.getCode() == 200) && (paywayInfoResults != null && paywayInfoResults.getCode() == 200);
    }
}
