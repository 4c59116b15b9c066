/*
 * A value of five Strings set once in the constructor; with no setters, a changed field needs a
 * new instance.
 */
package com.galbeto.auction.model;

import java.io.Serializable;

/**
 * Auction item sent to customer service as an order message; passed through a Bundle.
 */
public class HuanxinOrderInfo implements Serializable {
    /**
     * A fixed stream id: changing it makes forms of this class serialized earlier fail to read
     * back.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String title;
    /**
     * A String, so the caller formats the price before building the object.
     */
    private String price;
    private String desc;
    private String imgUrl;

    public HuanxinOrderInfo(String name, String title, String price, String desc, String imgUrl) {
        this.name = name;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
