/*
 * Fetches lists for the search screen through RemoteUrlApi and hands them to the activity, and it
 * sends the WAN commands the activity builds. loadList requests the default list. search requests
 * one page for a keyword, pattern, category and vcode; only page 1 gets a filter row at index 0
 * and shows the loading dialog. Both pipelines parse JSON in map, show and hide loading around the
 * request and turn errors into a toast. The activity is reached through a weak reference, and the
 * factory sets searchUseCase after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListBaseResponse;
import com.dalsaria.remotecontroller.ui.smartscreen.model.ListSearchBaseResponse;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SearchListModel;
import com.google.gson.reflect.TypeToken;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SameSearchPresenter extends RxBasePresenter implements SameSearchPresenterInterface {
    /**
     * Set by SameSearchPresenter_MembersInjector after the constructor; it is null until then.
     */
    RemoteUrlApi searchUseCase;
    private WeakReference<SameSearchActivity> activityRef;

    /**
     * The viewer must be a SameSearchActivity, otherwise the cast throws ClassCastException.
     */
    SameSearchPresenter(Viewer view) {
        activityRef = new WeakReference<>((SameSearchActivity) view);
    }

    /**
     * params is the JSON text from the activity. It becomes the params of a Universal command with
     * value MAGIC_CONTROL. The wrapper is turned into a JSONObject through its Gson text, because
     * sendMessage takes a JSONObject. A JSONException is printed and the message is not sent.
     */
    public void sendCommand(String params) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        longMessageData.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        command.setParams(params);
        try {
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadList() {
        searchUseCase.requestSearchHome()
                .map(json -> {
                    return parseList(json);
                })
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    onLoadSubscribe(disposable);
                })
                .doFinally(() -> {
                    hideLoading();
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object list) {
                        showResults((List) list);

                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void showResults(List<SearchListModel> listBaseResponse) {
                        activityRef.get().showSearchResults(listBaseResponse);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // After the base handling, the error is shown as a toast with the
                        // exception message.
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * 解析默认列表
     */
    private List parseList(String json) throws Exception {
        // The anonymous TypeToken keeps the generic element type, so Gson builds the list entries
        // as SearchListModel.
        ListBaseResponse<SearchListModel> listBaseResponse = GsonProvider.getAdaptedGson().fromJson(json, new TypeToken<ListBaseResponse<SearchListModel>>() {
        }.getType());
        return listBaseResponse.getList();
    }

    private void onLoadSubscribe(Disposable disposable) throws Exception {
        activityRef.get().showLoading();
    }

    private void hideLoading() throws Exception {
        activityRef.get().hideLoading();
    }

    /**
     * The final page is captured by map, doOnSubscribe and doFinally, so each request's handlers
     * act on that request's own page number.
     */
    public void search(String query, int pattern, int cid, final int page, String vcode) {
        searchUseCase.requestSearch(query, pattern, cid, page, vcode)
                .map(json -> {
                    return parseSearchResult(page, json);
                })
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    onSearchSubscribe(page, disposable);
                })
                .doFinally(() -> {
                    onSearchFinally(page);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object list) {
                        showResults((List) list);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    public void showResults(List<SearchListModel> listBaseResponse) {
                        activityRef.get().showSearchResults(listBaseResponse);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        activityRef.get().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Example: page 1 with 5 results returns 6 entries, first a type -1 entry holding the
     * response's filter items; page 2 with 5 results returns just those 5. A null list becomes
     * empty, so page 1 still yields the filter entry. The total page count is pushed to the
     * activity before returning, so onLoadMore can see it.
     */
    private List parseSearchResult(int page, String json) throws Exception {
        ListSearchBaseResponse baseResponse = GsonProvider.getAdaptedGson().fromJson(json, ListSearchBaseResponse.class);
        List<SearchListModel> list = baseResponse.getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (page == 1) {
            SearchListModel searchListModel = new SearchListModel();
            searchListModel.setType(-1);
            searchListModel.setItems(baseResponse.getFilter());
            list.add(0, searchListModel);
        }
        activityRef.get().setTotalPage(baseResponse.getTotalPage());

        return list;
    }

    /**
     * Only page 1 shows the dialog; later pages rely on the refresh footer instead.
     */
    private void onSearchSubscribe(int page, Disposable disposable) throws Exception {
        if (page == 1) {
            activityRef.get().showLoading();
        }
    }

    /**
     * Mirrors onSearchSubscribe, so the dialog is hidden only for page 1, the only page that
     * showed it.
     */
    private void onSearchFinally(int page) throws Exception {
        if (page == 1) {
            activityRef.get().hideLoading();
        }
    }


}
