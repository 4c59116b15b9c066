/*
 * Holds one page of the user's delivery addresses. data wraps the address list and the total page
 * count. Each address entry can be written into an Android Parcel and rebuilt from one, field by
 * field, in a single fixed order. Writing and reading must keep that same order, or the values end
 * up in the wrong fields.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of the user's delivery addresses.
 */
public class AddressListResults extends BaseResults {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page payload: the addresses of this page plus the page count. list stays null until
     * something assigns it, and totalPage defaults to 0.
     */
    public static class DataBean {
        private List<ListBean> list;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * One address. state is a boolean flag carried with the address. addressId has a getter
         * but no setter, so apart from restoring from a Parcel this class never assigns it.
         */
        public static class ListBean implements Parcelable {
            private int addressId;
            private String addressToken;
            private String province;
            private String city;
            private String area;
            private String street;
            private String consignee;
            private String telephone;
            private boolean state;

            /**
             * No-argument constructor that leaves every field at its default (0, null, false). It
             * has to be written out because the Parcel constructor below stops Java from adding
             * one on its own.
             */
            public ListBean() {
            }

            public int getAddressId() {
                return addressId;
            }

            public String getAddressToken() {
                return addressToken;
            }

            public void setAddressToken(String addressToken) {
                this.addressToken = addressToken;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getStreet() {
                return street;
            }

            public void setStreet(String street) {
                this.street = street;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public boolean isState() {
                return state;
            }

            public void setState(boolean state) {
                this.state = state;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.addressId);
                dest.writeString(this.addressToken);
                dest.writeString(this.province);
                dest.writeString(this.city);
                dest.writeString(this.area);
                dest.writeString(this.street);
                dest.writeString(this.consignee);
                dest.writeString(this.telephone);
                dest.writeByte(this.state ? (byte) 1 : (byte) 0);
            }

            /**
             * Rebuilds an address from a parcel written by writeToParcel. Each read must match the
             * write order and type, since a Parcel carries no field names.
             */
            protected ListBean(Parcel in) {
                this.addressId = in.readInt();
                this.addressToken = in.readString();
                this.province = in.readString();
                this.city = in.readString();
                this.area = in.readString();
                this.street = in.readString();
                this.consignee = in.readString();
                this.telephone = in.readString();
                // Any nonzero byte counts as true, which matches the 1 or 0 written above.
                this.state = in.readByte() != 0;
            }

            /**
             * Android's Parcelable contract requires this static CREATOR field in order to
             * unparcel the type. createFromParcel hands the work to the protected constructor, and
             * newArray only allocates an array of nulls of the given size.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
