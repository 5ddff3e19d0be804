/*
 * Serializable record for one message-board feed entry, whose fields Gson can map from JSON. Its
 * kind is an Integer code set at construction, while the message id, content and media URLs are
 * filled in afterwards through setters.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageBoardFeedItem implements Serializable {

    /**
     * Only type carries an explicit JSON key. The other fields fall back to Gson's default, which
     * is their own field names, such as "msgImgUrl".
     */
    @SerializedName("type")
    private Integer type;
    private Integer msgId;
    private Integer msgContent;
    private String msgAudioUrl;
    private String msgImgUrl;
    private String msgMediaUrl;
    private String msgMediaImgUrl;


    /**
     * The int argument is autoboxed, so type is non-null after construction. setType can still
     * store null later.
     */
    public MessageBoardFeedItem(int type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public Integer getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(Integer msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgAudioUrl() {
        return msgAudioUrl;
    }

    public void setMsgAudioUrl(String msgAudioUrl) {
        this.msgAudioUrl = msgAudioUrl;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public void setMsgImgUrl(String msgImgUrl) {
        this.msgImgUrl = msgImgUrl;
    }

    public String getMsgMediaUrl() {
        return msgMediaUrl;
    }

    public void setMsgMediaUrl(String msgMediaUrl) {
        this.msgMediaUrl = msgMediaUrl;
    }

    public String getMsgMediaImgUrl() {
        return msgMediaImgUrl;
    }

    public void setMsgMediaImgUrl(String msgMediaImgUrl) {
        this.msgMediaImgUrl = msgMediaImgUrl;
    }
}
