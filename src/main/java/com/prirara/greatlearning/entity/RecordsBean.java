/*
 * Holds one record as a flat set of public fields, with a nested AppealBean for appeal details.
 * Most String getters replace a null field with a fixed default ("", "0", "0.0" or "0%"), while a
 * few return the raw value. getInformation turns a JSON string field into a comma-joined readable
 * summary using Gson. Both classes travel through an Android Parcel. writeToParcel and the
 * matching Parcel constructor must visit the fields in the same order and with the same types, and
 * CREATOR connects the two.
 */
package com.prirara.greatlearning.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.util.JsonUtil;
import com.prirara.lib_commom.entity.BaseSelectBean;
import com.prirara.lib_commom.entity.UserInfoBean;

/**
 * Fields are public, so code may read or assign them without going through the getters. A field
 * that is set to null directly still gets its default from whichever getter covers it.
 */
public class RecordsBean extends BaseSelectBean implements Parcelable {

    /**
     * 通话记录，工单信息对象
     */
    public String id;//工单id
    public String updateTime;
    public String createTime;
    public String status;//留言工单状态
    public String content;//留言内容
    public String intro;
    public int versions;
    public String problemType;//问题类别
    public String userId;//用户id
    public String name;//用户昵称
    public String avatar;
    public String information;//学习信息
    public int total;
    public int completedTotal;
    public String completedPercentage;
    public String teamAvatar;
    public String offLine;
    public String solve;//是否解决
    public String transfer;//是否转发
    public String leftover;//是否剩余

    public String startTime;
    public String endTime;
    public String sn;
    public String frequency;
    public String amount;
    /**
     * Defaults to false and is the first value written to the parcel, encoded as a single byte.
     */
    public boolean isSimple = false;
    /**
     * Parcelled with writeSerializable, so this bean type must implement Serializable; the same
     * holds for counselors.
     */
    public UserInfoBean.UserBean user;
    public String counselor;//咨询师id
    public UserInfoBean.UserBean counselors;
    public String keyWordCount;//敏感词汇
    public String replytime;
    public String chat;
    public String totalPoints;
    public String respondPoints;
    public String qualityScore;
    public String teamId;
    public String teamName;
    public boolean userExist;
    public String phone;
    public String team;
    public String introduction;//介绍
    /**
     * getReferrer maps null to "0", so a missing value reads the same as the no-referrer case.
     */
    public String referrer;//是否有人引荐 1 有  0 没有
    public String score;//评分
    public String latestNewsTime;//最后新提
    public String send;
    public boolean isPause = false;
    /**
     * Zero until set; it travels through the parcel as a long, right after the isPause byte.
     */
    public long lastest = 0;
    public String shortContent;
    public String latestNewsMsg; //最后新讯
    public String response; // 回复信息
    public String type; // 信息回话窗口关闭的类型
    public String useNumber; // 是否提现

    /**
     * May be null. In that case writeParcelable records only a null marker and readParcelable
     * yields null, so the round trip keeps the absence.
     */
    public AppealBean appealBean; // 申诉详情对象

    public String consultingReport; // 辅导报告
    public String collect; // 收藏数量
    public int likenum; // 赞数量
    public int reply; // 评论数量
    /**
     * Kept as an int flag rather than a boolean and parcelled with writeInt, so values other than
     * 1 and 0 survive a round trip unchanged.
     */
    public int isCollect; // 是否收藏帖子的 1 收藏 0 未收藏
    public int isLike; // 是否点赞此帖 1 已赞 0 未赞
    public String ordersId; // 帖子id
    public String title; // 帖子标题
    public boolean haveRead;
    public int remove;

    // 申诉信息对象
    public static class AppealBean implements Parcelable {
        public String id; // 申诉id
        public String updateTime;
        public String createTime;
        public String claimant; // 申诉人id
        public String phone; // 申诉人电话
        public String name; // 申诉人名称
        public String counselor; // 被申诉人名称
        public String orderId; // 工单id
        public String orders; // 工单编号
        public String solve;
        public String state;
        public String handler; // 处理人


        public String getClaimant() {
            return claimant;
        }

