/*
 * Holds a set of string, int and boolean values with plain getters and setters, and no defaults or
 * checks. Every getter returns the field exactly as stored, so unset strings read as null and
 * unset numbers as zero.
 */
package com.prirara.greatlearning.entity;

public class TestBean {

    public String ext;
    public boolean force_upload;
    public int h;
    public String md5;
    public String name;
    public String sen;
    public int size;
    public String url;
    public int w;

    public String getExt() {
        return ext;
    }

    public int getH() {
        return h;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public String getSen() {
        return sen;
    }

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    /**
     * The boolean accessor uses the is prefix and keeps the underscore of the field name. The bean
     * property it exposes is therefore force_upload rather than a camel-case name.
     */
    public boolean isForce_upload() {
        return force_upload;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setForce_upload(boolean force_upload) {
        this.force_upload = force_upload;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSen(String sen) {
        this.sen = sen;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }
}
