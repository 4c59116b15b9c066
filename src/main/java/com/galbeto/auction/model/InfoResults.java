/*
 * Holds one page of articles and the total page count; each ArticlelistBean carries an id, title,
 * link, image list, creation time, like count and liked flag.
 */
package com.galbeto.auction.model;

import java.util.List;

/**
 * One page of news articles.
 */
public class InfoResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ArticlelistBean> articlelist;
        /**
         * Named totalPages, unlike totalPage in other result types, and read with getTotalPages().
         */
        private int totalPages;

        public List<ArticlelistBean> getArticlelist() {
            return articlelist;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public static class ArticlelistBean {
            private long id;
            private String title;
            private String url;
            private List<String> imgs;
            /**
             * A raw long with no setter; no conversion happens here.
             */
            private long createTime;
            /**
             * The like count, read with getPraise() and written with setPraise(int).
             */
            private int praise;
            /**
             * The liked flag, read with isPraise() and written with setPraise(boolean).
             */
            private boolean isPraise;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getPraise() {
                return praise;
            }

            /**
             * Overloaded with setPraise(boolean), so the argument type picks the field:
             * setPraise(3) sets the count to 3, while setPraise(true) sets the flag and leaves the
             * count alone.
             */
            public void setPraise(int praise) {
                this.praise = praise;
            }

            public boolean isPraise() {
                return isPraise;
            }

            public void setPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }
        }
    }
}
