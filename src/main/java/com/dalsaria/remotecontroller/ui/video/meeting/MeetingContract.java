/*
 * Defines the two sides of the meeting screen. The presenter takes requests to create or join a
 * meeting, fetch user info, and load history or data by page number. The viewer receives the
 * results as callbacks: join details with channel code and password, a list of meeting models, the
 * total page count and an ad model.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingJoinModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.MeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * 会议相关protocol
 *
 */
public interface MeetingContract {
    /**
     * Besides result callbacks, the viewer shows and hides a loading indicator and exposes its
     * current meeting list through onReturnList.
     */
    interface IViewer extends Viewer {
        /**
         * 请求更新数据
         */
        void onRequestUpdate();

        /**
         * 请求加入会议
         *
         * @param meetingJoinModel
         * @param channelCode
         * @param meetingPwd
         */
        void onRequestJoinMeeting(MeetingJoinModel meetingJoinModel, String channelCode, String meetingPwd);

        /**
         * 请求加入历史会议数据
         *
         * @param meetingModels
         */
        void onRequestMeetingData(List<MeetingModel> meetingModels);

        /**
         * 请求获取总页数
         *
         * @param totalPage
         */
        void onRequestTotalPage(int totalPage);

        /**
         * 响应广告model
         *
         * @param adModel
         */
        void onResponseAdModel(AdModel adModel);

        /**
         * 返回Lists
         *
         * @return
         */
        List<MeetingModel> onReturnList();

        /**
         * 显示load
         */
        void showLoading();

        /**
         * 结束load
         */
        void disLoading();
    }

    /**
     * Every method returns void, so any result has to reach the screen through the IViewer
     * callbacks rather than a return value.
     */
    interface IPresenter extends Presenter {

        /**
         * 请求创建会议
         */
        void requestCreateMeeting();

        /**
         * 请求历史会议数据
         *
         * @param page
         */
        void requestMeetingList(int page);


        /**
         * 请求加入会议
         *
         * @param meetingCode
         * @param pwd
         */
        void requestJoinMeeting(String meetingCode, String pwd);

        /**
         * 请求用户数据
         */
        void requestUserInfo(String interactToken);

        /**
         * 请求数据
         *
         * @param page
         */
        void requestData(int page);

    }
}
