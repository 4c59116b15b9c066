package com.galbeto.auction.ui.activity.kefu;

import com.galbeto.auction.model.HuanxinOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the order card sent with the first customer-service message: the item's title, name,
 * price, description and image, under the "order" key.
 */
public class OrderMessageHelper {

    public static JSONObject createOrderContent(HuanxinOrderInfo info) {
        JSONObject order = new JSONObject();
        try {
            order.put("title", info.getTitle());
            order.put("order_title", info.getName());
            order.put("price", info.getPrice());
            order.put("desc", info.getDesc());
            order.put("img_url", info.getImgUrl());
            return new JSONObject().put("order", order);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
