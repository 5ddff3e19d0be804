/*
 * Turns the intent strings into a feed list and tells the activity which page to open.
 * loadFeedList parses jumpData as a list of HomeFeed through the shared schedulers. It then parses
 * jumpInfo as one HomeFeed and searches the list for the first entry with the same vid. On a
 * match, the activity's showFeeds gets that index and the whole list; with no match, nothing is
 * shown.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

public class SameLargeViewPagerPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameLargeViewPagerPresenter {
    RemoteUrlApi repository;
    /**
     * Weak, so the presenter does not keep the activity reachable; get() is used for each view
     * call.
     */
    private WeakReference<SameLargeViewPagerActivity> activityRef;

    SameLargeViewPagerPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer viewer) {
        activityRef = new WeakReference<>((SameLargeViewPagerActivity) viewer);
    }


    public void loadFeedList(final String jumpInfo, final String jumpData) {
        // Exceptions thrown by parseFeeds arrive in onErrorCompat instead of onNextCompat.
        io.reactivex.Observable.just(jumpData).map(s -> parseFeeds(s)).compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Object obj) {
                        findAndShowFeed((List) obj);
                    }

                    public void findAndShowFeed(final List<HomeFeed> feeds) {
                        final HomeFeed findFeed = GsonProvider.getAdaptedGson().fromJson(jumpInfo, HomeFeed.class);
                        // The first match wins: if the vids are 7, 9, 9 and jumpInfo has vid 9,
                        // showFeeds gets index 1.
                        for (int i = 0; i < feeds.size(); i++) {
                            if (NullSafeUtils.equalsSafe(findFeed.getVid(), feeds.get(i).getVid())) {
                                activityRef.get().showFeeds(i,feeds);
                                return;
                            }
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Besides the base handling, the error message is shown to the user as a
                        // toast.
                        activityRef.get().showToast(e.getMessage());
                    }
                });

    }

    /**
     * The TypeToken keeps the List<HomeFeed> element type, so Gson builds HomeFeed objects rather
     * than generic maps.
     */
    private List parseFeeds(String jumpData) throws Exception {
        /**
         * 解析list数据
         */
        Type type = new TypeToken<List<HomeFeed>>() {
        }.getType();
        return GsonProvider.getAdaptedGson().fromJson(jumpData, type);
    }

}
