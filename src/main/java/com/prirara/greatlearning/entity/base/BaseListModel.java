/*
 * Generic response wrapper whose body is a list of items, plus the inherited code and msg.
 */
package com.prirara.greatlearning.entity.base;

import java.util.List;

public class BaseListModel<T> extends BaseModel {
    public List<T> body;

}
