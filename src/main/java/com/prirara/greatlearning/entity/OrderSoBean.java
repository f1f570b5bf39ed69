/*
 * Holds a socket message's type and orderId. The getters return an empty string when a field is
 * missing.
 */
package com.prirara.greatlearning.entity;

/**
 * Grab result pushed on the order socket, e.g. {"type":"success","orderId":"..."}.
 */
public class OrderSoBean {

    public String type;
    public String orderId;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }
}
