/*
 * Loads one page of filtered movie lines for MovieFilterFragment and passes them to it. loadVideos
 * asks the injected repository for videos that match the five filter values and parses the JSON
 * reply. It then turns the reply into a list of lines and copies each line's type onto that line's
 * video items before delivering the list. Only on the first page does it put a filter line at the
 * head of the list and show and hide the fragment's loading indicator. The repository must be set
 * through MovieFilterPresenterInjector before loadVideos is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.FilterParams;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 电影的筛选
 */
public class MovieFilterPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerSecondView {

    /**
     * Set from outside by MovieFilterPresenterInjector after construction, and loadVideos uses it
     * directly.
     */
    RemoteUrlApi repository;

    /**
     * Held weakly so the presenter does not keep the fragment alive; every use casts the referent
     * to MovieFilterFragment.
     */
    private WeakReference<BaseFragment> viewRef;

    MovieFilterPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast throws ClassCastException at construction if the given view is not a
        // BaseFragment.
        viewRef = new WeakReference<BaseFragment>((BaseFragment) view);
    }

    public void loadVideos(int cid, int vodId, int pageNum, FilterParams filterParams) {
        // The three map steps run in order on the single reply string; doOnSubscribe and doFinally
        // pass pageNum along so that later pages load without the loading indicator.
        repository.requestFilteredVideos(cid, vodId, pageNum, filterParams.getArea(), filterParams.getAuth(), filterParams.getCate(), filterParams.getYear(), filterParams.getSort())
                .map(s -> { return parseResponse(s); })
                .map(mSecondVideoResponseModel -> { return toLineModels(pageNum, mSecondVideoResponseModel); })
                .map(secondVideoLineModels -> { return assignItemTypes(secondVideoLineModels); })
                .doOnSubscribe((Disposable disposable) -> showLoading(pageNum, disposable))
                .doFinally(() -> hideLoading(pageNum))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver<List<SecondVideoLineModel>>() {

                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> secondVideoLineModels) {
                        // Delegates to the local showData below, which forwards the finished lines
                        // to the fragment.
                        showData(secondVideoLineModels);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void showData(List<SecondVideoLineModel> lines) {
                        ((MovieFilterFragment) viewRef.get()).showData(lines);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        // Failures get only the base observer's handling; no lines reach the
                        // fragment for a failed page.
                        super.onErrorCompat(rxCompatException);
                    }
                });

    }

    private static SecondVideoResponseModel parseResponse(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, SecondVideoResponseModel.class);
    }

    /**
     * Reports the total page count to the fragment as a side effect of this mapping step, before
     * any line is built.
     */
    private List<SecondVideoLineModel> toLineModels(int pageNum, SecondVideoResponseModel model) throws Exception {
        ((MovieFilterFragment) viewRef.get()).setTotalPage(model.getTotalPage());
        List<SecondVideoLineModel> lines = null;
        // Only page 1 gets the filter header. For example, a page 1 reply with 20 lines and a
        // filter becomes 21 lines with the type -1 line at index 0, while the same reply for page
        // 2 stays at 20 lines.
        if (model.getList() != null && model.getFilter() != null && pageNum == 1) {
            lines = model.getList();
            SecondVideoLineModel lineModel = new SecondVideoLineModel();
            // Type -1 marks the line that carries the filter options instead of videos.
            lineModel.setType(-1);
            lineModel.setFilterModelList(model.getFilter());
            // Inserts into the parsed list itself rather than into a copy.
            lines.add(0, lineModel);
        } else if (model.getList() != null) {
            lines = model.getList();
        } else {
            // A reply without a list yields an empty list, so the later steps and the fragment get
            // a list rather than null.
            lines = new ArrayList();
        }
        return lines;
    }

    /**
     * Copies each line's type onto every video in that line, so each item carries the type of its
     * row; lines whose items are null, such as a filter line without items, are skipped.
     */
    private static List<SecondVideoLineModel> assignItemTypes(List<SecondVideoLineModel> lines) throws Exception {
        for (SecondVideoLineModel model : lines) {
            if (model.getItems() == null) {
                continue;
            }
            for (SecondVideoModel videoModel : model.getItems()) {
                videoModel.setpType(model.getType());
            }
        }
        return lines;
    }

    private void showLoading(int pageNum, Disposable disposable) throws Exception {
        // Only the first page shows the indicator, so loading further pages keeps the current list
        // in view.
        if (pageNum == 1) {
            ((MovieFilterFragment) viewRef.get()).showLoading();
        }
    }

    private void hideLoading(int pageNum) throws Exception {
        if (pageNum == 1) {
            ((MovieFilterFragment) viewRef.get()).hideLoading();
        }
    }
}
