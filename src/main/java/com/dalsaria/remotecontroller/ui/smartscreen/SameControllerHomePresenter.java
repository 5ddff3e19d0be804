/*
 * Relays commands through the WanConnectionManager singleton and keeps the viewer's menu list in
 * step with menu events. onSendCommand serializes a LongMessageData and sends it, and
 * onRequestMenuMore uses it to ask for the next page of a menu. The top, remove and load-more
 * handlers each find a menu by id in the viewer's getMenuList and report its index back to the
 * viewer; load-more first appends the received items. The activity is held only weakly, so each
 * step checks that it still exists.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuLoadMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuRemoveEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuTopEventModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.allalor.mvparchitecture.library.presenter.RxBasePresenter;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>@描述: 首页逻辑
 */
public class SameControllerHomePresenter extends RxBasePresenter implements SameControllerHomeContract.IPresenter {

    /**
     * Held weakly so the presenter does not keep the activity reachable; every use calls get() and
     * skips the work when it returns null.
     */
    private WeakReference<SameControllerHomeActivity> viewer;

    @Inject
    SameControllerHomePresenter(Viewer viewer) {
        // The cast requires the injected Viewer to be a SameControllerHomeActivity; any other
        // implementation throws ClassCastException here, when the presenter is built.
        this.viewer = new WeakReference<>((SameControllerHomeActivity) viewer);
    }

