/*
 * Holds one chat history message: sender, recipient, timestamps, message ids, an attachment and a
 * raw attach string. It is Serializable, and its nested AttachesBean holds file metadata.
 * getAttach turns the raw attach text into display text and writes that text back into the field.
 * Some getters swap null for "" or a default type. tMembers and tmembers are separate fields;
 * getTMembers and gettMembers both read tMembers.
 */
package com.prirara.greatlearning.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.greatlearning.util.JsonUtil;

import java.io.Serializable;

import org.apache.commons.lang3.StringEscapeUtils;

public class HistoryBean implements Serializable{
     public String attach;
     public String attachStr;
     public AttachesBean attachs;
     public String avatar;
     public String body;
     public String convType;
     public String eventType;
     public String fromAccount;
     public String fromClientType;
     public String fromDeviceId;
     public String fromNick;
     public long msgTimestamp;
     public String msgType;
     public String msgidClient;
     public String msgidServer;
     public String resendFlag;
     public String send;
     public String tMembers;
     public String tmembers;
     public String to;

  /**
   * Turns the stored attach text into display text in three steps. It unescapes Java escape
   * sequences. If the result passes JsonUtil's validation, it parses it with Gson. It keeps the
   * course name when the text contains "type":8, and otherwise keeps the msg content. Text that
   * fails validation is returned unescaped.
   */
  public String getAttach() {
    if(attach==null)
      return "";
    // Overwrites the field itself, so after the first call getAttach and getAttachStr both see the
    // processed value rather than the raw one.
    attach=StringEscapeUtils.unescapeJava(attach);
    if(JsonUtil.getInstance().validate(attach)){
      Gson gson = new Gson();
      // A plain substring test: the JSON must contain "type":8 written with no space after the
      // colon to take this branch.
      if(attach.contains("\"type\":8")){//课程名称
        CourseMessageBean courseMessageBean=gson.fromJson(attach,new TypeToken<CourseMessageBean>(){}.getType());
        attach=courseMessageBean.getMsg().getName();
      }else {//系统消息
        // Any other JSON is read as OrderSetBean. A null bean or a null msg leaves attach as "".
        OrderSetBean orderSetBean=gson.fromJson(attach,new TypeToken<OrderSetBean>(){}.getType());
        if(orderSetBean==null){
          attach ="";
        }else if(orderSetBean.getMsg()==null){
          attach ="";
        }else {
          attach=orderSetBean.getMsg().getContent();
        }
      }
    }

    return attach;
  }

  /**
   * Returns the attach field, not attachStr. Its value depends on whether getAttach has already
   * rewritten the field.
   */
  public String getAttachStr() {
    if(attach==null)
      return "";
    return attach;
  }

  public AttachesBean getAttachs() {
    return attachs;
  }

  public String getAvatar() {
    if(avatar==null)
      return "";
    return avatar;
  }

  public String getBody() {
    if(body==null)
      return "";
    return body;
  }

  public String getConvType() {
    return convType;
  }

  public String getEventType() {
    return eventType;
  }

  public String getFromAccount() {
    if(fromAccount==null)
      return "";
    return fromAccount;
  }

  public String getFromClientType() {
    return fromClientType;
  }

  public String getFromDeviceId() {
    return fromDeviceId;
  }

  public String getFromNick() {
    return fromNick;
  }

  public long getMsgTimestamp() {
    return msgTimestamp;
  }

  /**
   * Treats a missing type as "TEXT".
   */
  public String getMsgType() {
    if(msgType==null)
      return "TEXT";
    return msgType;
  }

  public String getMsgidClient() {
    return msgidClient;
  }

  public String getMsgidServer() {
    return msgidServer;
  }

  public String getResendFlag() {
    return resendFlag;
  }

  public String getSend() {
    if(send==null)
      return "";
    return send;
  }

  public String getTMembers() {
    return tMembers;
  }

  public String getTmembers() {
    return tmembers;
  }

  public String getTo() {
    return to;
  }

  public String gettMembers() {
    return tMembers;
  }

  public void setAttach(String attach) {
    this.attach = attach;
  }

  public void setAttachs(AttachesBean attachs) {
    this.attachs = attachs;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setConvType(String convType) {
    this.convType = convType;
  }

  public void setEventType(String eventType) {
    this.eventType = eventType;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public void setFromClientType(String fromClientType) {
    this.fromClientType = fromClientType;
  }

  public void setFromDeviceId(String fromDeviceId) {
    this.fromDeviceId = fromDeviceId;
  }

  public void setFromNick(String fromNick) {
    this.fromNick = fromNick;
  }

  public void setMsgTimestamp(long msgTimestamp) {
    this.msgTimestamp = msgTimestamp;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public void setMsgidClient(String msgidClient) {
    this.msgidClient = msgidClient;
  }

  public void setMsgidServer(String msgidServer) {
    this.msgidServer = msgidServer;
  }

  public void setResendFlag(String resendFlag) {
    this.resendFlag = resendFlag;
  }

  public void setSend(String send) {
    this.send = send;
  }

  public void setTMembers(String tMembers) {
    this.tMembers = tMembers;
  }

  public void setTmembers(String tmembers) {
    this.tmembers = tmembers;
  }

  public void setTo(String to) {
    this.to = to;
  }

  public void settMembers(String tMembers) {
    this.tMembers = tMembers;
  }

  /**
   * Being a non-static inner class, each instance keeps a reference to its enclosing HistoryBean.
   * Java serialization writes that outer object too, and creating one needs an outer instance.
   */
  public class AttachesBean implements Serializable {
     public String ext;
     /**
      * h and w are stored as ints alongside the file name, extension, md5, size and url.
      */
     public int h;
     public String md5;
     public String name;
     public String sen;
     public int size;
     public String url;
     public int w;
     public boolean force_upload;

    public String getExt() {
      return ext;
    }

    public int getH() {
      return h;
    }

    public String getMd5() {
      return md5;
    }

    public String getName() {
      return name;
    }

    public String getSen() {
      return sen;
    }

    public int getSize() {
      return size;
    }

    public String getUrl() {
      return url;
    }

    public int getW() {
      return w;
    }

    public boolean isForce_upload() {
      return force_upload;
    }

    public void setExt(String ext) {
      this.ext = ext;
    }

    public void setForce_upload(boolean force_upload) {
      this.force_upload = force_upload;
    }

    public void setH(int h) {
      this.h = h;
    }

    public void setMd5(String md5) {
      this.md5 = md5;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setSen(String sen) {
      this.sen = sen;
    }

    public void setSize(int size) {
      this.size = size;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public void setW(int w) {
      this.w = w;
    }
  }
}
