/*
 * Defines the contract between the main screen and its presenter. IMainPresenter lists the
 * requests the screen can make, IMainViewer the results the presenter reports back, and MainView
 * gives those results its own names. MainView's default methods forward all five IMainViewer
 * callbacks, so a screen implementing MainView writes only MainView's six own result methods.
 */
package com.dalsaria.remotecontroller.ui.main;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.version.NewFeature;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface MainContract {
    interface IMainPresenter extends Presenter {
        /**
         * 通过token请求对应userInfo
         *
         * @param token
         */
        void requestUserInfo(String token);

        /**
         * ota更新（检查是否有版本可更新）
         *
         * @param versionCode 版本号
         */
        void requestAppUpdate(String versionCode);

        /**
         * 检查用户是否同意相关协议
         */
        void requestUserPrivacy();

        /**
         * 请求入会
         *
         * @param meetingNo       请求hash串号
         * @param meetingPassword 密码
         * @param mobile
         */
        void requestJoinMeeting(String meetingNo, String meetingPassword, String mobile);

        /**
         * 请求展示回拨
         */
        void requestCallBackUserStatus(String dbId, String mobile);

        /**
         * 是否回拨
         */
        void requestWhetherCallBack(String meetingNo, String meetingPassword, String name, String mobile, String callId);

        /**
         * 请求回拨
         */
        void requestCallBack(String meetingNo, String name);

        /**
         * 请求未接来电
         */
        void onRequestNoAnswer();
    }


    interface IMainViewer extends Viewer {
        /**
         * Receives true when the privacy protocol must be shown (nothing agreed yet, or a newer
         * version on the server), and false otherwise.
         */
        void onRequestUserProtocol(Boolean requestPrivacy);

        void onRequestUserCallStatus(String userName, DBCallOnLineStatus status);

        /**
         * Arguments are positional; MainPresenter passes meeting number, meeting password, user
         * name and mobile into these four slots.
         */
        void onRequestCallBack(String userId, String meetingNo, String meetingPassword, String otherName);

        void onResponseCallNoAnswer(CallNoAnswerModel callMobileModel);

        void onRequestUpdate(UpdateModel updateModel);
    }

    /**
     * The main screen's callbacks. The presenter reports through IMainViewer; each of its
     * callbacks reaches the matching one here.
     */
    interface MainView extends IMainViewer {
        void onUpdateResult(UpdateModel updateModel);

        void onFirstLaunchChecked(Boolean firstLaunch);

        void onCallStatus(String mobile, DBCallOnLineStatus callOnLineStatus);

        void onMissedVideoCall(String dbId, String description, String mobile, String opeMobile);

        void onMissedCall(CallNoAnswerModel callNoAnswerModel);

        /**
         * Has no IMainViewer counterpart, so the presenter reaches it only after an instanceof
         * MainView check.
         */
        void onNewFeature(NewFeature newFeature);

        @Override
        default void onRequestUpdate(UpdateModel updateModel) {
            onUpdateResult(updateModel);
        }

        @Override
        default void onRequestUserProtocol(Boolean requestPrivacy) {
            onFirstLaunchChecked(requestPrivacy);
        }

        @Override
        default void onRequestUserCallStatus(String userName, DBCallOnLineStatus status) {
            // userName arrives here as mobile; the presenter fills it with the stored call user's
            // dbId.
            onCallStatus(userName, status);
        }

        @Override
        default void onRequestCallBack(String userId, String meetingNo, String meetingPassword, String otherName) {
            // Forwards by position: the first argument becomes dbId, the second description, the
            // third mobile and the fourth opeMobile.
            onMissedVideoCall(userId, meetingNo, meetingPassword, otherName);
        }

        @Override
        default void onResponseCallNoAnswer(CallNoAnswerModel callMobileModel) {
            onMissedCall(callMobileModel);
        }
    }
}
