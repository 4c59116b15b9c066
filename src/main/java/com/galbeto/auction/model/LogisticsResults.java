/*
 * Holds an image URL and one EntryBean with the delivery status, company, company phone, tracking
 * number and a list of DeliveryHistoryBean steps. The history steps have no getters, and their
 * only output is toString, which joins a step's time and text.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Logistics state of an order.
 */
public class LogisticsResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgUrl;
        private EntryBean entry;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public EntryBean getEntry() {
            return entry;
        }

        public void setEntry(EntryBean entry) {
            this.entry = entry;
        }

        public static class EntryBean {
            /**
             * All EntryBean fields have getters only.
             */
            private String deliveryStatus;
            private String deliveryCompany;
            private String deliveryCompanyPhone;
            private String deliveryNo;
            private List<DeliveryHistoryBean> deliveryHistory;

            public String getDeliveryStatus() {
                return deliveryStatus;
            }

            public String getDeliveryCompany() {
                return deliveryCompany;
            }

            public String getDeliveryCompanyPhone() {
                return deliveryCompanyPhone;
            }

            public String getDeliveryNo() {
                return deliveryNo;
            }

            public List<DeliveryHistoryBean> getDeliveryHistory() {
                return deliveryHistory;
            }

            public static class DeliveryHistoryBean {
                private String time;
                /**
                 * Private with no accessors, so toString is the only way these two values leave
                 * the bean.
                 */
                private String context;

                /** One tracking line as the timeline shows it: time and text. */
                @Override
                public String toString() {
                    // String concatenation prints null as the word null: time "10:00" and context
                    // "Sent" give "10:00 Sent", while a null time gives "null Sent".
                    return time + " " + context;
                }
            }
        }
    }
}
