package com.dalsaria.remotecontroller.ui.video;

/**
 * The extra data of a call to the TV's camera ("<userId>_tv"): what the call is for
 * (remoteVideo, remoteKillCamera) and who places it.
 */
public class CallParam {
    private String type;
    private String userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
