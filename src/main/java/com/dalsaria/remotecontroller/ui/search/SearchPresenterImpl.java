/*
 * Runs keyword searches and collect-status updates through SearchApi and writes the results back
 * into the search activity's own adapter list. Each request runs on the io scheduler and is mapped
 * on the main thread. While it runs, a loading dialog is shown, and its subscription is handed to
 * the base presenter through attachDisposable. Search results are appended to the list returned by
 * getResults, which is cleared only for page 1. A collect result updates the matching item in that
 * same list and returns its index, so the activity can refresh that row.
 */
package com.dalsaria.remotecontroller.ui.search;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.CollectResultModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.search.SearchResultModel;
import com.dalsaria.remotecontroller.ui.search.vm.DBSearchItemVM;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class SearchPresenterImpl extends RxBasePresenter implements SearchPresenter {

    SearchApi repository;

    /**
     * Held weakly, so get() returns null once the activity has been collected.
     */
    private WeakReference<SearchWithControllerActivity> activityRef;

    SearchPresenterImpl(Viewer view) {
        // The cast means only a SearchWithControllerActivity can be passed as the view.
        activityRef = new WeakReference<>((SearchWithControllerActivity) view);
    }

    /**
     * 搜索
     */
    public void search(String token, String keyWord, int page) {
        // Because observeOn comes before map, mapSearchResults edits the adapter list on the main
        // thread. doOnSubscribe shows the loading dialog and doFinally hides it, but only when
        // page is 1. Load-more requests therefore run without a dialog.
        repository.searchResults(token, keyWord, page)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(model -> mapSearchResults(page, model))
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> showFirstPageLoading(page, disposable))
                .doFinally(() -> hideFirstPageLoading(page))
                .subscribe(new CompatObserver<List<DBSearchItemVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        SearchPresenterImpl.this.attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<DBSearchItemVM> list) {
                        dispatchResults(list);
                    }

                    // The list is the adapter's own list, already updated by mapSearchResults, so
                    // the activity only has to notify the adapter.
                    public void dispatchResults(List<DBSearchItemVM> list) {
                        if (activityRef.get() != null) {
                            activityRef.get()
                                    .showResults(list);
                        }
                    }
                });
    }

    /**
     * Mutates the adapter's list in place: for page 1 it clears the list first, so a new search
     * replaces the old rows, and for later pages it appends. Example: page 1 with 10 items leaves
     * 10 entries, then page 2 with 10 more leaves 20. It also stores the server's total page count
     * on the activity, which loadNextPage uses as its upper limit.
     */
    private List<DBSearchItemVM> mapSearchResults(int page, SearchResultModel model) throws Exception {
        List<DBSearchItemVM> list = activityRef.get()
                .getResults();
        activityRef.get()
                .setTotalPages(model.getTotalPage());
        if(page == 1){
            list.clear();
        }
        // Each server item is wrapped in a DBSearchItemVM and kept in server order.
        for (SearchResultModel.SearchItemModel baseItem : model.getList()) {
            list.add(new DBSearchItemVM(baseItem));
        }
        return list;
    }

    /**
     * Only the first page shows the dialog, so loading more rows while scrolling does not block
     * the screen.
     */
    private void showFirstPageLoading(int page, Disposable disposable) throws Exception {
        if (1 == page && activityRef.get() != null) {
            activityRef.get()
                    .showLoading();
        }
    }

    private void hideFirstPageLoading(int page) throws Exception {
        if (1 == page && activityRef.get() != null) {
            activityRef.get()
                    .hideLoading();
        }
    }

    /**
     * 收藏
     */
    public void collect(String token, int id, int status) {
        // Unlike search, this shows and hides the loading dialog for every request. The map step
        // turns the server response into the index of the row it changed.
        repository.searchCollect(token, id, status)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .map(model -> updateCollectStatus(id, model))
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new CompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        SearchPresenterImpl.this.attachDisposable(disposable);
                    }

                    @Override
                    public void onNextCompat(Integer index) {
                        dispatchRefresh(index);
                    }

                    public void dispatchRefresh(Integer index) {
                        if (activityRef.get() != null) {
                            activityRef.get()
                                    .refreshItem(index);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base error handling, the error message is shown as a toast,
                        // but only while the activity still exists.
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get()
                                    .showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Finds the first item whose model id equals collectId, copies the server's status into its
     * is_collect field and returns that item's index. Example: with ids 7, 9 and 12 and collectId
     * 9, the item at index 1 is updated and 1 is returned. If the activity is gone or no id
     * matches, it returns 0.
     */
    private Integer updateCollectStatus(int collectId, CollectResultModel model) throws Exception {
        if (activityRef.get() == null) {
            return 0;
        }
        List<DBSearchItemVM> collectedList = activityRef.get()
                .getResults();
        for (int index = 0; index < collectedList.size(); index++) {
            DBSearchItemVM baseSearchItemVM = collectedList.get(index);
            if (baseSearchItemVM.getModel()
                    .getId() == collectId) {
                baseSearchItemVM.getModel()
                        .setIs_collect(model.getStatus());
                return index;
            }
        }
        return 0;
    }

    private void showLoading(Disposable disposable) throws Exception {
        if (activityRef.get() != null) {
            activityRef.get()
                    .showLoading();
        }
    }

    private void hideLoading() throws Exception {
        if (activityRef.get() != null) {
            activityRef.get()
                    .hideLoading();
        }
    }
}
