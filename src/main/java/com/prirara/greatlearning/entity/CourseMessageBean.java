/*
 * Wraps a MsgBean together with an int type. The wrapper and MsgBean each have their own type
 * field, and the two are set independently.
 */
package com.prirara.greatlearning.entity;

public class CourseMessageBean {

    /**
     * Has no default: getMsg returns null until setMsg is called, so a caller of
     * getMsg().getName() needs a null check first.
     */
    public MsgBean msg;
    public int type;

    public MsgBean getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only getName substitutes an empty string for null. getDomain, getImage and getPath return
     * the field as stored, so they may return null.
     */
    public static class MsgBean {

        public String domain;
        public String image;
        public String name;
        public String path;
        public int type;

        public String getDomain() {
            return domain;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPath() {
            return path;
        }

        public int getType() {
            return type;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
