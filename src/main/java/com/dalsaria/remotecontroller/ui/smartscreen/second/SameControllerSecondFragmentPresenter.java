/*
 * Requests one page of video rows through SameControllerInteractor, using the stored token and the
 * launcher code from the saved device entry, and pushes the total page count and then the rows to
 * SameControllerSecondFragment. The reply is parsed into SecondVideoResponseModel and reshaped
 * into a row list, with a filter row appended when both the list and the filter are present. The
 * loading indicator appears only when the third argument is 1. onSendCommand separately wraps a
 * JSON string from the caller in a LongMessageData envelope and sends it over the WAN connection.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SameControllerSecondFragmentPresenter extends RxBasePresenter implements SameControllerSecondFragmentContract.IPresenter {

    @Inject
    SameControllerInteractor sameControllerInteractor;
    /**
     * Typed as BaseFragment but cast to SameControllerSecondFragment at each use, so the injected
     * Viewer must be that fragment.
     */
    private WeakReference<BaseFragment> viewer;

    @Inject
    SameControllerSecondFragmentPresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((BaseFragment) viewer);
    }

    @Override
    public void onSendCommand(String string) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand longCommand = new LongMessageCommand();
        longMessageData.setCommand(longCommand);

        longCommand.setCommand("Universal");
        // The command name and value are fixed; only params changes from call to call.
        longCommand.setValue("3000");
        longCommand.setParams(string);
        try {
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestListData(int deviceId, int typeId, int state) {

        // If the stored device entry parses to null, the request still goes out, with an empty
        // launcher code instead of being skipped.
        LongMessageData deviceInfoModel = GsonHelper.getGson().fromJson(SpUtil.getString("&user_device", ""), LongMessageData.class);

        sameControllerInteractor.requestListData(deviceId,typeId,state, SpUtil.getString("token",""),
                deviceInfoModel == null ? "" : deviceInfoModel.getLauncherCode() + "")
                .map(s -> GsonHelper.getGson().fromJson(s, SecondVideoResponseModel.class))
                .map(bean -> {
                    ((SameControllerSecondFragment) viewer.get()).onResponseTotalPage(bean.getTotalPage());

                    // The total page count is reported inside this mapping step, before the row
                    // list reaches onNextCompat.
                    List<SecondVideoLineModel> movieList = bean.getList();
                    // There are three outcomes. A null list becomes an empty list and any filter
                    // is dropped. A list with no filter passes unchanged. A list with a filter
                    // gets one extra row, so 3 rows plus a filter give 4 rows.
                    if (movieList == null || bean.getFilter() == null) {
                        if (movieList == null) {
                            movieList = new ArrayList<>();
                        }
                    } else {
                        SecondVideoLineModel movieBean = new SecondVideoLineModel();
                        // Type -1 marks this row, appended last, as the filter row, which carries
                        // the filter models in place of a video.
                        movieBean.setType(-1);
                        movieBean.setFilterModelList(bean.getFilter());
                        movieList.add(movieBean);
                    }
                    return movieList;
                }).map(list -> list)
                .doOnSubscribe(disposable -> {
                    // Only state 1 shows the indicator, so other requests do not flash it;
                    // doFinally applies the same test when hiding it.
                    if (state == 1) {
                        ((SameControllerSecondFragment) viewer.get()).showLoading();
                    }
                }).doFinally(() -> {
                    // Runs on completion, error or disposal, so for state 1 every show is matched
                    // by a hide.
                    if (state == 1) {
                        ((SameControllerSecondFragment) viewer.get()).disLoading();
                    }
                }).compose(RxCompat.observableOnMain()).subscribe(new RxCompatObserver<List<SecondVideoLineModel>>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                SameControllerSecondFragmentPresenter.this.attachDisposable(d);
            }

            @Override
            public void onNextCompat(List<SecondVideoLineModel> movies) {
                ((SameControllerSecondFragment) viewer.get()).onResponseMovieList(movies);
            }

            @Override
            public void onErrorCompat(RxCompatException exception) {
                // Defers to the base observer only; the fragment gets no error callback.
                super.onErrorCompat(exception);
            }
        });
    }
}
