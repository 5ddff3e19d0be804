/*
 * Loads video lines and video records for two fragments, VIPCenterFragment and
 * VIPCenterRecordFragment, and sends control commands over the WAN connection. Every load method
 * requests a JSON string through dataManager, parses it into a SecondVideoResponseModel with the
 * adapted Gson, and replaces a null list with an empty one. It then delivers the result to the
 * fragment held in viewRef; the two record loaders first flatten lines into one list of videos.
 * The line loaders cast viewRef to VIPCenterFragment and the record loaders cast it to
 * VIPCenterRecordFragment. A presenter may therefore call only the loaders that match the view it
 * was built with. dataManager must be injected before any load.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.base.BaseFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoLineModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SecondVideoResponseModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenterPresenterImpl extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements VipCenterPresenter {
    /**
     * Null until VipCenterPresenterImplMembersInjector.injectModel assigns it; package-private for
     * that reason.
     */
    RemoteUrlApi dataManager;
    /**
     * Typed as BaseFragment because the presenter serves two fragment classes; each view helper
     * casts to the one it needs.
     */
    private WeakReference<BaseFragment> viewRef;

    VipCenterPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // Throws ClassCastException if the viewer is not a BaseFragment.
        viewRef = new WeakReference<>((BaseFragment) view);
    }

    /**
     * Builds the same Universal message with MAGIC_CONTROL as
     * SameUserInfoPresenterImpl.sendCommand. The params go into the command, which is serialized
     * with the plain Gson and reparsed into the JSONObject that sendMessage takes.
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

    /**
     * Requests lines for token and vcode and shows them on a VIPCenterFragment.
     */
    public void loadVideoLines(String token, String vcode) {
        // extractLines runs after parsing, so onNextCompat gets an empty list rather than null
        // when the response has no list. doFinally hides the indicator on completion, error or
        // disposal alike.
        dataManager.requestUserCenter(token, vcode)
                .map(VipCenterPresenterImpl::parseLineResponse)
                .map(VipCenterPresenterImpl::extractLines)
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .compose(RxSchedulers.<List<SecondVideoLineModel>>applySchedulers())
                .subscribe(new CompatObserver<List<SecondVideoLineModel>>() {
                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> s) {
                        // Delivered through showVideoLines, which casts viewRef to
                        // VIPCenterFragment.
                        showVideoLines(s);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // Errors take the default CompatObserver handling; the fragment is not
                        // told except through hideLoading.
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * Malformed JSON throws here, and map routes the exception to onErrorCompat.
     */
    private static SecondVideoResponseModel parseLineResponse(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, SecondVideoResponseModel.class);
    }

    /**
     * A null list becomes a new empty ArrayList; a non-null list is returned as given.
     */
    private static List<SecondVideoLineModel> extractLines(SecondVideoResponseModel model) throws Exception {
        List<SecondVideoLineModel> lines = model.getList();
        return lines == null ? new ArrayList<SecondVideoLineModel>() : lines;
    }

    /**
     * Requires the view to be a VIPCenterFragment.
     */
    private void showVideoLines(List<SecondVideoLineModel> lines) {
        ((VIPCenterFragment) viewRef.get()).showList(lines);
    }

    /**
     * The Disposable argument is unused; it lets the method serve as doOnSubscribe's Consumer.
     */
    private void showLoading(Disposable disposable) throws Exception {
        ((VIPCenterFragment) viewRef.get()).showLoading();
    }

    private void hideLoading() throws Exception {
        ((VIPCenterFragment) viewRef.get()).hideLoading();
    }

    /**
     * The paged form of loadVideoLines. page goes to the request and also gates the loading
     * indicator: only 1 shows and hides it, and any other value loads without it.
     */
    public void loadVideoLinesPage(String token, int type, int page) {
        // Uses the same parse and null-to-empty steps as loadVideoLines, but against
        // requestCollectList. Example: page 1 calls showLoading at subscribe and hideLoading in
        // doFinally, while page 3 calls neither. The lambdas can capture page because the
        // parameter is never reassigned.
        dataManager.requestCollectList(token, type, page)
                .map(VipCenterPresenterImpl::parseLinesPageResponse)
                .map(VipCenterPresenterImpl::extractLinesPage)
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> showLoadingIfFlag(page, disposable))
                .doFinally(() -> hideLoadingIfFlag(page))
                .compose(RxSchedulers.<List<SecondVideoLineModel>>applySchedulers())
                .subscribe(new CompatObserver<List<SecondVideoLineModel>>() {
                    @Override
                    public void onNextCompat(List<SecondVideoLineModel> s) {
                        // Goes through showVideoLines, so the view must be a VIPCenterFragment.
                        showVideoLines(s);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * parseLinesPageResponse and extractLinesPage behave like parseLineResponse and extractLines.
     */
    private static SecondVideoResponseModel parseLinesPageResponse(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, SecondVideoResponseModel.class);
    }

    private static List<SecondVideoLineModel> extractLinesPage(SecondVideoResponseModel model) throws Exception {
        List<SecondVideoLineModel> lines = model.getList();
        return lines == null ? new ArrayList<SecondVideoLineModel>() : lines;
    }

    /**
     * Only page 1 shows the indicator. hideLoadingIfFlag uses the same check, so show and hide
     * stay paired.
     */
    private void showLoadingIfFlag(int page, Disposable disposable) throws Exception {
        if (page == 1) {
            ((VIPCenterFragment) viewRef.get()).showLoading();
        }
    }

    /**
     * Called from doFinally, so for page 1 the indicator is hidden after success, error or
     * disposal.
     */
    private void hideLoadingIfFlag(int page) throws Exception {
        if (page == 1) {
            ((VIPCenterFragment) viewRef.get()).hideLoading();
        }
    }

    /**
     * Loads one page of records and flattens every line's items into a single list for
     * VIPCenterRecordFragment. page gates the indicator as in loadVideoLinesPage.
     */
    public void loadVideoRecords(String token, final int type, final int page) {
        // Sends the same request as loadVideoLinesPage, but the lines are flattened into videos
        // and sent to VIPCenterRecordFragment.
        dataManager.requestCollectList(token, type, page)
                .map(VipCenterPresenterImpl::parseRecordsResponse)
                .map(VipCenterPresenterImpl::extractRecordList)
                .map(new io.reactivex.functions.Function<List<SecondVideoLineModel>, List<SecondVideoModel>>() {
                    // Flattens the lines into one list, tagging each video with its line's type.
                    @Override
                    public List<SecondVideoModel> apply(List<SecondVideoLineModel> lines) throws Exception {
                        // Example: a type 2 line with items [a, b], a type 5 line with null items
                        // and a type 3 line with [c] give [a, b, c]. Here a and b get pType 2, c
                        // gets pType 3, and the type 5 line adds nothing.
                        List<SecondVideoModel> videos = new ArrayList<>();
                        for (SecondVideoLineModel line : lines) {
                            List<SecondVideoModel> list = line.getItems();
                            // A line with null items is skipped; an empty item list passes through
                            // and adds nothing.
                            if (list == null) {
                                continue;
                            }
                            for (SecondVideoModel model : line.getItems()) {
                                // Sets pType on the video objects themselves before they are added
                                // to the result.
                                model.setpType(line.getType());
                            }
                            // Appending in loop order keeps the videos grouped by line, in the
                            // order of the response's lines.
                            videos.addAll(line.getItems());
                        }
                        return videos;
                    }
                })
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> showRecordLoadingIfFlag(page, disposable))
                .doFinally(() -> hideRecordLoadingIfFlag(page))
                .compose(RxSchedulers.<List<SecondVideoModel>>applySchedulers())
                .subscribe(new CompatObserver<List<SecondVideoModel>>() {
                    @Override
                    public void onNextCompat(List<SecondVideoModel> s) {
                        // Delivered through showVideoRecords, which casts viewRef to
                        // VIPCenterRecordFragment.
                        showVideoRecords(s);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    /**
     * Requires the view to be a VIPCenterRecordFragment.
     */
    private void showVideoRecords(List<SecondVideoModel> records) {
        ((VIPCenterRecordFragment) viewRef.get()).showList(records);
    }

    /**
     * Parses the same way as parseLineResponse; malformed JSON ends in onErrorCompat.
     */
    private static SecondVideoResponseModel parseRecordsResponse(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, SecondVideoResponseModel.class);
    }

    /**
     * A null list becomes a new empty ArrayList, so the flattening step always has a list to
     * iterate.
     */
    private static List<SecondVideoLineModel> extractRecordList(SecondVideoResponseModel model) throws Exception {
        List<SecondVideoLineModel> lines = model.getList();
        return lines == null ? new ArrayList<SecondVideoLineModel>() : lines;
    }

    /**
     * Only page 1 shows the indicator, matching hideRecordLoadingIfFlag.
     */
    private void showRecordLoadingIfFlag(int page, Disposable disposable) throws Exception {
        if (page == 1) {
            ((VIPCenterRecordFragment) viewRef.get()).showLoading();
        }
    }

    /**
     * Runs from doFinally, so a page 1 indicator is hidden after success, error or disposal.
     */
    private void hideRecordLoadingIfFlag(int page) throws Exception {
        if (page == 1) {
            ((VIPCenterRecordFragment) viewRef.get()).hideLoading();
        }
    }

    /**
     * Unlike loadVideoRecords, this calls requestPlayRecordList and shows the indicator for every
     * page, not only page 1. Its results also go to VIPCenterRecordFragment.
     */
    public void loadRecordsPage(String token, int page, final int status, int sign) {
        // status and sign are not passed on; the request always uses 0 for both.
        dataManager.requestPlayRecordList(token, page, 0, 0)
                .map(VipCenterPresenterImpl::parseRecordsPageResponse)
                .map(VipCenterPresenterImpl::extractRecordListPage)
                .map(new io.reactivex.functions.Function<List<SecondVideoLineModel>, List<SecondVideoModel>>() {
                    // Flattens the lines into one list, tagging each video with its line's type.
                    @Override
                    public List<SecondVideoModel> apply(List<SecondVideoLineModel> lines) throws Exception {
                        // Flattens as loadVideoRecords does: null item lists are skipped and each
                        // video takes its line's type as pType.
                        List<SecondVideoModel> videos = new ArrayList<>();
                        for (SecondVideoLineModel line : lines) {
                            List<SecondVideoModel> list = line.getItems();
                            if (list == null) {
                                continue;
                            }
                            for (SecondVideoModel model : line.getItems()) {
                                model.setpType(line.getType());
                            }
                            videos.addAll(line.getItems());
                        }
                        return videos;
                    }
                })
                .doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) disposable -> showRecordLoading(disposable))
                .doFinally(() -> hideRecordLoading())
                .compose(RxSchedulers.<List<SecondVideoModel>>applySchedulers())
                .subscribe(new CompatObserver<List<SecondVideoModel>>() {
                    @Override
                    public void onNextCompat(List<SecondVideoModel> s) {
                        // Shares showVideoRecords with loadVideoRecords, so the view must be a
                        // VIPCenterRecordFragment.
                        showVideoRecords(s);
                    }

                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        attachDisposable(disposable);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                    }
                });
    }

    private static SecondVideoResponseModel parseRecordsPageResponse(String s) throws Exception {
        return GsonProvider.getAdaptedGson().fromJson(s, SecondVideoResponseModel.class);
    }

    /**
     * A null list becomes a new empty ArrayList before flattening.
     */
    private static List<SecondVideoLineModel> extractRecordListPage(SecondVideoResponseModel model) throws Exception {
        List<SecondVideoLineModel> lines = model.getList();
        return lines == null ? new ArrayList<SecondVideoLineModel>() : lines;
    }

    /**
     * The Disposable argument is unused; it lets the method serve as doOnSubscribe's Consumer.
     */
    private void showRecordLoading(Disposable disposable) throws Exception {
        ((VIPCenterRecordFragment) viewRef.get()).showLoading();
    }

    private void hideRecordLoading() throws Exception {
        ((VIPCenterRecordFragment) viewRef.get()).hideLoading();
    }
}
