/*
 * Generic response wrapper whose body is a single object, plus the inherited code and msg.
 */
package com.prirara.greatlearning.entity.base;

public class BaseObjectModel<T> extends BaseModel {

    public T body;

}
