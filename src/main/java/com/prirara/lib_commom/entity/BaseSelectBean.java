/*
 * A selection flag for list items, public and with accessors; SelectHelper sets it across a whole
 * list, and a new bean starts unselected.
 */
package com.prirara.lib_commom.entity;

import java.io.Serializable;

/**
 * A list item that can be selected. Serializable, so beans holding it can be stored by
 * SharedPrefUtil.putEntity.
 */
public class BaseSelectBean implements Serializable {
    public boolean select;

    public BaseSelectBean() {
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
