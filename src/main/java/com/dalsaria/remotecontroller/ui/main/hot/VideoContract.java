package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * Pairs the paged video list screen with its presenter.
 */
public interface VideoContract {


    /**
     * VideoPresenter clears, trims and appends to the list from returnList in place, so that list
     * must be the adapter's live list.
     */
    interface IVideoViewer extends Viewer {
        /**
         * 加载数据
         * @param list list
         */
        void onRequestVideoList(List<VideoItemVM> list);

        /**
         * 更新list item 图标
         */
        void onRefreshList(VideoItemVM videoItemVM);

        /**
         * 返回当前list
         */
        List<VideoItemVM> returnList();

        /**
         * 拿到总分页数
         */
        void onRequestPageSize(int num);

        /**
         * Shown only for a first load into an empty list. disLoading is called whenever a request
         * ends, whether it succeeds or fails.
         */
        void showLoading();

        void disLoading();

    }

    /**
     * Page indexes start at 1. A request for page 1 replaces the whole list. Later pages are added
     * after the existing rows.
     */
    interface IVideoPresenter extends Presenter {

        /**
         * 请求视频列表
         * @param token token
         * @param pageIndex 分页下标
         */
        void requestVideoList(String token, int pageIndex);

        /**
         * 收藏状态修改
         *
         * @param token  token
         * @param rid    影视id
         * @param status 请求的状态
         */
        void onRequestCollect(String token, int rid, int status);


        /**
         * 增添看过记录
         *
         * @param token        token
         * @param progressTime index时间
         * @param totalTime    总时长
         */
        void onRequestLookAtItRecord(String token, int id, long progressTime, long totalTime);
    }

}
