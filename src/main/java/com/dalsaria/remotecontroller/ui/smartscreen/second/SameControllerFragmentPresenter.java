/*
 * Serves SameControllerSecondFragment in two ways: it sends control messages to the device over
 * the WAN connection and loads pages of second-level video lines. sendLongMessage wraps a JSON
 * string in a Universal command and sends it through WanConnectionManager. loadVideos reads the
 * saved device record and token, requests one page from the injected repository and parses the
 * reply into lines. It adds a filter line at the end when the reply has filters and passes the
 * lines to the fragment, reporting the total page count along the way; only page 1 shows and hides
 * the loading indicator.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同屏遥控器二级界面的二级数据(非电影筛选)
 */
public class SameControllerFragmentPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerFragmentContract {

    /**
     * Injected by SameControllerFragmentPresenterInjector, and loadVideos needs it set.
     */
    RemoteUrlApi repository;

    /**
     * Held weakly; each use casts the referent to SameControllerSecondFragment.
     */
    private WeakReference<BaseFragment> viewRef;

    SameControllerFragmentPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        viewRef = new WeakReference<BaseFragment>((BaseFragment) view);
    }


    /**
     * The given JSON becomes the command's params string, so it travels as text nested inside the
     * outer message.
     */
    public void sendLongMessage(String json) {
        LongMessageData cmd = new LongMessageData();
        LongMessageCommand command = new LongMessageCommand();
        cmd.setCommand(command);
        command.setCommand("Universal");
        command.setValue(WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL);
        command.setParams(json);
        try {
            // The command is serialized with the plain Gson and then reparsed into a JSONObject
            // because sendMessage takes a JSONObject; a JSONException is only printed, and then
            // nothing is sent.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(cmd));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loadVideos(int cid, int vodId, int pageNum) {
        // Reads the same saved device record and token as the sidebar load, so both requests name
        // the same device.
        LongMessageData deviceInfoModel = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        repository.requestDeviceVideos(cid, vodId, pageNum, SpUtils.getDefaultString("token", ""), "" + deviceInfoModel.getLauncherCode())
                .map(s -> { return parseResponse(s); })
                .map(secondVideoResponseModel -> { return toLineModels(secondVideoResponseModel); })
                .map(secondVideoLineModels -> { return passLines(secondVideoLineModels); })
                .compose(RxSchedulers.applySchedulers())
                .doOnSubscribe((Disposable disposable) -> showLoading(pageNum, disposable))
                .doFinally(() -> hideLoading(pageNum))
                .subscribe(new CompatObserver<List<SecondVideoLineModel>>() {

                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> secondVideoLineModels) {
                        showData(secondVideoLineModels);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException rxCompatException) {
                        super.onErrorCompat(rxCompatException);
                    }

                    public void showData(List<SecondVideoLineModel> lines) {
                        ((SameControllerSecondFragment) viewRef.get()).showData(lines);
                    }
                });

    }


    private static SecondVideoResponseModel parseResponse(String json) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(json, SecondVideoResponseModel.class);
    }

    private List<SecondVideoLineModel> toLineModels(SecondVideoResponseModel model) throws Exception {
        ((SameControllerSecondFragment) viewRef.get()).setTotalPage(model.getTotalPage());
        List<SecondVideoLineModel> lines;
        // Here the filter line is added on every page whose reply has filters, and it goes at the
        // end of the list. For example, a reply with 10 lines and a filter yields 11 lines, with
        // the type -1 line at index 10.
        if (model.getList() != null && model.getFilter() != null) {
            lines = model.getList();
            SecondVideoLineModel lineModel = new SecondVideoLineModel();
            lineModel.setType(-1);
            lineModel.setFilterModelList(model.getFilter());
            lines.add(lineModel);
        } else if (model.getList() != null) {
            lines = model.getList();
        } else {
            // A reply without a list gives an empty list rather than null.
            lines = new ArrayList();
        }
        return lines;
    }

    private void showLoading(int pageNum, Disposable disposable) throws Exception {
        // Only page 1 shows and hides the loading indicator, so further pages load without it.
        if (pageNum == 1) {
            ((SameControllerSecondFragment) viewRef.get()).showLoading();
        }
    }

    private void hideLoading(int pageNum) throws Exception {
        if (pageNum == 1) {
            ((SameControllerSecondFragment) viewRef.get()).hideLoading();
        }
    }

    /**
     * Returns the list unchanged; unlike the movie filter flow, no item types are copied onto the
     * videos here.
     */
    private static List<SecondVideoLineModel> passLines(List<SecondVideoLineModel> lines) throws Exception {
        return lines;
    }
}
