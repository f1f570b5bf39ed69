/*
 * Holds one entry of the upload answer's body list, which Gson fills field by field;
 * BasePresenterImpl.pUpLoadFiel hands the resulting list to the view.
 */
package com.prirara.lib_commom.entity;

/**
 * One uploaded file as the upload answer names it: its id, its path on the resource server and
 * its full address.
 */
public class NetFielBean {
    public String id;
    public String path;
    public String url;

    public NetFielBean() {
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
