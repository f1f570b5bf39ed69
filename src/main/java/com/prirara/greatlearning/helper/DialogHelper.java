/*
 * Fills a caller-supplied list with two fixed SingleTestBean entries for dialog use.
 */
package com.prirara.greatlearning.helper;

import com.prirara.greatlearning.entity.SingleTestBean;
import com.prirara.greatlearning.entity.base.BaseWheelIm;

import java.util.List;

/**
 * 对 Dialog 的有效数据进行的 处理
 */

public class DialogHelper {
    /**
     * 假数据列表
     */
    public static List<BaseWheelIm> getCommonData(List<BaseWheelIm> data){
        // Clears the caller's list in place and returns that same instance, so any earlier
        // contents are lost; data must not be null.
        data.clear();
        data.add(new SingleTestBean("0","data1"));
        data.add(new SingleTestBean("1","data2"));
        return data;
    }

}
