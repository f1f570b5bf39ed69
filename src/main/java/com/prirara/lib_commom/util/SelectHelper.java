/*
 * Sets the select flag on every bean of a list in one call.
 */
package com.prirara.lib_commom.util;

import com.prirara.lib_commom.entity.BaseSelectBean;

import java.util.List;

public class SelectHelper {

    /** Sets every bean of the list selected or not. */
    public static void selectAllSelectBeans(List<? extends BaseSelectBean> list, boolean select) {
        // A null list is left alone; an empty one changes nothing.
        if (list == null) {
            return;
        }
        for (BaseSelectBean bean : list) {
            bean.setSelect(select);
        }
    }
}
