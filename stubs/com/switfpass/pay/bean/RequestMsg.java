package com.switfpass.pay.bean;

/**
 * Stand-in for the SwiftPass pay SDK (not served by any reachable registry): own code written from
 * its callers. A pay request: token id from the merchant backend and trade type (the app id is not kept).
 */
public class RequestMsg {

    private String tokenId;
    private String tradeType;

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setAppId(String appId) {
    }
}
