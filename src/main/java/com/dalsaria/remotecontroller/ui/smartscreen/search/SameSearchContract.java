/*
 * Pairs a search screen's view callbacks with the presenter calls that drive them: the presenter
 * starts a default search or a keyword search with type, area, page and relevance, and the view
 * shows or hides loading and receives the result list and a page count.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchListModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface SameSearchContract {


    interface IViewer extends Viewer {

        /**
         * 显示 加载进度条
         */
        void showLoading();

        /**
         * 加载完成，消失 进度条
         */
        void disLoading();

        /**
         * 搜索结果
         */
        void onResponseSearchList(List<SearchListModel> list);

        /**
         * Delivers the number of result pages separately from the result list.
         */
        void onResponseTotalPage(int totalPage);
    }

    interface IPresenter extends Presenter {

        /**
         * 默认搜索
         */
        void requestSearchDefault();

        /**
         * 搜索
         */
        void requestSearch(String keyword, int pType, int area, int page, String relevance);


        void onSendCommand(String content);
    }
}
