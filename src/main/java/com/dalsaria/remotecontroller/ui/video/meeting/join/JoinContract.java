/*
 * Declares the view and presenter sides of the join-meeting screen: the presenter takes a meeting
 * id and password, and replies through the viewer with loading toggles, a join result, a password
 * prompt or a password error.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface JoinContract {

    interface IViewer extends Viewer {

        void showLoading();

        void disLoading();

        void onRequestJoinMeeting(MeetingJoinModel meetingJoinModel, String meetingId, String password);

        void onRequestInputPw();

        void onRequestPwError();

    }

    interface IPresenter extends Presenter {

        void requestJoinMeeting(String meetingId, String pws);

    }


}
