/*
 * Declares the two sides of the watch-record screen. The presenter side asks for one page of
 * records by page number, or deletes one record by video ID. The viewer side declares callbacks
 * for showing and hiding a loading state, for the fetched list and for the delete result.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface WatchRecordContract {
    /**
     * The delete result arrives as a boxed Boolean rather than a primitive, so implementers should
     * allow for null.
     */
    interface IViewer extends Viewer {
        /** 显示订阅的loading */
        void showLoading();

        /** 取消订阅显示的loading*/
        void disLoading();

        /** 观看记录列表请求的结果*/
        void onRequestWatchRecordList(UserCollectionModel watchRecordListModel);

        /** 删除观看记录的结果*/
        void onDeleteWatchRecordItem(Boolean aBoolean);

    }

    interface IPresenter extends Presenter {

        /**请求加载观看记录。。
         * @param requestPage 请求页数。*/
        void requestWatchRecordList(int requestPage);
        
        /**删除观看记录。。
         * @param watchRecordId 需要删除的观看记录型视频ID。*/
        void deleteWatchRecord(String watchRecordId);

    }
}
