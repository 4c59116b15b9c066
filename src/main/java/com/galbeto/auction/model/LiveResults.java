/*
 * Models the response that sets up a live auction session. One data object groups auction info,
 * chat room, account data, the current bid state, a video address, DepositeInfoBean flags, a
 * token, the lot list, chat history and proxy info. Every class is a passive holder filled by
 * field-based JSON binding. Primitive fields read 0 or false when a key is missing or null, and
 * object, list and String fields read null. Only ItemsBean and its PropertieBean implement
 * Parcelable, so a lot and its properties can be written to an Android Parcel while the rest of
 * the response cannot.
 */
package com.galbeto.auction.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveResults extends BaseResults {


    /**
     * data : {"auctionInfo":{"status":0,"auctionNo":"14","auctionTypeId":1,"vedio":false},"roomInfo":{"liveChattingRoom":"5a95ae9b4db9057721297d72"},"acctInfo":{"huanxinPass":null,"huanxinUser":null},"liveInfo":{"lastPrice":null,"nextPrice":null,"lastBidderId":null,"lastBidderName":null,"auctionItemId":null},"vedioInfo":{"liveVedioAddress":null},"depositeInfo":{"depositeNeed":true,"depositePaid":false},"transactionToken":"string","items":[{"auctionItemId":1,"auctionItemNo":"S1f0d22515c5","name":"HappyWaterCup","startPrice":40000},{"auctionItemId":2,"auctionItemNo":"S93cd27a1a64","name":"SadyCup","startPrice":20000},{"auctionItemId":3,"auctionItemNo":"S28f70f4766a","name":"DaniuCup","startPrice":20000},{"auctionItemId":15,"auctionItemNo":"27160E8a22zu","name":"默认拍卖品","startPrice":1000},{"auctionItemId":16,"auctionItemNo":"a6d1Zx8y10eH","name":"122","startPrice":50000}]}
     */

    private DataBean data;

    /**
     * Null when the response had no data key; check it before descending into the nested beans.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each nested object is optional in the response: a missing object leaves its field null, so
     * every object getter below may return null.
     */
    public static class DataBean {
        /**
         * auctionInfo : {"status":0,"auctionNo":"14","auctionTypeId":1,"vedio":false}
         * roomInfo : {"liveChattingRoom":"5a95ae9b4db9057721297d72"}
         * acctInfo : {"huanxinPass":null,"huanxinUser":null}
         * liveInfo : {"lastPrice":null,"nextPrice":null,"lastBidderId":null,"lastBidderName":null,"auctionItemId":null}
         * vedioInfo : {"liveVedioAddress":null}
         * depositeInfo : {"depositeNeed":true,"depositePaid":false}
         * biddableToken : string
         * items : [{"auctionItemId":1,"auctionItemNo":"S1f0d22515c5","name":"HappyWaterCup","startPrice":40000},{"auctionItemId":2,"auctionItemNo":"S93cd27a1a64","name":"SadyCup","startPrice":20000},{"auctionItemId":3,"auctionItemNo":"S28f70f4766a","name":"DaniuCup","startPrice":20000},{"auctionItemId":15,"auctionItemNo":"27160E8a22zu","name":"默认拍卖品","startPrice":1000},{"auctionItemId":16,"auctionItemNo":"a6d1Zx8y10eH","name":"122","startPrice":50000}]
         */

        private AuctionInfoBean auctionInfo;
        private RoomInfoBean roomInfo;
        private AcctInfoBean acctInfo;
        private LiveInfoBean liveInfo;
        private VedioInfoBean vedioInfo;
        private DepositeInfoBean depositeInfo;
        /**
         * Binding keys come from field names, so this reads the JSON key biddableToken.
         */
        private String biddableToken;
        private List<ItemsBean> items;
        /**
         * historyMsg is the JSON key for the history list even though its accessors are named
         * getHistoryMsgBean and setHistoryMsgBean, because binding goes by field name.
         */
        private List<HistoryMsgBean> historyMsg;
        /**
         * proxyInfo is null when the response has no proxy object, so check it before calling
         * isHasProxy.
         */
        private ProxyInfoBean proxyInfo;

        //历史消息
        public List<HistoryMsgBean> getHistoryMsgBean() {
            return historyMsg;
        }

        public void setHistoryMsgBean(List<HistoryMsgBean> historyMsg) {
            this.historyMsg = historyMsg;
        }

        //委托信息
        public ProxyInfoBean getProxyInfo() {
            return proxyInfo;
        }

        public void setProxyInfo(ProxyInfoBean proxyInfo) {
            this.proxyInfo = proxyInfo;
        }

        public AuctionInfoBean getAuctionInfo() {
            return auctionInfo;
        }

        public void setAuctionInfo(AuctionInfoBean auctionInfo) {
            this.auctionInfo = auctionInfo;
        }

        public RoomInfoBean getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfoBean roomInfo) {
            this.roomInfo = roomInfo;
        }

        public AcctInfoBean getAcctInfo() {
            return acctInfo;
        }

        public void setAcctInfo(AcctInfoBean acctInfo) {
            this.acctInfo = acctInfo;
        }

        /**
         * Returns the live bid state bean, or null when the response lacks liveInfo.
         */
        public LiveInfoBean getLiveInfo() {
            return liveInfo;
        }

        public void setLiveInfo(LiveInfoBean liveInfo) {
            this.liveInfo = liveInfo;
        }

        public VedioInfoBean getVedioInfo() {
            return vedioInfo;
        }

        public void setVedioInfo(VedioInfoBean vedioInfo) {
            this.vedioInfo = vedioInfo;
        }

        /**
         * Null when depositeInfo is absent, which differs from a bean whose two flags are both
         * false.
         */
        public DepositeInfoBean getDepositeInfo() {
            return depositeInfo;
        }

        public void setDepositeInfo(DepositeInfoBean depositeInfo) {
            this.depositeInfo = depositeInfo;
        }

        /**
         * Returns the token string exactly as received; this class never generates or checks it.
         */
        public String getBiddableToken() {
            return biddableToken;
        }

        public void setBiddableToken(String biddableToken) {
            this.biddableToken = biddableToken;
        }

        /**
         * Item order follows the JSON array. No sorting or de-duplication happens here, so two
         * entries with the same auctionItemId both stay.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Auction-level facts. status and auctionTypeId are returned as raw ints with no mapping
         * in this class, and both read 0 when missing.
         */
        public static class AuctionInfoBean {
            /**
             * status : 0
             * auctionNo : 14
             * auctionTypeId : 1
             * vedio : false
             */

            private int status;
            /**
             * auctionNo is a String even though the sample value looks numeric, so compare it with
             * equals, not as a number.
             */
            private String auctionNo;
            //拍卖类型
            private int auctionTypeId;
            private boolean vedio;
            /**
             * auctionToken is not in the javadoc sample and stays null when the response omits it.
             */
            private String auctionToken;
            /** 1 while the session's video is broadcast (the Tencent room plays it). */
            private int broadcast;

            /**
             * broadcast has no setter in this class; its value arrives only through JSON binding
             * and reads 0 when absent.
             */
            public int getBroadcast() {
                return broadcast;
            }

            public String getAuctionNo() {
                return auctionNo;
            }

            public void setAuctionNo(String auctionNo) {
                this.auctionNo = auctionNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAuctionTypeId() {
                return auctionTypeId;
            }

            public void setAuctionTypeId(int auctionTypeId) {
                this.auctionTypeId = auctionTypeId;
            }

            /**
             * The getter uses the is prefix for the boolean vedio, while binding still uses the
             * field name vedio.
             */
            public boolean isVedio() {
                return vedio;
            }

            public void setVedio(boolean vedio) {
                this.vedio = vedio;
            }

            //获取auctionToken
            public String getAuctionToken() {
                return auctionToken;
            }

            //设置auctionToken
            public void setAuctionToken(String auctionToken) {
                this.auctionToken = auctionToken;
            }
        }

        /**
         * Single-field holder for the liveChattingRoom identifier, kept as an opaque string.
         */
        public static class RoomInfoBean {
            /**
             * liveChattingRoom : 5a95ae9b4db9057721297d72
             */

            private String liveChattingRoom;

            public String getLiveChattingRoom() {
                return liveChattingRoom;
            }

            public void setLiveChattingRoom(String liveChattingRoom) {
                this.liveChattingRoom = liveChattingRoom;
            }
        }

        /**
         * Account data for the session. Both strings may be null, as in the sample, so callers
         * must handle null.
         */
        public static class AcctInfoBean {
            /**
             * huanxinPass : null
             * huanxinUser : null
             */

            private String huanxinPass;
            private String huanxinUser;
            /** 0 or less until the user chose how bids show him (paddle number or nickname). */
            private int status;

            /**
             * A response without this key leaves status at 0, which is inside the range the field
             * comment gives for no choice made.
             */
            public int getStatus() {
                return status;
            }

            public String getHuanxinUser() {
                return huanxinUser;
            }

            public void setHuanxinUser(String huanxinUser) {
                this.huanxinUser = huanxinUser;
            }

            public String getHuanxinPass() {
                return huanxinPass;
            }

            public void setHuanxinPass(String huanxinPass) {
                this.huanxinPass = huanxinPass;
            }
        }

        /**
         * Current bidding state of the session. The sample sends every value as null, which leaves
         * the int and long fields at 0 and the strings null.
         */
        public static class LiveInfoBean {
            /**
             * lastPrice : null
             * nextPrice : null
             * lastBidderId : null
             * lastBidderName : null
             * auctionItemId : null
             */

            private int auctionItemId;
            /**
             * lastPrice and nextPrice are longs, so a value of 0 cannot be told apart from a
             * missing one.
             */
            private long lastPrice;
            /**
             * lastBidderId is an int, so 0 here can also mean that no value was sent.
             */
            private int lastBidderId;
            private String lastBidderName;
            private long nextPrice;
            /** The leader as bids show him: his paddle number or nickname. */
            private String info;

            /**
             * info has no setter; it is filled only by binding and is null when the key is absent.
             */
            public String getInfo() {
                return info;
            }

            //获取拍品ID
            public int getAuctionItemId() {
                return auctionItemId;
            }

            //设置拍品ID
            public void setAuctionItemId(int auctionItemId) {
                this.auctionItemId = auctionItemId;
            }

            public long getLastPrice() {
                return lastPrice;
            }

            public void setLastPrice(long lastPrice) {
                this.lastPrice = lastPrice;
            }

            public int getLastBidderId() {
                return lastBidderId;
            }

            public void setLastBidderId(int lastBidderId) {
                this.lastBidderId = lastBidderId;
            }

            public String getLastBidderName() {
                return lastBidderName;
            }

            public void setLastBidderName(String lastBidderName) {
                this.lastBidderName = lastBidderName;
            }

            /**
             * Returns nextPrice exactly as received; nothing here derives it from lastPrice or
             * from any increment.
             */
            public long getNextPrice() {
                return nextPrice;
            }

            public void setNextPrice(long nextPrice) {
                this.nextPrice = nextPrice;
            }
        }

        /**
         * Holds the live video address string, null when none was sent, as in the sample.
         */
        public static class VedioInfoBean {
            /**
             * liveVedioAddress : null
             */

            private String liveVedioAddress;

            public String getLiveVedioAddress() {
                return liveVedioAddress;
            }

            public void setLiveVedioAddress(String liveVedioAddress) {
                this.liveVedioAddress = liveVedioAddress;
            }
        }

        /**
         * Two flags and an amount. Both booleans read false and the amount reads 0 when their keys
         * are missing.
         */
        public static class DepositeInfoBean {
            /**
             * depositeNeed : true
             * depositePaid : false
             */

            private boolean depositeNeed;
            private boolean depositePaid;
            /**
             * depositeAmount is not in the javadoc sample and reads 0 when absent; its unit is not
             * fixed by this code.
             */
            private long depositeAmount;

            /**
             * The two flags are independent booleans; this class does not enforce any link between
             * depositeNeed and depositePaid.
             */
            public boolean isDepositeNeed() {
                return depositeNeed;
            }

            public void setDepositeNeed(boolean depositeNeed) {
                this.depositeNeed = depositeNeed;
            }

            public boolean isDepositePaid() {
                return depositePaid;
            }

            public void setDepositePaid(boolean depositePaid) {
                this.depositePaid = depositePaid;
            }

            //获取保证金数额
            public long getDepositeAmount() {
                return depositeAmount;
            }

            //设置保证金数额
            public void setDepositeAmount(long depositeAmount) {
                this.depositeAmount = depositeAmount;
            }
        }

        /**
         * One lot of the session, Parcelable so it can be put into an Intent or Bundle.
         * writeToParcel and the Parcel constructor must handle the eight fields in the same order.
         */
        public static class ItemsBean implements Parcelable {
            /**
             * auctionItemId : 1
             * auctionItemNo : S1f0d22515c5
             * name : HappyWaterCup
             * startPrice : 40000
             */

            private int auctionItemId;
            private String auctionItemNo;
            private String name;
            /**
             * imgUrls is one String; this class does not split it into separate addresses.
             */
            private String imgUrls;
            /**
             * startPrice is stored as the whole number the response sends, with no scaling.
             */
            private long startPrice;
            private String itemToken;
            private String introduction;
            /**
             * The JSON key is propertie, the field name, not properties as the accessors suggest.
             */
            private List<PropertieBean> propertie;

            //艺术品属性
            public List<PropertieBean> getProperties() {
                return propertie;
            }

            //设置艺术品属性
            public void setProperties(List<PropertieBean> propertie) {
                this.propertie = propertie;
            }

            //获取艺术品介绍
            public String getIntroduction() {
                return introduction;
            }

            //设置艺术品介绍
            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            /**
             * Static accessor for CREATOR, returning the same instance the Parcel framework uses.
             */
            public static Creator<ItemsBean> getCREATOR() {
                return CREATOR;
            }

            public int getAuctionItemId() {
                return auctionItemId;
            }

            public void setAuctionItemId(int auctionItemId) {
                this.auctionItemId = auctionItemId;
            }

            public String getAuctionItemNo() {
                return auctionItemNo;
            }

            public void setAuctionItemNo(String auctionItemNo) {
                this.auctionItemNo = auctionItemNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public long getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(long startPrice) {
                this.startPrice = startPrice;
            }

            //获取拍品token
            public String getItemToken() {
                return itemToken;
            }

            //设置拍品token
            public void setItemToken(String itemToken) {
                this.itemToken = itemToken;
            }

            /**
             * Explicit no-arg constructor; it has to be declared because the Parcel constructor
             * below removes the implicit one.
             */
            public ItemsBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is the parcel format: the int id, three strings, the long price,
                // two strings, then the property list. The constructor reads them back in exactly
                // this order.
                dest.writeInt(this.auctionItemId);
                dest.writeString(this.auctionItemNo);
                dest.writeString(this.name);
                dest.writeString(this.imgUrls);
                dest.writeLong(this.startPrice);
                dest.writeString(this.itemToken);
                dest.writeString(this.introduction);
                // writeList stores each PropertieBean together with its class name, which is why
                // the constructor passes PropertieBean's class loader.
                dest.writeList(this.propertie);
            }

            protected ItemsBean(Parcel in) {
                this.auctionItemId = in.readInt();
                this.auctionItemNo = in.readString();
                this.name = in.readString();
                this.imgUrls = in.readString();
                this.startPrice = in.readLong();
                this.itemToken = in.readString();
                this.introduction = in.readString();
                // readList appends into an existing list instead of returning one, so a fresh
                // ArrayList is assigned first.
                this.propertie = new ArrayList<PropertieBean>();
                in.readList(this.propertie, PropertieBean.class.getClassLoader());
            }

            /**
             * Parcel rebuilds ItemsBean through this CREATOR, so it must stay public, static and
             * named CREATOR.
             */
            public static final Parcelable.Creator<ItemsBean> CREATOR = new Parcelable.Creator<ItemsBean>() {
                @Override
                public ItemsBean createFromParcel(Parcel source) {
                    return new ItemsBean(source);
                }

                @Override
                public ItemsBean[] newArray(int size) {
                    return new ItemsBean[size];
                }
            };

            /**
             * One name/value pair describing a lot, Parcelable so it can travel inside ItemsBean's
             * list.
             */
            public static class PropertieBean implements Parcelable {

                /**
                 * value : 材质
                 * name : 壶嘴
                 */

                private String value;
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // value is written before name, and the Parcel constructor reads them in the
                    // same order; swapping either pair would exchange the two strings.
                    dest.writeString(this.value);
                    dest.writeString(this.name);
                }

                /**
                 * Declared because the Parcel constructor removes the implicit no-arg constructor.
                 */
                public PropertieBean() {
                }

                protected PropertieBean(Parcel in) {
                    this.value = in.readString();
                    this.name = in.readString();
                }

                public static final Parcelable.Creator<PropertieBean> CREATOR = new Parcelable.Creator<PropertieBean>() {
                    @Override
                    public PropertieBean createFromParcel(Parcel source) {
                        return new PropertieBean(source);
                    }

                    @Override
                    public PropertieBean[] newArray(int size) {
                        return new PropertieBean[size];
                    }
                };
            }
        }

        //历史消息
        public static class HistoryMsgBean {
            /**
             * time is a raw long whose unit this class does not define; nothing converts it.
             */
            private long time;
            /**
             * from and to are kept as plain strings and are null when absent.
             */
            private String from;
            private String to;
            private String message;
            /**
             * expand is an optional nested object and is null when the message has none, so check
             * it before reading nickName or type.
             */
            private ExpandBean expand;

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public ExpandBean getExpand() {
                return expand;
            }

            public void setExpand(ExpandBean expand) {
                this.expand = expand;
            }

            /**
             * Extra per-message data. type is a String, not an enum, so any value the response
             * sends is kept as is.
             */
            public static class ExpandBean {

                private String nickName;
                private String type;

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        //委托信息
        public static class ProxyInfoBean {


            /**
             * hasProxy : false
             * cancelable : false
             * proxyId : null
             * bidTimes : null
             * price : null
             */

            private boolean hasProxy;
            /**
             * cancelable is independent of hasProxy here; no code in this class keeps the two
             * consistent.
             */
            private boolean cancelable;
            /**
             * proxyId, bidTimes and price are primitives, so the nulls in the sample above bind as
             * 0, and a 0 price can also mean no proxy data was sent.
             */
            private int proxyId;
            private long bidTimes;
            private long price;

            //是否拥有委托
            public boolean isHasProxy() {
                return hasProxy;
            }

            //设置是否拥有委托
            public void setHasProxy(boolean hasProxy) {
                this.hasProxy = hasProxy;
            }

            //获取委托ID
            public int getProxyId() {
                return proxyId;
            }

            //设置委托ID
            public void setProxyId(int proxyId) {
                this.proxyId = proxyId;
            }

            //获取委托价格
            public long getPrice() {
                return price;
            }

            //设置委托价格
            public void setPrice(long price) {
                this.price = price;
            }

            //获取次数
            public long getBidTimes() {
                return bidTimes;
            }

            //设置次数
            public void setBidTimes(long bidTimes) {
                this.bidTimes = bidTimes;
            }

            //可撤销？
            public boolean isCancelable() {
                return cancelable;
            }

            //设置是否可撤销
            public void setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
            }
        }
    }
}
