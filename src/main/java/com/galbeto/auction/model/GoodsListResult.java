package com.galbeto.auction.model;

/**
 * Points-shop items.
 */
public class GoodsListResult extends BaseResults {
    public static class Treasure {
        private long treasureId;

        public long getTreasureId() {
            return treasureId;
        }

        public void setTreasureId(long treasureId) {
            this.treasureId = treasureId;
        }
    }
}
