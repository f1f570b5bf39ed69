/*
 * A wheel picker item that holds an id and a name and exposes them through a WheelBean.
 */
package com.prirara.greatlearning.entity;

import com.prirara.greatlearning.entity.base.BaseWheelIm;
import com.prirara.greatlearning.entity.base.WheelBean;

/**
 * Test item for the wheel picker.
 */
public class SingleTestBean implements BaseWheelIm {

    public String id;
    public String name;

    public SingleTestBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public WheelBean getWheelBean() {
        // Each call builds a new WheelBean from the current id and name.
        return new WheelBean(id, name);
    }
}
