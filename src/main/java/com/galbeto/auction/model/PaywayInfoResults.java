/*
 * Holds three amounts for an order's pay ways, as doubles rather than the longs used for prices in
 * PaidRecordResults and PayItemResults, plus a list of entries. None of the amounts has a setter.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Amounts of the pay ways offered for an order.
 */
public class PaywayInfoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private double payAllCash;
        private double payFirstCash;
        private double payRestCash;
        private List<EntrysBean> entrys;

        public double getPayAllCash() {
            return payAllCash;
        }

        public double getPayFirstCash() {
            return payFirstCash;
        }

        public double getPayRestCash() {
            return payRestCash;
        }

        public List<EntrysBean> getEntrys() {
            return entrys;
        }

        /**
         * Declares no fields, so entries of this type carry no data of their own.
         */
        public static class EntrysBean {
        }
    }
}
