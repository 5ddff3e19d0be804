/*
 * Declares the view and presenter pair for the upload screen. The presenter lists, inserts,
 * updates and deletes upload records. The viewer receives either the whole record list or a single
 * inserted record, hands back its current list, and is told a position.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface UploadApkContract {
    interface IViewer extends Viewer {
        void onResponseUploadRecordList(List<UploadApkModel> models);

        void onResponseInsert(UploadApkModel model);

        /**
         * A CopyOnWriteArrayList lets callers iterate over a snapshot of the viewer's list even if
         * that list is changed during the iteration.
         */
        CopyOnWriteArrayList<UploadApkModel> onReturnList();

        void onUploadPosition(int position);
    }

    interface IPresenter extends Presenter {
        void requestUploadList();

        void insertUploadRecord(String url);

        void updateRecord(UploadApkModel model);

        void deleteRecord(UploadApkModel model);
    }
}
