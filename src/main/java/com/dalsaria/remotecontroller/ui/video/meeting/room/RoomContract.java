/*
 * Declares the view and presenter sides of the meeting room screen, built around
 * JCMediaChannelParticipant objects. The presenter handles participants that join, leave, update
 * or move to the full view, along with requests to leave, stop, change orientation and start a
 * timer. The viewer is told of list changes by position, of the full item and of the time text,
 * and it hands back its current full item and item list.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.juphoon.cloud.JCMediaChannelParticipant;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface RoomContract {

    interface IViewer extends Viewer {

        void showLoading();

        void disLoading();

        void onRequestLeave();

        void onRequestStop();

        void onAddItem(int position);

        void onUpdateItem(int position);

        void onUpdateFullItem(RoomItem item);

        void onRemoveFullItem();

        void onRemoveItem(int position);

        void onRefresh();

        RoomItem onReturnFull();

        List<RoomItem>  onReturnList();

        void onUpdateTime(String time);


    }

    interface IPresenter extends Presenter {


        void requestLeaveItem(JCMediaChannelParticipant jcMediaChannelParticipant);

        void requestUpdateItem(JCMediaChannelParticipant jcMediaChannelParticipant);

        void requestLeave(String meetingId);

        void requestStop(String meetingId);

        void requestChageFullItem(JCMediaChannelParticipant jcMediaChannelParticipant);

        void requestUpdateOrientation(String meetingToken, String orientation);

        void requestJoinItem(JCMediaChannelParticipant jcMediaChannelParticipant);

        void requestSelfJoinAddOther();

        void startTimer();

    }


}
