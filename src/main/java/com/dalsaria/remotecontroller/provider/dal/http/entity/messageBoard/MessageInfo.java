/*
 * Holds one message-board message in three forms: Gson fills it from JSON using the SerializedName
 * keys, most fields also carry a rapidorm annotation, and Parcelable lets it be passed between
 * Android components. The Parcel constructor and writeToParcel must stay in step, reading and
 * writing the same seventeen values in the same order. The int type doubles as the MultiItemEntity
 * item type, so a list adapter can tell text, voice, image, video and time entries apart by the
 * TYPE_* constants.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MessageInfo implements Parcelable,MultiItemEntity {

    /**
     * These codes use the same numbers, 0 to 4, as the matching MessageBoardFeedItemType
     * constants. getItemType hands them unchanged to the list adapter.
     */
    public static final int TYPE_TEXT = 0;

    public static final int TYPE_VOICE = 1;

    public static final int TYPE_IMAGE = 2;

    public static final int TYPE_VIDEO = 3;

    public static final int TYPE_TIME = 4;

    /**
     * Named values for uploadStatus. A freshly constructed instance has uploadStatus 0, which
     * equals UPLOAD_STATUS_IDLE.
     */
    public static final int UPLOAD_STATUS_IDLE = 0;

    public static final int UPLOAD_STATUS_UPLOADING = 1;

    public static final int UPLOAD_STATUS_SUCCESS = 2;

    public static final int UPLOAD_STATUS_FAILED = 3;

    /**
     * Parcelable rebuilds instances through this creator. createFromParcel delegates to the
     * protected Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
        public MessageInfo createFromParcel(Parcel in) {
            return new MessageInfo(in);
        }

        public MessageInfo[] newArray(int size) {
            return new MessageInfo[size];
        }
    };

    /**
     * The server's "id" key lands in uuid, not in msgIdFromServer.
     */
    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("id")
    String uuid;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("content")
    String message;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("create_time")
    String time;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("avatar")
    String avatar;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("voice_url")
    String voiceUrl;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("video_url")
    String videoUrl;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("pic_url")
    String picUrl;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("type")
    int type;

    /**
     * uploadUrl is read from the JSON key "url", which differs from the separate voice, video and
     * picture URL keys.
     */
    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("url")
    String uploadUrl;

    /**
     * With no SerializedName, Gson matches this field to a JSON key named exactly "localPath".
     */
    @com.wangjie.rapidorm.a.a.a_2
    String localPath;

    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("md5file")
    String md5;

    /**
     * The length arrives as a string and is never parsed to a number in this class.
     */
    @com.wangjie.rapidorm.a.a.a_2
    @SerializedName("length")
    String totalLength;

    @com.wangjie.rapidorm.a.a.a_2
    int uploadStatus;

    @com.wangjie.rapidorm.a.a.a_2
    int duration;

    @com.wangjie.rapidorm.a.a.a_2
    int currentPosition;

    @com.wangjie.rapidorm.a.a.a_2
    String msgIdFromServer;

    /**
     * isVisibleTime has no rapidorm annotation but is still carried through the Parcel as the last
     * value.
     */
    boolean isVisibleTime;

    public MessageInfo() {
    }


    /**
     * Each read must match the position of the corresponding write in writeToParcel. For example,
     * moving md5 before localPath in only one method would swap those two values and shift every
     * value read after them.
     */
    protected MessageInfo(Parcel in) {
        uuid = in.readString();
        message = in.readString();
        time = in.readString();
        avatar = in.readString();
        voiceUrl = in.readString();
        videoUrl = in.readString();
        picUrl = in.readString();
        type = in.readInt();
        uploadUrl = in.readString();
        localPath = in.readString();
        md5 = in.readString();
        totalLength = in.readString();
        uploadStatus = in.readInt();
        duration = in.readInt();
        currentPosition = in.readInt();
        msgIdFromServer = in.readString();
        isVisibleTime = in.readBoolean();
    }


    /**
     * 是否显示选择框.
     */
    boolean showSelect;


    /**
     * Neither select nor showSelect is written to the Parcel, so an instance rebuilt by CREATOR
     * always has both set to false.
     */
    boolean select;

    /**
     * flags is not consulted; the same seventeen values are written in every case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(message);
        dest.writeString(time);
        dest.writeString(avatar);
        dest.writeString(voiceUrl);
        dest.writeString(videoUrl);
        dest.writeString(picUrl);
        dest.writeInt(type);
        dest.writeString(uploadUrl);
        dest.writeString(localPath);
        dest.writeString(md5);
        dest.writeString(totalLength);
        dest.writeInt(uploadStatus);
        dest.writeInt(duration);
        dest.writeInt(currentPosition);
        dest.writeString(msgIdFromServer);
        dest.writeBoolean(isVisibleTime);
    }

    public boolean isVisibleTime() {
        return isVisibleTime;
    }

    public void setVisibleTime(boolean visibleTime) {
        isVisibleTime = visibleTime;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(String totalLength) {
        this.totalLength = totalLength;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getMsgIdFromServer() {
        return msgIdFromServer;
    }

    public void setMsgIdFromServer(String msgIdFromServer) {
        this.msgIdFromServer = msgIdFromServer;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * The output leaves out msgIdFromServer, isVisibleTime, showSelect and select. The int type is
     * printed inside quotes, for example type='2'.
     */
    @Override
    public String toString() {
        return "MessageInfo{" +
                "uuid='" + uuid + '\'' +
                ", message='" + message + '\'' +
                ", time='" + time + '\'' +
                ", avatar='" + avatar + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", type='" + type + '\'' +
                ", md5='" + md5 + '\'' +
                ", totalLength='" + totalLength + '\'' +
                ", uploadStatus=" + uploadStatus +
                ", duration=" + duration +
                ", currentPosition=" + currentPosition +
                '}';
    }

    /**
     * The raw type is returned as is, so a server value outside 0 to 4 reaches the adapter
     * unchanged.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Static accessor that always returns TYPE_TEXT, which is 0.
     */
    public static int getTypeText() {
        return TYPE_TEXT;
    }
}
