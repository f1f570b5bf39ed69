/*
 * Holds one wheel entry: an int id and a name, both fixed at construction and read through
 * getters.
 */
package com.prirara.greatlearning.widget.wheel.common;

/**
 * One row of SimpleWheelAdapter: an image (drawable resource id) and a name.
 */
public class WheelData {
    private int id;
    private String name;

    public WheelData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
