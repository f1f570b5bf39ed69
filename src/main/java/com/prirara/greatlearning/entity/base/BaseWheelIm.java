/*
 * Contract for items that can supply a WheelBean; DialogHelper fills lists of these.
 */
package com.prirara.greatlearning.entity.base;

public interface BaseWheelIm {
    WheelBean getWheelBean();
}
