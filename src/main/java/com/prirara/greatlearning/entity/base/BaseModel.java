/*
 * Common response header: a numeric code and a message, extended by the body-carrying wrappers.
 */
package com.prirara.greatlearning.entity.base;

public class BaseModel {
    public int code;

    public String msg;
}
