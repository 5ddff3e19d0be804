/*
 * Presenter for the episode panel. It loads the episode list, either from data already carried by
 * the intent or from the remote API, and hands it to the screen. It also sends universal commands
 * over the WAN connection. It holds the screen only weakly and ties its subscription to the base
 * presenter through attachDisposable.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameMovieDetailResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class SameControllerMovieDetailBoxPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerMovieDetailBoxPresenter{

    RemoteUrlApi dataRepository;
    private WeakReference<SameControllerMovieDetailBoxActivity> viewRef;

    /**
     * The cast means only a SameControllerMovieDetailBoxActivity can be passed; any other viewer
     * throws ClassCastException.
     */
    SameControllerMovieDetailBoxPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view){
        viewRef = new WeakReference<>((SameControllerMovieDetailBoxActivity)view);
    }

    /**
     * Nests command, value and params in a LongMessageCommand inside LongMessageData, serializes
     * it with the plain Gson, and parses the result as a JSONObject for WanConnectionManager. If
     * that JSON cannot be parsed, the trace is printed and nothing is sent.
     */
    public void sendUniversalCommand(String command,  String value,
                                     String params) {
        LongMessageData data = new LongMessageData();
        LongMessageCommand c = new LongMessageCommand();
        data.setCommand(c);
        c.setCommand(command);
        c.setValue(value);
        c.setParams(params);
        try {
            JSONObject obj = new JSONObject(GsonProvider.getPlainGson().toJson(data));
            WanConnectionManager.getInstance().sendMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the feed, switches to fetchMovieList and delivers on the main thread. The list
     * reaches showEpisodes; errors go through the base handler and are then shown as a toast.
     */
    public void loadEpisodes(HomeFeed feed, SameMovieDetailResponseModel data){
        io.reactivex.Observable.just(feed)
                .flatMap(feed1-> fetchMovieList(data, feed1))
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver<List<SameControllerMovieDetailLineModel>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(List<SameControllerMovieDetailLineModel> list) {
                        viewRef.get().showEpisodes(list);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        viewRef.get().showToast(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Prefetched data takes priority: when present, its list is emitted without a request.
     * Otherwise the detail is requested by the feed's vid with three empty arguments, and
     * parseList turns the JSON body into the list.
     */
    private io.reactivex.ObservableSource fetchMovieList(SameMovieDetailResponseModel data, HomeFeed feed) throws Exception {
        return data != null
                ? io.reactivex.Observable.just((Object) data.getList())
                :dataRepository.requestSmartDetail(String.valueOf(feed.getVid()), "",
                "", "").map(SameControllerMovieDetailBoxPresenterImpl::parseList);
    }
    private static List parseList(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, SameMovieDetailResponseModel.class)
                .getList();
    }
}
