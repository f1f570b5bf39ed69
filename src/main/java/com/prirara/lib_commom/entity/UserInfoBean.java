/*
 * Serializable container for an authorization string and a user record, plus a separate Parcelable
 * holder of four profile strings. UserBean exposes its fields publicly and through getters, and
 * many getters replace null with a default so display code gets a string instead of null. Reading
 * the public fields directly skips those defaults. WxInfoBean moves through a Parcel rather than
 * Java serialization, and UserInfoBean has no field of that type.
 */
package com.prirara.lib_commom.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field changes it and blocks reading data serialized before the change.
 */
public class UserInfoBean implements Serializable {

    /**
     * Kept apart from user.Authorization; setting one leaves the other as it was.
     */
    public String Authorization;
    /**
     * May be null; the outer getters do not default it, so check it before calling its methods.
     */
    public UserBean user;

    public String getAuthorization() {
        return Authorization;
    }

    public UserBean getUser() {
        return user;
    }

    public void setAuthorization(String authorization) {
        Authorization = authorization;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Serializable on its own, so it can be stored or passed without the outer object; the same
     * serialVersionUID rule applies to its fields.
     */
    public static class UserBean implements Serializable {
        /**
         * certificate: 证书
         * avatar: 头像
         * information : 签名
         * idNumber : 身份证
         * im : IM用户名
         * mail : 邮箱
         * sex : 性别
         * type : 类型
         */

        public String code;
        /**
         * This and the following values are kept as raw strings with no parsing or checks, so
         * callers must interpret them.
         */
        public String createTime;
        public String updateTime;
        public String enabled;
        public String register;
        public String remove;

        public String phone;
        public String name;
        public String avatar;
        public String id;
        public String sex;
        public String mail;
        public String introduction;
        public String certificate;
        public String information;
        public String idNumber;
        public String im;
        public String imToken;
        public String type;
        public String Authorization;
        public String offLine;
        public String blocked;
        public String counselor;
        public String mentorId;
        /**
         * The only boolean field here; it is false until set.
         */
        public boolean mentor;
        public String teamId;
        public String white;

        /**
         * Kept as a string; any arithmetic needs the caller to parse it.
         */
        public String balance;

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getRegister() {
            return register;
        }

        public String getRemove() {
            return remove;
        }

        /**
         * A null sex reads as the fixed literal "男", not empty, so an unset value looks the same
         * as that choice.
         */
        public String getSex() {
            return sex!=null?sex:"男";
        }

        public String getMail() {
            return mail;
        }

        /**
         * This and several getters below return "" for null, so an unset value and an empty one
         * look alike to callers.
         */
        public String getIntroduction() {
            return introduction!=null?introduction:"";
        }

        public String getPhone() {
            return phone!=null?phone:"";
        }

        public String getName() {
            return name!=null?name:"";
        }

        /**
         * Returns the field as is and may be null, unlike the defaulted getters around it.
         */
        public String getId() {
            return id;
        }

        public String getCertificate() {
            return certificate!=null?certificate:"";
        }

        public String getInformation() {
            return information!=null?information:"";
        }

        public String getAvatar() {
            return avatar!=null?avatar:"";
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getIm() {
            return im;
        }

        /**
         * Null reads as "OFF", so a user with no stored value shows as that state.
         */
        public String getOffLine() {
            return offLine!=null?offLine:"OFF";
        }

        public String getType() {
            return type!=null?type:"";
        }

        /**
         * Belongs to this user record and is independent of the outer object's Authorization.
         */
        public String getAuthorization() {
            return Authorization;
        }

        public String getBlocked() {
            return blocked;
        }

        public String getMentorId() {
            return mentorId!=null?mentorId:"";
        }

        /**
         * Not defaulted; may return null.
         */
        public String getBalance() {
            return balance;
        }

        public String getCounselor() {
            return counselor;
        }

        public boolean isMentor() {
            return mentor;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getWhite() {
            return white;
        }
        public String getImToken() {
            return imToken;
        }

        /**
         * Setters store values unchanged, null included; the defaulting happens only on read.
         */
        public void setCode(String code) {
            this.code = code;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public void setImToken(String imToken) {
            this.imToken = imToken;
        }

        public void setOffLine(String offLine) {
            this.offLine = offLine;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAuthorization(String authorization) {
            Authorization = authorization;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        public void setRemove(String remove) {
            this.remove = remove;
        }

        public void setBlocked(String blocked) {
            this.blocked = blocked;
        }

        public void setMentorId(String mentorId) {
            this.mentorId = mentorId;
        }

        public void setCounselor(String counselor) {
            this.counselor = counselor;
        }

        public void setMentor(boolean mentor) {
            this.mentor = mentor;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setWhite(String white) {
            this.white = white;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
    /**
     * Static nested, so it needs no outer instance; it is Parcelable but not Serializable, so it
     * goes through a Parcel and not Java serialization.
     */
    public static class WxInfoBean implements Parcelable {
        public String identity;
        public String marriage;
        public String childSex;
        public String childAge;

        public WxInfoBean() {
        }

        /**
         * Each getter returns "" for null, which also covers null strings read back from a Parcel.
         */
        public String getChildAge() {
            return childAge==null?"":childAge;
        }

        public String getChildSex() {
            return childSex==null?"":childSex;
        }

        public String getIdentity() {
            return identity==null?"":identity;
        }

        public String getMarriage() {
            return marriage==null?"":marriage;
        }

        public void setChildAge(String childAge) {
            this.childAge = childAge;
        }

        public void setChildSex(String childSex) {
            this.childSex = childSex;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order identity, marriage, childSex, childAge must match the read order in
            // the Parcel constructor; reordering either side swaps values.
            dest.writeString(this.identity);
            dest.writeString(this.marriage);
            dest.writeString(this.childSex);
            dest.writeString(this.childAge);

        }

        /**
         * Parcel.readString returns null for a string written as null, so fields may be null here.
         */
        public WxInfoBean(Parcel in) {
            this.identity = in.readString();
            this.marriage = in.readString();
            this.childSex = in.readString();
            this.childAge = in.readString();
        }

        /**
         * Used by Android to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<WxInfoBean> CREATOR = new Creator<WxInfoBean>() {
            @Override
            public WxInfoBean createFromParcel(Parcel source) {
                return new WxInfoBean(source);
            }

            @Override
            public WxInfoBean[] newArray(int size) {
                return new WxInfoBean[size];
            }
        };
    }
}
