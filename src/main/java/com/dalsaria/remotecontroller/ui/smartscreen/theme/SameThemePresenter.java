/*
 * Loads a theme's album list. It requests the subject JSON from RemoteUrlApi, maps it with Gson
 * into an AlbumListModel, and delivers the result on the main thread to the activity. The activity
 * is held weakly, so a result or error toast is dropped once the activity is gone. The
 * subscription is passed to attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.AlbumListModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class SameThemePresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameThemePresenterContract {
    /**
     * Filled by the members injector after construction and null until then, so loadAlbumList
     * needs an injected instance.
     */
    RemoteUrlApi albumRepository;
    /**
     * A weak reference keeps a pending request from holding the activity; each callback checks for
     * null before using it.
     */
    private WeakReference<SameThemeActivity> activityRef;

    /**
     * The viewer must be a SameThemeActivity, or the cast throws ClassCastException.
     */
    SameThemePresenter(com.allalor.mvparchitecture.library.viewer.Viewer context) {
        activityRef = new WeakReference<>(((SameThemeActivity) context));
    }

    public void loadAlbumList(String albumId) {
        // A Gson failure inside map ends the stream with an error, the same way a failed request
        // does.
        albumRepository.requestSmartFilmSubject(albumId)
                .map(SameThemePresenter::parseAlbumList)
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new CompatObserver<AlbumListModel>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    // A helper, not an override; it forwards the list only while the activity is
                    // still reachable.
                    public void showAlbumList(AlbumListModel albumListModel) {
                        SameThemeActivity sameThemeActivity = activityRef.get();
                        if (sameThemeActivity != null)
                            sameThemeActivity.showAlbumList(albumListModel);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The base error handling runs first, then the error's localized message
                        // is shown as a toast if the activity is still alive.
                        super.onErrorCompat(e);
                        SameThemeActivity sameThemeActivity = activityRef.get();
                        if (sameThemeActivity != null)
                            sameThemeActivity.showToast(e.getLocalizedMessage());
                    }

                    @Override
                    public void onNextCompat(AlbumListModel listEntity) {
                        showAlbumList(listEntity);
                    }
                });
    }

    /**
     * Declared to throw so it fits as map's function; any parse failure surfaces as a stream
     * error.
     */
    private static AlbumListModel parseAlbumList(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, AlbumListModel.class);
    }
}
