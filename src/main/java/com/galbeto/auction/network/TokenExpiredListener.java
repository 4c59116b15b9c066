/*
 * Callback run when refreshing the access token fails or is refused.
 */
package com.galbeto.auction.network;

/**
 * 认证过期监听器
 */
public interface TokenExpiredListener {
    void onTokenExpired();
}
