/*
 * Loads the gym side menu for SameGymActivity. loadMenu requests it with the stored token, parses
 * the JSON into a GymMenuResponse, merges its list and sidebar into one LeftMenuModel list, and
 * hands that list to the activity. Loading is shown on subscribe and hidden when the stream ends,
 * and the subscription goes to attachDisposable. The activity is held weakly, so each view call is
 * skipped once it is gone. dataManager must be injected before loadMenu is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.GymMenuResponse;
import com.dalsaria.remotecontroller.ui.smartscreen.model.LeftMenuModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class SameGymMenuPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameGymMenuPresenterContract{

    RemoteUrlApi dataManager;
    private WeakReference<SameGymActivity> viewRef;

    SameGymMenuPresenter(com.allalor.mvparchitecture.library.viewer.Viewer context) {
        // Casts the viewer to SameGymActivity; any other Viewer type throws a ClassCastException
        // here.
        viewRef = new WeakReference<>((SameGymActivity) context);
    }

    public void loadMenu() {
        // The token is read through SpUtils under "token", and is an empty string when nothing is
        // stored.
        dataManager.requestFootballSubscribe(SpUtils.getDefaultString("token", ""))
                .map(gymString -> { return parseMenu(gymString); })
                .map(new Function<GymMenuResponse, List<LeftMenuModel>>() {
                    @Override
                    public List<LeftMenuModel> apply(GymMenuResponse gymMenuResponse) throws Exception {
                        // List entries come first, then the sidebar: list [a, b] and sidebar [c]
                        // give [a, b, c]; a null list gives just [c].
                        List<LeftMenuModel> list = new ArrayList<>();
                        if (gymMenuResponse.getList() != null) {
                            list.addAll(gymMenuResponse.getList());
                        }
                        list.addAll(gymMenuResponse.getSidebar());
                        return list;
                    }
                })
                .doOnSubscribe(this::showMenuLoading)
                .doFinally(this::hideMenuLoading)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        showMenu((List<LeftMenuModel>) o);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    private void showMenu(List<LeftMenuModel> list) {
                        if (viewRef.get() != null) {
                            viewRef.get().showMenu(list);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * Static because it uses no presenter state; a parse failure becomes a stream error.
     */
    private static GymMenuResponse parseMenu(String gymMenuString) throws Exception{
        return GsonProvider.getAdaptedGson().fromJson(gymMenuString, GymMenuResponse.class);
    }

    private void showMenuLoading(Disposable disposable) throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().showLoading();
        }
    }

    private void hideMenuLoading() throws Exception {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
    }
}
