// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
package com.juphoon.cloud;

public interface JCMediaChannelCallback {
    void onMediaChannelStateChange(int state, int oldState);

    void onMediaChannelPropertyChange(JCMediaChannel.PropChangeParam propChangeParam);

    void onJoin(boolean result, int reason, String channelId);

    void onLeave(int reason, String channelId);

    void onStop(boolean result, int reason);

    void onQuery(int operationId, boolean result, int reason, JCMediaChannelQueryInfo queryInfo);

    void onParticipantJoin(JCMediaChannelParticipant participant);

    void onParticipantLeft(JCMediaChannelParticipant participant);

    void onParticipantUpdate(JCMediaChannelParticipant participant, JCMediaChannelParticipant.ChangeParam changeParam);

    void onParticipantVolumeChange(JCMediaChannelParticipant participant);

    void onMessageReceive(String type, String content, String fromUserId);

    void onInviteSipUserResult(int operationId, boolean result, int reason);
}
