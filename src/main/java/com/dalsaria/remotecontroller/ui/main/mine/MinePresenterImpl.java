/*
 * Loads user-center data and the VIP list for a token and hands each result to MineFragment, which
 * keeps them for the VIP screen. Results are delivered on the main thread, and each disposable is
 * attached to the base presenter. A failure shows the error's message as a toast. The fragment is
 * held weakly, so a result that arrives after it is gone is dropped.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserCenterModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.UserMyVipModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class MinePresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements MinePresenter {

    /**
     * Weak so in-flight loads don't keep the fragment alive; every callback checks get() for null.
     */
    private WeakReference<MineFragment> viewRef;

    /**
     * Set after construction through MinePresenterImplInjector, which MinePresenterImplFactory
     * calls.
     */
    UserApi userCenterUseCase;
    RemoteUrlApi userVipUseCase;

    /**
     * The cast throws ClassCastException unless the Viewer is a MineFragment.
     */
    MinePresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<>((MineFragment) view);
    }

    /**
     * The last observeOn decides the thread, so the callbacks below run on the main thread.
     */
    public void loadUserCenter(String token) {
        userCenterUseCase.getUserCenter(token)
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<UserCenterModel>() {
                    @Override
                    public void onNextCompat(UserCenterModel value) {
                        onUserCenterLoaded(value);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    public void onUserCenterLoaded(UserCenterModel model) {
                        if (viewRef.get() != null) {
                            viewRef.get().setUserCenter(model);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Shows the exception's own message and leaves the fragment's stored
                        // userCenter unchanged.
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }

                })
        ;
    }

    /**
     * Same shape as loadUserCenter, but the list goes to setUserVipList.
     */
    public void loadUserVip(String token) {
        userCenterUseCase.getVipList(token)
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<UserMyVipModel>>() {

                    @Override
                    public void onNextCompat(List<UserMyVipModel> value) {
                        onUserVipLoaded(value);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    public void onUserVipLoaded(List<UserMyVipModel> modelList) {
                        if (viewRef.get() != null) {
                            viewRef.get().setUserVipList(modelList);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        if (viewRef.get() != null) {
                            viewRef.get().showToast(e.getMessage());
                        }
                    }

                })
        ;
    }
}
