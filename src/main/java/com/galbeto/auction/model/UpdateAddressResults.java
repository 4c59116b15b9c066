/*
 * Answer to saving an address: data.addressId is the saved address's id, held as a long and set
 * only by the parser.
 */
package com.galbeto.auction.model;

/**
 * Answer to adding or updating an address.
 */
public class UpdateAddressResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long addressId;

        public long getAddressId() {
            return addressId;
        }
    }
}
