package com.dalsaria.remotecontroller.event;

/**
 * The "extra" of a push notification. type: "3" a film (film_id), "1"/"2" a page (openUrl,
 * isOpenOutSide, isNeedLogin), "4" a meeting (roomId, password), "6" a call (juphoon_id, nickName,
 * mobile, callId); login_mobile is the account the push was sent to.
 */
public class PushMessageEvent {
    private String type;
    private String film_id;
    private String openUrl;
    private String isOpenOutSide;
    private String isNeedLogin;
    private String login_mobile;
    private String roomId;
    private String password;
    private String juphoon_id;
    private String nickName;
    private String mobile;
    private String callId;

    public String getType() {
        return type;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getIsOpenOutSide() {
        return isOpenOutSide;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public String getLogin_mobile() {
        return login_mobile;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getPassword() {
        return password;
    }

    public String getJuphoon_id() {
        return juphoon_id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCallId() {
        return callId;
    }
}
