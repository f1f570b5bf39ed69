/*
 * Message object carrying an int event code and a string-keyed map of extra values, with a fixed
 * set of named codes that senders and receivers compare against. A sender builds one with the code
 * constructor and chains put calls. A receiver checks getEvent and reads values back with get,
 * casting each to the type that was stored.
 */
package com.prirara.lib_commom.entity;

import java.util.HashMap;
import java.util.Map;

public class MsgEvent {
    /**
     * Starts as an empty HashMap, so put works at once; null keys and values are allowed, and get
     * returns null both for a missing key and for a stored null.
     */
    public Map<String,Object> map =new HashMap<>();
    /**
     * All 64 codes below are distinct, so they can serve as case labels in one switch; a new code
     * must not reuse a value already listed.
     */
    public static final int EVENT_REGISTER=0xffa100;
    public static final int EVENT_LOGIN=0xffa101;
    public static final int EVENT_TEST=0xffa102;
    public static final int EVENT_HIDE_POPUP=0xffa152;
    public static final int EVENT_REFRESH_MINE=0xffa153;
    public static final int EVENT_UNFULLSCREEN=0xffa154;
    public static final int EVENT_GET_RECENT=0xffa155;
    public static final int EVENT_RECENT=0xffa156;
    public static final int EVENT_GET_RECENT_F=0xffa157;
    public static final int EVENT_RECENT_F=0xffa158;
    public static final int EVENT_ONLINE_STATE=0xffa151;
    public static final int EVENT_SEND_TEAM_MESSAGE = 0xffa137;
    public static final int EVENT_GRAB_REGET = 0xffa163;



    public static final int EVENT_KEY_WORDS_GET=0xffa112;
    public static final int EVENT_LISTENS_GET=0xffa113;
    public static final int EVENT_SHARING_NEW_COMMENTED=0xffa110;
    public static final int EVENT_SHARING_HOT_COMMENTED=0xffa111;
    public static final int EVENT_QUICK_GET=0xffa114;
    public static final int EVENT_ORDER_INFO_GET=0xffa115;
    public static final int EVENT_ORDER_INFO_REGET=0xffa121;
    public static final int EVENT_SEND_MESSAGE=0xffa116;
    public static final int EVENT_TRANSFER_REQUEST=0xffa117;
    public static final int EVENT_APPEAL_REQUEST=0xffa119;
    public static final int EVENT_UNAPPEAL_REQUEST=0xffa120;
    public static final int EVENT_ENDING_CONSULTATION=0xffa118;
    public static final int EVENT_TEAM_LIST_REGET=0xffa122;
    public static final int EVENT_QUICK_REPLY_CHANGED=0xffa126;
    public static final int EVENT_QUICK_COLLECT_CHANGED=0xffa127;
    public static final int EVENT_REQUEST_USER=0xffa128;
    public static final int EVENT_STATISTICS=0xffa129;
    public static final int EVENT_WX_INFO=0xffa140;
    public static final int EVENT_UPDATE_WX=0xffa141;
    public static final int EVENT_BALANCE=0xffa142;
    public static final int EVENT_BALANCE_UPDATE=0xffa143;
    public static final int EVENT_UNREAD_COUNT=0xffa144;
    public static final int EVENT_UNREAD_TRANS=0xffa145;
    public static final int EVENT_CONSUL_COUNT=0xffa146;
    public static final int EVENT_REFRESH_GROUP=0xffa147;
    public static final int EVENT_MYGROUP_UNREAD=0xffa148;
    public static final int EVENT_INTENT_ENTER_GROUP=0xffa150;
    public static final int EVENT_INTENT_ENTER_ORDER=0xffa149;
    public static final int EVENT_START_TRANSORDER=0xffa161;
    public static final int EVENT_GET_TANSORDER=0xffa160;

    public static final int EVENT_REFRESH_MAIN=0xffa162;
    public static final int EVENT_SEND_TEAM_MESSAGE_GET=0xffa159;

    public static final int EVENT_CASE_REFRESH=0xffa104;
    public static final int EVENT_LIST_FINISH=0xffa103;
    public static final int EVENT_CUSTOM_SYSTEM_MESSAGE=0xffa138;
    public static final int EVENT_MESSAGE_INCOMING=0xffa139;
    public static final int EVENT_BOTTOM_TAB_SHADOW=0xffa105;
    public static final int EVENT_COLLECT_COMMENTED=0xffa136;
    public static final int EVENT_CHAT_BACK_PRESSED=0xffa123;
    public static final int EVENT_SHARING_NEW_SEARCH=0xffa106;
    public static final int EVENT_SHARING_NEW_COLLECT_CURRENT=0xffa130;
    public static final int EVENT_SHARING_HOT_COLLECT_CURRENT=0xffa131;
    public static final int EVENT_MY_COLLECT_COLLECT_CURRENT=0xffa134;
    public static final int EVENT_MY_COLLECT_LIKE_CURRENT=0xffa135;
    public static final int EVENT_SHARING_NEW_LIKE_CURRENT=0xffa132;
    public static final int EVENT_SHARING_HOT_LIKE_CURRENT=0xffa133;
    public static final int EVENT_SHARING_HOT_SEARCH=0xffa107;
    public static final int EVENT_START_AUTO_REFRESH=0xffa108;
    public static final int EVENT_STOP_AUTO_REFRESH=0xffa109;

    public static final int EVENT_COURSE=0xffa124;

    public static final int EVENT_QUICK_SEND=0xffa125;

    /**
     * Stays 0 with the no-argument constructor, and no named code has that value.
     */
    public int event;

    public MsgEvent() {
    }

    /**
     * Values come back as Object; the caller must cast to the stored type, and a wrong cast throws
     * ClassCastException.
     */
    public Object get(String key){
        return map.get(key);
    }

    public int getEvent() {
        return event;
    }

    /**
     * Returns the live map, not a copy, so changes made through it show in get.
     */
    public Map<String, Object> getMap() {
        return map;
    }

    /**
     * Returns this so calls chain, e.g. new MsgEvent(MsgEvent.EVENT_LOGIN).put(k, v).put(k2, v2);
     * an existing key is overwritten.
     */
    public MsgEvent put(String key,Object o){
        map.put(key,o);
        return this;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    /**
     * Replaces the map outright; passing null makes later get and put calls throw
     * NullPointerException.
     */
    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public MsgEvent(int event) {
        this.event = event;
    }
}
