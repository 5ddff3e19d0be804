/*
 * Declares the presenter and viewer sides of a video call screen. The presenter asks for the other
 * party's info, starts a call and moves an existing call, by its call id, through receive, refuse,
 * no answer, cancel, end and orientation updates, and also runs a timer. The viewer gets the
 * caller info, whether to show tips, and timer callbacks.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface CallContract {

    interface IPresenter extends Presenter {
        void requestOtherInfo(String dbId, String mobile);

        /**
         * The argument order here is mobile then dbId, the reverse of requestOtherInfo, so callers
         * must not swap them.
         */
        void requestCallStart(String mobile, String dbId);


        void requestCallEnd(String callId);

        void requestCallReceive(String callId);

        void requestCallRefuse(String callId);

        void requestCallNoAnswer(String callId);

        void requestCallCancel(String callId);

        void requestUpdateOrientation(String callId, String orientation);

        /**
         * The three flags are combined into one show-or-hide answer, which comes back through
         * onResponseShowTips.
         */
        void requestShowTips(boolean isReceive, boolean isStart, boolean isOnLine);

        void requestPreCallCancel(String callId);

        void requestCallBack(String mobile);

        void requestTimer();

        void requestShutTimer();
    }

    interface IViewer extends Viewer {
        void onResponseOtherInfo(CallUserInfo info, String mobile);

        void onResponseShowTips(boolean isShow);

        void onResponseTimer();
    }

}
