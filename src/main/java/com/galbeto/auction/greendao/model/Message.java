package com.galbeto.auction.greendao.model;

/**
 * One stored notification: its kind (type 0 trade, 1 system, 2 auction; typeId the detail, 20
 * authentication), texts, the order or auction it is about, the id of its push notification, and
 * whether the user has read it.
 */
public class Message {

    private Long id;
    private int type;
    private int typeId;
    private String title;
    private String content;
    private String createTime;
    private String orderNo;
    private String auctionId;
    private int notificationId;
    private boolean isRead;

    public Message(Long id, int type, int typeId, String title, String content, String createTime,
                   String orderNo, String auctionId, int notificationId, boolean isRead) {
        this.id = id;
        this.type = type;
        this.typeId = typeId;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
        this.orderNo = orderNo;
        this.auctionId = auctionId;
        this.notificationId = notificationId;
        this.isRead = isRead;
    }

    /** Row id in the message store; null until stored. */
    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
