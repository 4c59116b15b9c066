/*
 * One page of wallet records plus the balance: data.list holds this page's records, totalPage the
 * number of pages and balance the wallet balance. Each ListBean is one record with a type code, a
 * long amount, its own balance, a message and a data string. amount and msgX have getters only.
 */
package com.galbeto.auction.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of wallet records and the balance.
 */
public class WalletRecordResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private int totalPage;
        /**
         * Balance of the whole answer, distinct from the balance field that each record carries.
         */
        private long balance;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public static class ListBean {
            private int type;
            private long amount;
            private long balance;
            /**
             * Gson reads the JSON key msg into msgX; renaming msgX leaves parsing unchanged, but
             * changing the annotation value stops the message from being read.
             */
            @SerializedName("msg")
            private String msgX;
            /**
             * A string named data inside each record, distinct from the outer data field of the
             * results.
             */
            private String data;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getAmount() {
                return amount;
            }

            public long getBalance() {
                return balance;
            }

            public void setBalance(long balance) {
                this.balance = balance;
            }

            public String getMsgX() {
                return msgX;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }
    }
}
