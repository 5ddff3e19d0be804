/*
 * Serializable model for one room entry: a conference participant plus optional call user info and
 * flags. RoomActivity creates one for self on join, marks it full screen, and displayItem reads
 * the participant back.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.juphoon.cloud.JCMediaChannelParticipant;

import java.io.Serializable;

public class RoomItem implements Serializable {

  private boolean                           fullScreen;
  private int                               status;
  /**
   * Null until setParticipant runs, which the join handler skips when the SDK has no self
   * participant.
   */
  private JCMediaChannelParticipant jcMediaChannelParticipant;
  private CallUserInfo      callUserInfo;
  private boolean                           isRoomHolder;

  public void setStatus(int status) {
    this.status = status;
  }

  public JCMediaChannelParticipant getParticipant() {
    return this.jcMediaChannelParticipant;
  }

  public void setParticipant(JCMediaChannelParticipant jcMediaChannelParticipant) {
    this.jcMediaChannelParticipant = jcMediaChannelParticipant;
  }

  public void setFullScreen(boolean aBoolean) {
    this.fullScreen = aBoolean;
  }

  public CallUserInfo getCallUserInfo() {
    return callUserInfo;
  }

  public void setCallUserInfo(CallUserInfo callUserInfo) {
    this.callUserInfo = callUserInfo;
  }
}
