package com.galbeto.auction.model;

/**
 * Answer to paying from a wallet.
 */
public class WalletPayResults extends BaseResults {
}
