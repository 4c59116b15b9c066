/*
 * Holds the home banner list in DataBean; each DtolistBean has an int type, a URL, a key id and an
 * accessory String, all with getters and setters.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * Home banners.
 */
public class MainBannerResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DtolistBean> dtolist;

        public List<DtolistBean> getDtolist() {
            return dtolist;
        }

        public void setDtolist(List<DtolistBean> dtolist) {
            this.dtolist = dtolist;
        }

        public static class DtolistBean {
            /**
             * An int code that this class does not interpret; unset, it reads as 0, so code that
             * branches on it sees 0 for a banner with no type.
             */
            private int type;
            private String url;
            /**
             * Kept as a String even though it is named as an id, so it is compared as text, not as
             * a number.
             */
            private String keyId;
            private String accessory;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getKeyId() {
                return keyId;
            }

            public void setKeyId(String keyId) {
                this.keyId = keyId;
            }

            public String getAccessory() {
                return accessory;
            }

            public void setAccessory(String accessory) {
                this.accessory = accessory;
            }
        }
    }
}
