/*
 * A plain id and name pair for wheel rows. The getters return the fields as stored, null included.
 */
package com.prirara.greatlearning.entity.base;

/**
 * What a wheel row shows: an id and a display name.
 */
public class WheelBean {

    public String id;
    public String name;

    public WheelBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
