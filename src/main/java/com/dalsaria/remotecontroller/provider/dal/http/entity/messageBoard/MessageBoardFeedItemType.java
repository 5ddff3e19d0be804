/*
 * Maps the integer kind codes of message-board items to named constants, with -1 reserved for
 * codes it does not recognise.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

public enum MessageBoardFeedItemType {
    TYPE_UNKNOWN(-1),

    TYPE_TEXT(0),//文字

    TYPE_SPEECH(1),//语音

    TYPE_IMAGE(2),//图片

    TYPE_VIDEO(3),//视频

    TYPE_TIME(4),//时间

    ;

    int code;

    MessageBoardFeedItemType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans values() in order and returns the first constant whose code matches. An unlisted code
     * such as 7 returns TYPE_UNKNOWN instead of throwing.
     */
    public static MessageBoardFeedItemType convert(int code) {
        for (MessageBoardFeedItemType temp : values()) {
            if (temp.code == code) {
                return temp;
            }
        }
        return TYPE_UNKNOWN;
    }
}
