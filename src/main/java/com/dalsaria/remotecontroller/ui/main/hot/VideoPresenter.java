/*
 * Serves VideoFragment: it requests pages of videos, changes collect status and posts watch
 * history. Each request is an Rx chain run on the network scheduler and observed on the main one,
 * with its disposable passed to attachDisposable. The fragment's adapter list, reached through
 * returnList, is edited in place: page 1 clears it, later pages drop its trailing footer, and each
 * successful page's rows come back with a new footer row appended. Every callback reaches the
 * fragment through viewer.get().
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.video.VideoDataModel;
import com.dalsaria.remotecontroller.ui.main.hot.vm.VideoItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoPresenter extends RxBasePresenter implements VideoContract.IVideoPresenter {

    @Inject
    VideoInteractor videoInteractor;
    @Inject
    MovieDetailInteractor movieDetailInteractor;

    /**
     * Weak, so the presenter does not keep the fragment alive. Each callback dereferences it with
     * get.
     */
    private WeakReference<VideoFragment> viewer;

    @Inject
    VideoPresenter(Viewer viewer) {
        // The injected Viewer must be a VideoFragment, because any other type fails this cast.
        this.viewer = new WeakReference<>((VideoFragment) viewer);
    }

    @Override
    public void requestVideoList(String token, int pageIndex) {
        videoInteractor.requestVideoList(token, pageIndex)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map(new Function<VideoDataModel, List<VideoItemVM>>() {
                    @Override
                    public List<VideoItemVM> apply(VideoDataModel videoDataModel) throws Exception {

                        // Example: page 1 clears the list and stores totalPage. Page 3 first
                        // removes the last row, the footer added with page 2, so the new rows
                        // follow the old ones directly.
                        if (pageIndex == 1) {
                            viewer.get().returnList().clear();
                            viewer.get().onRequestPageSize(videoDataModel.getTotalPage());
                        } else if(!viewer.get().returnList().isEmpty()){
                            viewer.get().returnList().remove(viewer.get().returnList().size() - 1);
                        }

                        List<VideoItemVM> list = new ArrayList<>();
                        VideoItemVM videoItemVM;
                        for (VideoDataModel.VideoModel videoModel : videoDataModel.getList()) {
                            videoItemVM = new VideoItemVM(videoModel);
                            list.add(videoItemVM);
                        }

                        // A footer row of view type 1 with no model. VideoFragment.onLoadMore
                        // later relabels it as the end of the list, and onErrorCompat relabels it
                        // for retry.
                        videoItemVM = new VideoItemVM(null);
                        videoItemVM.setContent("正在加载中···");
                        videoItemVM.setViewType(1);
                        list.add(videoItemVM);
                        return list;
                    }
                })
                .doOnSubscribe((Disposable disposable) -> {
                    // The loading dialog appears only when the list is empty. Once rows are shown,
                    // the footer row marks the loading.
                    if (viewer.get().returnList().isEmpty()) {
                        viewer.get().showLoading();
                    }
                })
                .doFinally(() -> {
                    // doFinally runs on success, error and disposal, so the dialog always closes.
                    viewer.get().disLoading();
                })
                .subscribe(new RxCompatObserver<List<VideoItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(List<VideoItemVM> videoItemVMS) {
                        viewer.get().onRequestVideoList(videoItemVMS);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // The error path still calls onRequestVideoList, which clears the
                        // fragment's loading flag so another load can start.
                        super.onErrorCompat(e);
                        // 如果有数据，则不要清空数据
                        List<VideoItemVM> list = viewer.get().returnList();
                        VideoItemVM videoItemVM;
                        // An empty list gets a single row of view type 2 with no model. Otherwise
                        // the existing footer is relabelled with retry text.
                        if (list.isEmpty()) {
                            videoItemVM = new VideoItemVM(null);
                            videoItemVM.setViewType(2);
                            list.add(videoItemVM);
                        } else {
                            videoItemVM = list.get(list.size() - 1);
                            videoItemVM.setViewType(1);
                            videoItemVM.setContent("请重试···");
                            // The rows are shown already: an empty list ends loading and redraws
                            // the footer without adding the rows again.
                            list = new ArrayList<>();
                        }
                        // For an empty list the adapter's own list is handed back so the fragment
                        // redraws it.
                        viewer.get().onRequestVideoList(list);
                    }
                });
    }

    @Override
    public void onRequestCollect(String token, int rid, int status) {
        movieDetailInteractor.requestCollectResult(token, rid, status)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .map((CollectResultModel collectResultModel) -> {
                    // Scans the adapter list for the row whose film id equals rid and copies the
                    // server's returned status into its model. Only the first match is updated. If
                    // none matches, the result stays null.
                    VideoItemVM videoItemVM = null;
                    for (VideoItemVM item : viewer.get().returnList()) {
                        if (item.getModel().getFilm_id() == rid) {
                            videoItemVM = item;
                            videoItemVM.getModel().setIsCollect(collectResultModel.getStatus());
                            break;
                        }
                    }
                    return videoItemVM;
                })
                .doOnSubscribe((Disposable disposable) -> {
                    // Unlike the list request, a collect change always shows the loading dialog.
                    viewer.get().showLoading();
                })
                .doFinally(() -> {
                    viewer.get().disLoading();
                })
                .subscribe(new RxCompatObserver<VideoItemVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(VideoItemVM videoItemVMS) {
                        viewer.get().onRefreshList(videoItemVMS);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // Failures are reported to the user as a toast with the exception message.
                        viewer.get().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onRequestLookAtItRecord(String token, int id, long progressTime, long totalTime) {
        // Posts watch history and discards the Void result. Errors get no handling beyond the base
        // observer's.
        videoInteractor.requestVideoHistory(token, id, progressTime, totalTime)
                .compose(RxCompat.observableOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Void>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Void aVoid) {

                    }


                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }
}
