/*
 * Maps an item and its position to a layout id, which also serves as the view type.
 */
package com.prirara.lib_commom.adapter;

/**
 * Picks the layout of each item of a CommonAdapter; the layout id is also the view type.
 */
public interface MultipleType<T> {
    int getLayoutId(T item, int position);
}
