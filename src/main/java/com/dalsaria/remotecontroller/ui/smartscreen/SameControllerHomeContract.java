package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.allalor.mvparchitecture.library.presenter.Presenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.util.List;

/**
 * <p>@描述: mvp 协议契约
 */
public interface SameControllerHomeContract {
    interface IViewer extends Viewer {


        public void onRequestList(List<MenuModel> menuModels);

        /**
         * The indexes passed to onMenuTop, onMenuRemove and onMenuLoadMore are positions in
         * getMenuList(). The presenter never passes 0 to onMenuTop.
         */
        public void onMenuTop(int pagerMenuIndex);

        public void onMenuRemove(int pagerMenuIndex);

        public void onMenuLoadMore(int pagerMenuIndex);

        public List<MenuModel> getMenuList();
    }

    interface IPresenter extends Presenter {

        public void onSendCommand(String command, String value, String params);

        /**
         * Throttled: calls within two seconds of the last accepted one are dropped.
         */
        public void onRequestMenu(List<MenuModel> menuList);
    }
}
