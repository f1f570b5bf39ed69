/*
 * Wraps one string-to-string map passed in at construction. When the field is null, the getter
 * returns a fresh empty HashMap that is not stored, so entries put into it are lost.
 */
package com.prirara.greatlearning.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StatusJudgeBean implements Serializable {
    public Map<String, String> statusMap;

    public StatusJudgeBean(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }

    public Map<String, String> getStatusMap() {
        return statusMap == null ? new HashMap<>() : statusMap;
    }

    public void setStatusMap(Map<String, String> statusMap) {
        this.statusMap = statusMap;
    }
}
