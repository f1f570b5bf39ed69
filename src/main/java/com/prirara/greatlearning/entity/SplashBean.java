/*
 * The url getter returns an empty string for null, and duration stays 0 when absent.
 */
package com.prirara.greatlearning.entity;

/**
 * Launch screen: an image url and how many seconds it stays.
 */
public class SplashBean {

    public String url;
    public int duration;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public int getDuration() {
        return duration;
    }
}
