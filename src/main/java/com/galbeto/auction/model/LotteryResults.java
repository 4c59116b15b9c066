/*
 * Holds one page of lotteries together with the user's recreation balance and the total page
 * count. Only LottoItemsBean and its Properties implement Parcelable, so a single lottery can go
 * into a Parcel while DataBean and the outer result cannot. Each writeToParcel and its protected
 * Parcel constructor must handle the same fields in the same order, and nested Properties are
 * written and rebuilt through Properties.CREATOR.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of lotteries and the user's recreation balance.
 */
public class LotteryResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LottoItemsBean> lottoItems;
        /**
         * A long balance that is never written to a Parcel; it lives only in DataBean.
         */
        private long recreationBalance;
        private int totalPage;

        public List<LottoItemsBean> getLottoItems() {
            return lottoItems;
        }

        public void setLottoItems(List<LottoItemsBean> lottoItems) {
            this.lottoItems = lottoItems;
        }

        public long getRecreationBalance() {
            return recreationBalance;
        }

        public void setRecreationBalance(long recreationBalance) {
            this.recreationBalance = recreationBalance;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public static class LottoItemsBean implements Parcelable {
            private long lottoId;
            private String name;
            private String introduction;
            private List<String> imgUrl;
            private long price;
            /**
             * An int, while price is a long, so they are written with writeInt and writeLong and
             * must be read back with the same calls.
             */
            private int marketPrice;
            private int num;
            private int surplusNum;
            /**
             * Name and value pairs for the lottery; null until set, and readable only, with no
             * setter.
             */
            private List<Properties> properties;

            /**
             * Lets the bean be built empty and filled by setters, apart from the Parcel
             * constructor.
             */
            public LottoItemsBean() {
            }

            public long getLottoId() {
                return lottoId;
            }

            public void setLottoId(long lottoId) {
                this.lottoId = lottoId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public List<String> getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(List<String> imgUrl) {
                this.imgUrl = imgUrl;
            }

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public int getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(int marketPrice) {
                this.marketPrice = marketPrice;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getSurplusNum() {
                return surplusNum;
            }

            public void setSurplusNum(int surplusNum) {
                this.surplusNum = surplusNum;
            }

            public List<Properties> getProperties() {
                return properties;
            }

            @Override
            public int describeContents() {
                // Zero flags: the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes nine values in a fixed order: long, String, String, string list, long,
                // int, int, int, typed list. The constructor below reads them back in exactly that
                // order; moving or adding one write without the matching read hands every later
                // field the wrong value.
                dest.writeLong(this.lottoId);
                dest.writeString(this.name);
                dest.writeString(this.introduction);
                // writeStringList accepts a null list and createStringArrayList then returns null,
                // so a null imgUrl survives the round trip.
                dest.writeStringList(this.imgUrl);
                dest.writeLong(this.price);
                dest.writeInt(this.marketPrice);
                dest.writeInt(this.num);
                dest.writeInt(this.surplusNum);
                // Writes each Properties through its own writeToParcel; a null list comes back as
                // null from createTypedArrayList.
                dest.writeTypedList(this.properties);
            }

            /**
             * Used by CREATOR; outside this package and subclasses it can be reached only that
             * way.
             */
            protected LottoItemsBean(Parcel in) {
                this.lottoId = in.readLong();
                this.name = in.readString();
                this.introduction = in.readString();
                this.imgUrl = in.createStringArrayList();
                this.price = in.readLong();
                this.marketPrice = in.readInt();
                this.num = in.readInt();
                this.surplusNum = in.readInt();
                // Needs Properties.CREATOR to rebuild each element, matching the writeTypedList
                // call above.
                this.properties = in.createTypedArrayList(Properties.CREATOR);
            }

            /**
             * Required by Parcelable: Android finds this static field by name to rebuild the bean,
             * so it must stay public, static and named CREATOR.
             */
            public static final Parcelable.Creator<LottoItemsBean> CREATOR = new Parcelable.Creator<LottoItemsBean>() {
                @Override
                public LottoItemsBean createFromParcel(Parcel source) {
                    return new LottoItemsBean(source);
                }

                @Override
                public LottoItemsBean[] newArray(int size) {
                    // Returns an array of nulls of the given size for the framework to fill.
                    return new LottoItemsBean[size];
                }
            };

            /**
             * A name and value pair; value has a getter but no setter, so the Parcel constructor
             * is the only code here that assigns it.
             */
            public static class Properties implements Parcelable {
                private String name;
                private String value;

                public Properties() {
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Name first, then value; the constructor reads them in the same order, so
                    // swapping just one side would swap the two values on read.
                    dest.writeString(this.name);
                    dest.writeString(this.value);
                }

                protected Properties(Parcel in) {
                    this.name = in.readString();
                    this.value = in.readString();
                }

                /**
                 * Used by createTypedArrayList in LottoItemsBean to rebuild each pair.
                 */
                public static final Parcelable.Creator<Properties> CREATOR = new Parcelable.Creator<Properties>() {
                    @Override
                    public Properties createFromParcel(Parcel source) {
                        return new Properties(source);
                    }

                    @Override
                    public Properties[] newArray(int size) {
                        return new Properties[size];
                    }
                };
            }
        }
    }
}
