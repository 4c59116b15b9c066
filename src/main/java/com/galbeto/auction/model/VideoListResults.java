/*
 * One page of seminar videos: data holds dtolist, the videos of this page, and the page number.
 * Each DtolistBean is Parcelable, so it can be passed in a Parcel between Android components.
 * writeToParcel and the Parcel constructor must keep the same fields in the same order and types.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of seminar videos.
 */
public class VideoListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DtolistBean> dtolist;
        private int page;

        public List<DtolistBean> getDtolist() {
            return dtolist;
        }

        public void setDtolist(List<DtolistBean> dtolist) {
            this.dtolist = dtolist;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public static class DtolistBean implements Parcelable {
            private long id;
            private String name;
            private int indexx;
            private String introduction;
            private String videoUrl;
            private List<String> accessories;
            private int praise;
            private boolean isPraise;

            /**
             * Public no-argument constructor beside the protected Parcel one, so a bean can be
             * built without a Parcel.
             */
            public DtolistBean() {
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIndexx() {
                return indexx;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public List<String> getAccessories() {
                return accessories;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            /**
             * The accessor reads isIsPraise because the field name itself starts with is.
             */
            public boolean isIsPraise() {
                return isPraise;
            }

            public void setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }

            @Override
            public int describeContents() {
                // 0 because none of the written fields is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is id, name, indexx, introduction, videoUrl, accessories, praise,
                // isPraise. A new field must go into the same position here and in the Parcel
                // constructor.
                dest.writeLong(this.id);
                dest.writeString(this.name);
                dest.writeInt(this.indexx);
                dest.writeString(this.introduction);
                dest.writeString(this.videoUrl);
                // Pairs with createStringArrayList in the constructor; a null list written here
                // reads back as null.
                dest.writeStringList(this.accessories);
                dest.writeInt(this.praise);
                // The flag goes as a byte, 1 for true and 0 for false; the reader treats any
                // non-zero byte as true.
                dest.writeByte(this.isPraise ? (byte) 1 : (byte) 0);
            }

            /**
             * Reads in exactly the write order; reading out of step would shift every later field,
             * for example taking name's bytes as indexx.
             */
            protected DtolistBean(Parcel in) {
                this.id = in.readLong();
                this.name = in.readString();
                this.indexx = in.readInt();
                this.introduction = in.readString();
                this.videoUrl = in.readString();
                this.accessories = in.createStringArrayList();
                this.praise = in.readInt();
                this.isPraise = in.readByte() != 0;
            }

            /**
             * Android finds this field by name when it rebuilds the bean, so it must stay public,
             * static and named CREATOR.
             */
            public static final Parcelable.Creator<DtolistBean> CREATOR = new Parcelable.Creator<DtolistBean>() {
                @Override
                public DtolistBean createFromParcel(Parcel source) {
                    return new DtolistBean(source);
                }

                @Override
                public DtolistBean[] newArray(int size) {
                    // Returns an array of size nulls that Parcel fills when it reads an array of
                    // beans.
                    return new DtolistBean[size];
                }
            };
        }
    }
}
