/*
 * Holds the points-shop items directly as a list in data, with no wrapping payload object. Each
 * item has an id, a type id, a name, an image url and a points cost.
 */
package com.galbeto.auction.model;

/**
 * Points-shop items.
 */
public class GoodsListResult extends BaseResults {
    private java.util.List<Treasure> data;

    public java.util.List<Treasure> getData() {
        return data;
    }

    public void setData(java.util.List<Treasure> data) {
        this.data = data;
    }

    /**
     * One item. treasureId and integralNum have only getters, while typeId, name and imgUrl can be
     * set; typeId is a long, the same type as GoodsTypeResult's type ids.
     */
    public static class Treasure {
        private long treasureId;
        private long typeId;
        private String name;
        private String imgUrl;
        private int integralNum;

        public long getTypeId() {
            return typeId;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIntegralNum() {
            return integralNum;
        }

        public long getTreasureId() {
            return treasureId;
        }
    }
}
