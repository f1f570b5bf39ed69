/*
 * A list of guide pages parsed from a reply. The getters turn missing values into empty ones.
 */
package com.prirara.greatlearning.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages: one image url per page, in order.
 */
public class GuideBean {

    public List<PathBean> path;

    /**
     * Null yields an empty list.
     */
    public List<PathBean> getPath() {
        // A new empty list is returned on each call, so adding to it changes nothing stored.
        return path == null ? new ArrayList<>() : path;
    }

    public static class PathBean {
        public String url;

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