        public String getCounselor() {
            return counselor;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHandler() {
            return handler;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrders() {
            return orders;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The only getter in AppealBean that maps null to ""; the others return the field as is,
         * including null.
         */
        public String getSolve() {
            return null == solve ? "" : solve;
        }

        public String getState() {
            return state;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setClaimant(String claimant) {
            this.claimant = claimant;
        }

        public void setCounselor(String counselor) {
            this.counselor = counselor;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHandler(String handler) {
            this.handler = handler;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSolve(String solve) {
            this.solve = solve;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.updateTime);
            dest.writeString(this.createTime);
            dest.writeString(this.claimant);
            dest.writeString(this.phone);
            dest.writeString(this.name);
            dest.writeString(this.counselor);
            dest.writeString(this.orderId);
            dest.writeString(this.orders);
            dest.writeString(this.solve);
            dest.writeString(this.state);
            dest.writeString(this.handler);
        }

        public AppealBean() {
        }

        /**
         * Reads the twelve strings back in exactly the order writeToParcel wrote them; a null that
         * was written reads back as null.
         */
        public AppealBean(Parcel in) {
            this.id = in.readString();
            this.updateTime = in.readString();
            this.createTime = in.readString();
            this.claimant = in.readString();
            this.phone = in.readString();
            this.name = in.readString();
            this.counselor = in.readString();
            this.orderId = in.readString();
            this.orders = in.readString();
            this.solve = in.readString();
            this.state = in.readString();
            this.handler = in.readString();
        }

        /**
         * Android looks up this static field to rebuild instances. createFromParcel delegates to
         * the Parcel constructor, and newArray only allocates an empty array of the requested
         * size.
         */
        public static final Creator<AppealBean> CREATOR = new Creator<AppealBean>() {
            @Override
            public AppealBean createFromParcel(Parcel source) {
                return new AppealBean(source);
            }

            @Override
            public AppealBean[] newArray(int size) {
                return new AppealBean[size];
            }
        };
    }

    public String getAmount() {
        // When null, yields "0" rather than the "" used by most text getters here.
        return null == amount ? "0" : amount;
    }

    public AppealBean getAppealBean() {
        return appealBean;
    }

    public String getAvatar() {
        return null == avatar ? "" : avatar;
    }

    public String getChat() {
        return chat;
    }

    public String getCollect() {
        // collect is a String count, so its default "0" is text, whereas likenum and reply are
        // ints that start at 0 by Java field initialization.
        return null == collect ? "0" : collect;
    }

    public String getCompletedPercentage() {
        // Null becomes "0%", already shaped as a percentage; a non-null value is returned exactly
        // as stored, with no formatting applied.
        return null == completedPercentage ? "0%" : completedPercentage;
    }

    public int getCompletedTotal() {
        return completedTotal;
    }

    public String getConsultingReport() {
        return null == consultingReport ? "" : consultingReport;
    }

    public String getContent() {
        return null == content ? "" : content;
    }

    /**
     * Returns counselor unguarded, so it may be null, unlike guarded getters such as getUserId.
     */
    public String getCounselor() {

        return counselor;
    }

    public UserInfoBean.UserBean getCounselors() {
        return counselors;
    }

    public String getCreateTime() {
        return null == createTime ? "" : createTime;
    }

    public String getEndTime() {
        return null == endTime ? "" : endTime;
    }

    public String getFrequency() {
        return null == frequency ? "" : frequency;
    }

    /**
     * A null id reads as "", so an unset record id cannot be told apart from an empty one.
     */
    public String getId() {
        return null == id ? "" : id;
    }

    // 将学习信息的 JSON 转为可读文本，无法解析时返回空串
    public String getInformation() {
        // A missing value yields "" without touching Gson.
        if (null == information) {
            return "";
        } else if (information.equals("[]")) {
            return "";
        } else if (JsonUtil.getInstance().validate(information)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass supplies WxInfoBean as the target type, and Gson
            // maps matching JSON keys onto that object's fields.
            WxInfoBean wxInfoBean = gson.fromJson(information, new TypeToken<WxInfoBean>() {
            }.getType());
            String info = "";
            if (!wxInfoBean.getMarriage().isEmpty()) {
                info += "婚姻状况:" + wxInfoBean.getMarriage() + ",";
            }
            if (!wxInfoBean.getIdentity().isEmpty()) {
                info += "我是:" + wxInfoBean.getIdentity() + ",";
            }
            if (!wxInfoBean.getChildSex().isEmpty()) {
                info += "孩子性别:" + wxInfoBean.getChildSex() + ",";
            }
            // Child age is appended last and without a trailing comma. It is left out both when
            // empty and when it equals "0", so an age of 0 never shows.
            if (!wxInfoBean.getChildAge().isEmpty() && !wxInfoBean.getChildAge().equals("0")) {
                info += "孩子年龄:" + wxInfoBean.getChildAge();
            }

            // When nothing was appended, control falls through to return "". Example: marriage
            // "married" and identity "mother", with child sex and age empty, build
            // "婚姻状况:married,我是:mother,", and the trailing comma is then cut.
            if (!info.isEmpty()) {
                // Only a comma after one of the first three parts needs trimming. When child age
                // was appended, the string already ends with the age and is returned unchanged.
                if (info.endsWith(",")) {
                    info = info.substring(0, info.length() - 1);
                }
                return info;
            }
        }

        // Reached when validation rejects the string or when every part was empty.
        return "";
    }

    public String getIntro() {
        return null == intro ? "" : intro;
    }

    public String getIntroduction() {
        return null == introduction ? "" : introduction;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getKeyWordCount() {
        return keyWordCount;
    }

    public long getLastest() {
        return lastest;
    }

    public String getLatestNewsMsg() {
        return latestNewsMsg == null ? "" : latestNewsMsg;
    }

    public String getLatestNewsTime() {
        return latestNewsTime == null ? "" : latestNewsTime;
    }

    public String getLeftover() {
        return null == leftover ? "" : leftover;
    }

    public int getLikenum() {
        return likenum;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    /**
     * Returns true only when offLine is exactly "ON", case-sensitive, so "on" or "" yield false. A
     * null field is first replaced by "", which means calling this getter changes the stored
     * value, and a later writeToParcel then writes "" instead of null.
     */
    public boolean getOffLine() {
        if (null == offLine) {
            offLine = "";
        }
        return !offLine.isEmpty() && offLine.equals("ON");
    }

    public String getOrdersId() {
        return ordersId == null ? "" : ordersId;
    }

    public String getPhone() {
        return null == phone ? "" : phone;
    }

    public String getProblemType() {
        return null == problemType ? "" : problemType;
    }

    /**
     * The score-style getters (qualityScore, respondPoints, totalPoints, score) default to "0.0"
     * when null, while ReportBean's same-named getters default to "".
     */
    public String getQualityScore() {
        return null == qualityScore ? "0.0" : qualityScore;
    }

    public String getReferrer() {
        return referrer == null ? "0" : referrer;
    }

    public int getRemove() {
        return remove;
    }

    public int getReply() {
        return reply;
    }

    public String getReplytime() {
        return replytime;
    }

    public String getRespondPoints() {
        return null == respondPoints ? "0.0" : respondPoints;
    }

    public String getResponse() {
        return null == response ? "" : response;
    }

    public String getScore() {
        return score == null ? "0.0" : score;
    }

    public String getSend() {
        return send == null ? "" : send;
    }

    public String getShortContent() {
        return shortContent;
    }

    public String getSn() {
        return sn;
    }

    public String getSolve() {
        return solve == null ? "" : solve;
    }

    public String getStartTime() {
        return null == startTime ? "" : startTime;
    }

    public String getStatus() {
        return null == status ? "" : status;
    }

    /**
     * team falls back to "0" rather than "", so an absent team reads as the same text as a team
     * value of 0.
     */
    public String getTeam() {
        return team == null ? "0" : team;
    }

    public String getTeamAvatar() {
        return teamAvatar == null ? "" : teamAvatar;
    }

    public String getTeamId() {
        return null == teamId ? "" : teamId;
    }

    /**
     * Returned unguarded and may be null, unlike getTeamId and getTeamAvatar.
     */
    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public int getTotal() {
        return total;
    }

    public String getTotalPoints() {
        return null == totalPoints ? "0.0" : totalPoints;
    }

    public String getTransfer() {
        return null == transfer ? "" : transfer;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * Unlike getCreateTime, this returns updateTime as is, so null can reach the caller.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseNumber() {
        return useNumber;
    }

    public UserInfoBean.UserBean getUser() {
        return user;
    }

    public String getUserId() {
        return null == userId ? "" : userId;
    }

    public int getVersions() {
        return versions;
    }

    public boolean isHaveRead() {
        return haveRead;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isSimple() {
        return isSimple;
    }

    public boolean isUserExist() {
        return userExist;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAppealBean(AppealBean appealBean) {
        this.appealBean = appealBean;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setCompletedPercentage(String completedPercentage) {
        this.completedPercentage = completedPercentage;
    }

    public void setCompletedTotal(int completedTotal) {
        this.completedTotal = completedTotal;
    }

    public void setConsultingReport(String consultingReport) {
        this.consultingReport = consultingReport;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCounselor(String counselor) {
        this.counselor = counselor;
    }

    public void setCounselors(UserInfoBean.UserBean counselors) {
        this.counselors = counselors;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setHaveRead(boolean haveRead) {
        this.haveRead = haveRead;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setKeyWordCount(String keyWordCount) {
        this.keyWordCount = keyWordCount;
    }

    public void setLastest(long lastest) {
        this.lastest = lastest;
    }

    public void setLatestNewsMsg(String latestNewsMsg) {
        this.latestNewsMsg = latestNewsMsg;
    }

    public void setLatestNewsTime(String latestNewsTime) {
        this.latestNewsTime = latestNewsTime;
    }

    public void setLeftover(String leftover) {
        this.leftover = leftover;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffLine(String offLine) {
        // Stores the raw text; getOffLine later reduces it to a boolean that is true only for
        // "ON".
        this.offLine = offLine;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setQualityScore(String qualityScore) {
        this.qualityScore = qualityScore;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setRemove(int remove) {
        this.remove = remove;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setReplytime(String replytime) {
        this.replytime = replytime;
    }

    public void setRespondPoints(String respondPoints) {
        this.respondPoints = respondPoints;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    public void setSimple(boolean simple) {
        isSimple = simple;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSolve(String solve) {
        this.solve = solve;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTeamAvatar(String teamAvatar) {
        this.teamAvatar = teamAvatar;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseNumber(String useNumber) {
        this.useNumber = useNumber;
    }

    public void setUser(UserInfoBean.UserBean user) {
        this.user = user;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserExist(boolean userExist) {
        this.userExist = userExist;
    }

    public void setVersions(int versions) {
        this.versions = versions;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors, including none from the nested
        // AppealBean.
        return 0;
    }

    public RecordsBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isSimple leads the stream although it is declared far down the class; the reader follows
        // the order of this method, not declaration order.
        dest.writeByte(this.isSimple ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.status);
        dest.writeString(this.content);
        dest.writeString(this.intro);
        dest.writeInt(this.versions);
        dest.writeString(this.problemType);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.information);
        dest.writeInt(this.total);
        dest.writeInt(this.completedTotal);
        dest.writeString(this.completedPercentage);
        dest.writeString(this.teamAvatar);
        dest.writeString(this.offLine);
        dest.writeString(this.solve);
        dest.writeString(this.transfer);
        dest.writeString(this.leftover);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.sn);
        dest.writeString(this.frequency);
        dest.writeString(this.amount);
        // writeSerializable stores the user bean through Java serialization; a null user is
        // allowed and reads back as null.
        dest.writeSerializable(this.user);
        dest.writeString(this.counselor);
        dest.writeSerializable(this.counselors);
        dest.writeString(this.keyWordCount);
        dest.writeString(this.replytime);
        dest.writeString(this.chat);
        dest.writeString(this.totalPoints);
        dest.writeString(this.respondPoints);
        dest.writeString(this.qualityScore);
        dest.writeString(this.teamId);
        dest.writeString(this.teamName);
        dest.writeByte(this.userExist ? (byte) 1 : (byte) 0);
        dest.writeString(this.phone);
        dest.writeString(this.team);
        dest.writeString(this.introduction);
        dest.writeString(this.referrer);
        dest.writeString(this.score);
        dest.writeString(this.latestNewsTime);
        dest.writeString(this.send);
        dest.writeByte(this.isPause ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastest);
        dest.writeString(this.shortContent);
        dest.writeString(this.latestNewsMsg);
        dest.writeString(this.response);
        dest.writeString(this.type);
        dest.writeString(this.useNumber);
        // The nested appeal is written with its class name ahead of its fields, and the same flags
        // are passed through. A null appeal writes only a null marker.
        dest.writeParcelable(this.appealBean, flags);
        dest.writeString(this.consultingReport);
        dest.writeString(this.collect);
        dest.writeInt(this.likenum);
        dest.writeInt(this.reply);
        dest.writeInt(this.isCollect);
        dest.writeInt(this.isLike);
        dest.writeString(this.ordersId);
        dest.writeString(this.title);
        dest.writeByte(this.haveRead ? (byte) 1 : (byte) 0);
        dest.writeInt(this.remove);
    }

    /**
     * Rebuilds the object by reading values in the exact order and type that writeToParcel used.
     * Reading an int where a string was written, for example, desynchronizes every later field.
     */
    public RecordsBean(Parcel in) {
        // Any byte other than 0 becomes true; writeToParcel only ever writes 1 or 0.
        this.isSimple = in.readByte() != 0;
        this.id = in.readString();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.status = in.readString();
        this.content = in.readString();
        this.intro = in.readString();
        this.versions = in.readInt();
        this.problemType = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.information = in.readString();
        this.total = in.readInt();
        this.completedTotal = in.readInt();
        this.completedPercentage = in.readString();
        this.teamAvatar = in.readString();
        this.offLine = in.readString();
        this.solve = in.readString();
        this.transfer = in.readString();
        this.leftover = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.sn = in.readString();
        this.frequency = in.readString();
        this.amount = in.readString();
        // readSerializable returns a Serializable, so the cast restores the bean type; a stored
        // null comes back as null.
        this.user = (UserInfoBean.UserBean) in.readSerializable();
        this.counselor = in.readString();
        this.counselors = (UserInfoBean.UserBean) in.readSerializable();
        this.keyWordCount = in.readString();
        this.replytime = in.readString();
        this.chat = in.readString();
        this.totalPoints = in.readString();
        this.respondPoints = in.readString();
        this.qualityScore = in.readString();
        this.teamId = in.readString();
        this.teamName = in.readString();
        this.userExist = in.readByte() != 0;
        this.phone = in.readString();
        this.team = in.readString();
        this.introduction = in.readString();
        this.referrer = in.readString();
        this.score = in.readString();
        this.latestNewsTime = in.readString();
        this.send = in.readString();
        this.isPause = in.readByte() != 0;
        this.lastest = in.readLong();
        this.shortContent = in.readString();
        this.latestNewsMsg = in.readString();
        this.response = in.readString();
        this.type = in.readString();
        this.useNumber = in.readString();
        // AppealBean's class loader is used to resolve the class named in the stream and find its
        // CREATOR.
        this.appealBean = in.readParcelable(AppealBean.class.getClassLoader());
        this.consultingReport = in.readString();
        this.collect = in.readString();
        this.likenum = in.readInt();
        this.reply = in.readInt();
        this.isCollect = in.readInt();
        this.isLike = in.readInt();
        this.ordersId = in.readString();
        this.title = in.readString();
        this.haveRead = in.readByte() != 0;
        this.remove = in.readInt();
    }

    /**
     * Android finds this static field by its exact name when unparcelling. createFromParcel hands
     * the Parcel to the constructor above, and newArray only allocates an empty array.
     */
    public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
        @Override
        public RecordsBean createFromParcel(Parcel source) {
            return new RecordsBean(source);
        }

        @Override
        public RecordsBean[] newArray(int size) {
            return new RecordsBean[size];
        }
    };
}
