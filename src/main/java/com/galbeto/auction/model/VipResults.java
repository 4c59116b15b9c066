/*
 * Membership grades under data.list, each ListBean one grade with an int gradeId, a typeName and a
 * typeDesc. All fields are plain get/set with no checks, and the list keeps the answer's order.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Membership grades.
 */
public class VipResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Grade key as an int; typeName and typeDesc are strings carried with it.
             */
            private int gradeId;
            private String typeName;
            private String typeDesc;

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }
        }
    }
}
