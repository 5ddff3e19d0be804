/*
 * Builds the fixed left-hand menu of the user center and hands it to the activity. loadMenus
 * pushes one dummy item through an RxJava chain. buildMenus runs on the io scheduler, and the
 * resulting list is delivered on the main thread to showMenus, which calls setupMenu on the
 * activity. The subscription's Disposable goes to the base presenter through attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SameUserCenterPresenter extends RxBasePresenter implements SameUserCenterView {

    @Inject
    RemoteUrlApi repository;
    /**
     * Held weakly so the presenter does not by itself keep the activity reachable; get() returns
     * null once the activity has been collected.
     */
    private WeakReference<SameUserCenterActivity> activityRef;

    /**
     * The view must be a SameUserCenterActivity, because any other Viewer makes this cast throw
     * ClassCastException.
     */
    SameUserCenterPresenter(Viewer view) {
        activityRef = new WeakReference<>((SameUserCenterActivity) view);
    }

    /**
     * 加载 左侧菜单
     */
    public void loadMenus() {
        io.reactivex.Observable.just("")
                .observeOn(RxSchedulers.io())
                .map(this::buildMenus)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<LeftMenuModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // The Disposable is passed to the base presenter rather than kept in this
                        // observer.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<LeftMenuModel> leftMenuModels) {
                        showMenus(leftMenuModels);
                    }
                });
    }

    private void showMenus(List<LeftMenuModel> menus) {
        activityRef.get().setupMenu(menus);
    }

    /**
     * Ignores its argument and returns six entries in a fixed order, indices 0 to 5. Each entry
     * holds only a name read from the application's string resources, so the order of the blocks
     * below decides which index each menu item gets.
     */
    private List<LeftMenuModel> buildMenus(String s) {
        List<LeftMenuModel> menuModels = new ArrayList<>();

        LeftMenuModel leftMenuModel = new LeftMenuModel();
        leftMenuModel.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.vip_center));
        menuModels.add(leftMenuModel);

        LeftMenuModel leftMenuModel0 = new LeftMenuModel();
        leftMenuModel0.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_points_mall));
        menuModels.add(leftMenuModel0);

        LeftMenuModel leftMenuModel1 = new LeftMenuModel();
        leftMenuModel1.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.mine_vip_history));
        menuModels.add(leftMenuModel1);

        LeftMenuModel leftMenuModel2 = new LeftMenuModel();
        leftMenuModel2.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_movies_collected));
        menuModels.add(leftMenuModel2);

        LeftMenuModel leftMenuModel4 = new LeftMenuModel();
        leftMenuModel4.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_topics_collected));
        menuModels.add(leftMenuModel4);

        LeftMenuModel leftMenuModel5 = new LeftMenuModel();
        leftMenuModel5.setName(RemoteControllerApplication.getInstance().getResources().getString(R.string.smart_screen_start_collected));
        menuModels.add(leftMenuModel5);
        return menuModels;
    }


}
