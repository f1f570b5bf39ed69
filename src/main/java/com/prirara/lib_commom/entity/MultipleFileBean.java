/*
 * Plain path-and-local-flag value returned by MultipleFileIm implementations.
 */
package com.prirara.lib_commom.entity;

public class MultipleFileBean {
    public String path;
    public boolean isLocal;

    public MultipleFileBean() {
    }

    public String getPath() {
        return path;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "MultipleFileBean{" +
                "path='" + path + '\'' +
                ", isLocal=" + isLocal +
                '}';
    }

    /**
     * Fields are public and unchecked, so path may be null.
     */
    public MultipleFileBean(String path, boolean isLocal) {
        this.path = path;
        this.isLocal = isLocal;
    }
}
