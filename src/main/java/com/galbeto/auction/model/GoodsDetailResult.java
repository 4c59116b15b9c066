/*
 * Holds one points-shop item: images, points cost, texts, item number and token, and a list of
 * named properties. The payload and its properties implement Serializable, so the detail can be
 * written with Java serialization. The outer result class does not implement it.
 */
package com.galbeto.auction.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one points-shop item.
 */
public class GoodsDetailResult extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable so the payload can be serialized on its own. serialVersionUID is
     * fixed at 1L so the id does not change when fields change, which keeps earlier serialized
     * copies readable as far as Java's compatibility rules allow.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private List<String> imgUrl;
        private int integralNum;
        private String introduction;
        private String name;
        private List<Property> properties;
        private String treasureItemNo;
        private String treasureItemToken;

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Property> getProperties() {
            return properties;
        }

        public String getTreasureItemNo() {
            return treasureItemNo;
        }

        public String getTreasureItemToken() {
            return treasureItemToken;
        }
    }

    /**
     * Declared at the outer level, not inside DataBean. It must be Serializable too, because
     * DataBean holds a list of it and serializing DataBean serializes each element.
     */
    public static class Property implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }
    }
}
