/*
 * Plain holder pairing a file path with a flag marking it as local.
 */
package com.prirara.lib_commom.entity;

public class FielBean {
    public String path;
    public boolean isLocal=false;

    public FielBean() {
    }

    public FielBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }
}
