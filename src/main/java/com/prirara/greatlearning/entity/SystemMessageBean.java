/*
 * Holds a notification's type and msg, with empty strings in place of missing fields.
 */
package com.prirara.greatlearning.entity;

/**
 * JSON body of system and custom IM notifications: {"type":..,"msg":..}.
 */
public class SystemMessageBean {

    public String type;
    public String msg;

    public String getType() {
        return type == null ? "" : type;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
