/*
 * Holds four order counts under data: waiting for a pay-way choice, waiting for payment, waiting
 * for shipping and waiting for receipt. Each count is a plain int with a getter and setter and no
 * checks, and it stays 0 until it is set.
 */
package com.galbeto.auction.model;

/**
 * Number of orders in each state.
 */
public class StateOrderCountResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Orders still waiting for the user to choose how to pay.
         */
        private int wait_sure_pay_way;
        private int wait_pay;
        private int wait_send;
        private int wait_take;

        public int getWait_sure_pay_way() {
            return wait_sure_pay_way;
        }

        public void setWait_sure_pay_way(int wait_sure_pay_way) {
            this.wait_sure_pay_way = wait_sure_pay_way;
        }

        public int getWait_pay() {
            return wait_pay;
        }

        public void setWait_pay(int wait_pay) {
            this.wait_pay = wait_pay;
        }

        public int getWait_send() {
            return wait_send;
        }

        public void setWait_send(int wait_send) {
            this.wait_send = wait_send;
        }

        public int getWait_take() {
            return wait_take;
        }

        public void setWait_take(int wait_take) {
            this.wait_take = wait_take;
        }
    }
}