    @Override
    public void onSendCommand(String command, String value, String params) {
        // Wraps the three strings in a LongMessageCommand inside a LongMessageData. Attaching the
        // command before filling it in works because the data holds the same object.
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand cmd = new LongMessageCommand();
        longMessageData.setCommand(cmd);
        cmd.setCommand(command);
        cmd.setValue(value);
        cmd.setParams(params);
        try {
            // The Gson JSON text is parsed again into a JSONObject because sendMessage takes that
            // type; if parsing fails, the catch only prints the stack trace and nothing is sent.
            JSONObject jsonObject = new JSONObject(GsonHelper.getOriginalGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Time in milliseconds of the last accepted onRequestMenu call. It starts at 0, so the first
     * call always passes, and dropped calls leave it unchanged.
     */
    private long currentTime;

    @Override
    public void onRequestMenu(List<MenuModel> menuList) {
        // Drops calls made within 2000 ms of the last accepted one. If a call was accepted at
        // 10000, a call at 11500 is ignored (1500 < 2000), and one at 12000 is accepted and
        // becomes the new mark.
        if (System.currentTimeMillis() - currentTime < 2000) return;
        currentTime = System.currentTimeMillis();
        if (viewer.get() != null) {
            viewer.get().onRequestList(menuList);
        }
    }

    /**
     * Finds the event's menu by id in the viewer's list and asks the viewer to move it with
     * onMenuTop.
     */
    public void onRequestMenuTop(MenuTopEventModel model) {
        Observable.just(model.getMenuModel())
                .compose(RxCompat.subscribeOnNet())
                .map(menuModel -> {
                    // 0 is the result when the viewer is gone or no id matches. onNextCompat skips
                    // 0, so a match at position 0 also leads to no call.
                    if (viewer.get() == null) return 0;
                    List<MenuModel> data = viewer.get().getMenuList();
                    for (int i = 0; i < data.size(); i++) {
                        if (menuModel.getId() == data.get(i).getId()) {
                            return i;
                        }
                    }
                    return 0;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Hands the subscription to RxBasePresenter through attachDisposable.
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer i) {
                        if (i != 0 && viewer.get() != null) {
                            viewer.get().onMenuTop(i);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base handling, the error message is shown through the viewer's
                        // showLoadingDialog.
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showLoadingDialog(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Same lookup as onRequestMenuTop, ending in onMenuRemove. A miss is ignored.
     */
    public void onRequestMenuRemove(MenuRemoveEventModel model) {
        Observable.just(model.getMenuModel())
                .compose(RxCompat.subscribeOnNet())
                .map(menuModel -> {
                    // A miss is marked with -1 rather than 0, so a menu at position 0 can still be
                    // removed.
                    if (viewer.get() == null) return -1;
                    List<MenuModel> data = viewer.get().getMenuList();
                    for (int i = 0; i < data.size(); i++) {
                        if (menuModel.getId() == data.get(i).getId()) {
                            return i;
                        }
                    }
                    return -1;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer i) {
                        if (i >= 0 && viewer.get() != null) {
                            viewer.get().onMenuRemove(i);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showLoadingDialog(e.getMessage());
                        }
                    }
                });
    }


    /**
     * Finds the event's menu by id, sends a request for the next 50 entries past what the viewer
     * already holds, and emits the start offset. The lookup and the send both run inside map,
     * under subscribeOnNet.
     */
    public void onRequestMenuMore(MenuMoreEventModel model) {
        Observable.just(model.getMenuModel())
                .compose(RxCompat.subscribeOnNet())
                .map(menuModel -> {
                    if (viewer.get() == null) return 0;
                    List<MenuModel> data = viewer.get().getMenuList();
                    // The from, commander type and commander code values are the same for every
                    // page request; only params varies.
                    EtnaData etnaData = new EtnaData();
                    etnaData.setFrom(800);
                    etnaData.setCommanderType(6);
                    etnaData.setCommanderCode(69);
                    for (int i = 0; i < data.size(); i++) {
                        MenuModel temp = data.get(i);
                        if (menuModel.getId() == temp.getId()) {
                            // The cName of the menu's first entry decides which list is paged: for
                            // the two HomeFeedTM names it is the selected tab's item list, and
                            // otherwise it is the menu's own list. An empty menu list throws at
                            // get(0).
                            if ("HomeFeedTMB".equals(data.get(i).getList().get(0).getcName()) || "HomeFeedTM".equals(data.get(i).getList().get(0).getcName())) {
                                int currentPosition = temp.getTabSelectPosition();
                                // A null item list counts as 0 loaded. For example, tab 1 selected
                                // with 20 items gives params
                                // menuData?id=<id>&position=1&start=20&end=70.
                                int start = data.get(i).getList().get(currentPosition).getItemList() == null ? 0 : data.get(i).getList().get(currentPosition).getItemList().size();
                                etnaData.setParams("menuData?id=" + temp.getId() + "&position=" + currentPosition
                                        + "&start=" + start + "&end=" + (start + 50));
                                onSendCommand("Universal", "3000", GsonHelper.getGson().toJson(etnaData));
                                return start;
                            } else {
                                // Paging the menu's own list always sends position=0. With 12
                                // entries the window is start=12, end=62.
                                int start = temp.getList().size();
                                etnaData.setParams("menuData?id=" + temp.getId() + "&position=0&start=" + start + "&end=" + (start + 50));
                                onSendCommand("Universal", "3000", GsonHelper.getGson().toJson(etnaData));
                                return data.get(i).getList().size();
                            }
                        }
                    }
                    // When no id matches, nothing is sent.
                    return 0;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    // The emitted start offset is not used.
                    @Override
                    public void onNextCompat(Integer i) {

                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showLoadingDialog(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Appends a received page to the matching menu in the viewer's list, then passes that menu's
     * index to onMenuLoadMore. The list is changed on the main thread before the callback
     * runs.
     */
    public void onRequestMenuLoadMore(MenuLoadMoreEventModel model) {
        Observable.just(model.getMenuModel())
                .compose(RxCompat.observableOnMain())
                .map(menuModel -> {
                    if (viewer.get() == null) return -1;
                    List<MenuModel> data = viewer.get().getMenuList();
                    for (int i = 0; i < data.size(); i++) {
                        if (menuModel.getId() == data.get(i).getId()) {
                            if ("HomeFeedTMB".equals(data.get(i).getList().get(0).getcName()) || "HomeFeedTM".equals(data.get(i).getList().get(0).getcName())) {
                                // The tab index is read from the incoming page, not from the
                                // stored menu as in onRequestMenuMore, so the items land in
                                // whichever tab the page names.
                                int tabIndex = menuModel.getTabSelectPosition();
                                if (menuModel.getList() != null) {
                                    // A tab with no item list is given the received list;
                                    // otherwise the received items are appended after the existing
                                    // ones.
                                    if (data.get(i).getList().get(tabIndex).getItemList() == null) {
                                        data.get(i).getList().get(tabIndex).setItemList(menuModel.getList());
                                    } else {
                                        data.get(i).getList().get(tabIndex).getItemList().addAll(menuModel.getList());
                                    }
                                }
                            } else {
                                if (menuModel.getList() != null) {
                                    data.get(i).getList().addAll(menuModel.getList());
                                }
                            }
                            // Returns the index even when nothing was appended, so the viewer is
                            // still notified.
                            return i;

                        }
                    }
                    // -1 means the viewer is gone or no id matched; onNextCompat skips it.
                    return -1;
                })
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Integer>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(Integer i) {
                        if (i >= 0 && viewer.get() != null) {
                            viewer.get().onMenuLoadMore(i);
                        }
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (viewer.get() != null) {
                            viewer.get().showLoadingDialog(e.getMessage());
                        }
                    }
                });
    }
}
