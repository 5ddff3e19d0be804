/*
 * Screen callbacks the call flow needs: show caller info with a status, toggle tips, and reject or
 * invite.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface CallView extends com.allalor.mvparchitecture.library.viewer.Viewer {
    void showCallUserInfo(com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo callUserInfo, String status);

    void setTipsVisible(boolean visible);

    void rejectOrInvite();
}
