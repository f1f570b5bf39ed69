/*
 * Contract for types that can present themselves as a MultipleFileBean.
 */
package com.prirara.lib_commom.entity;

public interface MultipleFileIm {
    MultipleFileBean getMultipleFileBean();
}
