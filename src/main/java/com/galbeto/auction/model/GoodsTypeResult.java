/*
 * Holds the points-shop item types directly as a list in data, with no wrapping object. Each type
 * is a long id with a display name, and both can be set.
 */
package com.galbeto.auction.model;

/**
 * Points-shop item types.
 */
public class GoodsTypeResult extends BaseResults {
    private java.util.List<GoodsType> data;

    public java.util.List<GoodsType> getData() {
        return data;
    }

    public void setData(java.util.List<GoodsType> data) {
        this.data = data;
    }

    public static class GoodsType {
        private long typeId;
        private String typeName;

        public long getTypeId() {
            return typeId;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
