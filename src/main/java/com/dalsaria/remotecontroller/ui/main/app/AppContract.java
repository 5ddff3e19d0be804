/*
 * Defines the calls between the app-list screen and its presenter. The presenter loads, reorders
 * and removes apps, and reports back through the viewer callbacks. It reads the screen's current
 * rows through onReturnAppList.
 */
package com.dalsaria.remotecontroller.ui.main.app;

import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.AppInfoModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

public interface AppContract {

    interface IViewer extends Viewer {

        void onGetApp(List<AppInfoModel> list);

        void onSortResult(List<AppInfoModel> list);

        /**
         * Gives the presenter the list it reorders in place; may be null before the screen has
         * built its adapter.
         */
        List<AppInfoModel> onReturnAppList();

        void showLoading();

        void cancelLoading();

        void onItemDataChange();
    }


    interface IPresenter extends Presenter {

        /**
         * 获取服务器安装的APP
         */
        void requestApp();

        /**
         * 恢复到上次的排序
         */
        void requestSort();

        /**
         * 移出
         */
        void requestRemoveItem(AppInfoModel model);
    }
}
