package com.dalsaria.remotecontroller.ui.video.fragment;

import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomItem;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * The older member-management panel of a meeting: its view and presenter.
 */
public interface DialogManageFragmentContract {

    interface IViewer extends Viewer {
        void onResponseList(List<RoomItem> roomItems);

        void showLoading();

        void disLoading();

        void voiceAction(int channelStatus);
    }

    interface IPresenter extends Presenter {
        void onRequestListUserInfo(List<JCMediaChannelParticipant> rtnParticipantList);

        void onRequestCloseVoice(List<JCMediaChannelParticipant> rtnParticipantList, String roomId, String isAll, String flag);

        void onRequestKickRoom(JCMediaChannelParticipant participant, String roomId);
    }
}
