/*
 * Pairs two counts and a percentage text with a user record from the shared library. The
 * percentage getter turns null into "0%". The user getter returns null as stored, so callers must
 * check it before reading user details.
 */
package com.prirara.greatlearning.entity;

import com.prirara.lib_commom.entity.UserInfoBean;

public class UserGetBean {

    public String percentage;
    public int solve;
    public int total;
    public UserInfoBean.UserBean user;

    public String getPercentage() {
        return percentage == null ? "0%" : percentage;
    }

    public int getSolve() {
        return solve;
    }

    public int getTotal() {
        return total;
    }

    public UserInfoBean.UserBean getUser() {
        return user;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setSolve(int solve) {
        this.solve = solve;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserInfoBean.UserBean user) {
        this.user = user;
    }

}
