/*
 * Holds one team entry as seven string fields with getters and setters. Every getter except the
 * team-id one maps a null field to an empty string, so callers can show or compare those values
 * without null checks.
 */
package com.prirara.greatlearning.entity;

public class TeamBean {

    public String avatar;
    public String counselorId;
    public String name;
    public String referrerState;
    public String status;
    public String teamId;
    public String type;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public String getCounselorId() {
        return counselorId == null ? "" : counselorId;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getReferrerState() {
        return referrerState == null ? "" : referrerState;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * Unlike the other getters, this returns the field as stored. A missing id comes back as null
     * and must be checked before use as a key or in equals.
     */
    public String getTeamId() {
        return teamId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCounselorId(String counselorId) {
        this.counselorId = counselorId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferrerState(String referrerState) {
        this.referrerState = referrerState;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
