/*
 * Keeps the smart-screen home activity's menu rows in step with menu events and sends paging
 * requests over the WAN connection. Each menu event runs one RxJava chain: it looks up the event's
 * MenuModel by id in the activity's current list, turns the match into a row index or size, then
 * switches to the main thread to call back into the activity. The activity is held weakly and each
 * callback checks it first, and every chain hands its Disposable to the base presenter's
 * attachDisposable. onMenuMoreEvent sends a request for a row's next page, and onMenuLoadMoreEvent
 * merges a page carried by its event into the matching row.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageCommand;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuLoadMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuRemoveEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuTopEventModel;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartScreenPresenter extends com.allalor.mvparchitecture.library.presenter.RxBasePresenter implements SameControllerHomeComponent {
    /**
     * Weak so the presenter does not keep the activity alive; each use checks get() for null and
     * skips the work when the activity is gone.
     */
    private WeakReference<SameControllerHomeActivity> activityRef;

    /**
     * Throws ClassCastException unless the Viewer is a SameControllerHomeActivity.
     */
    SmartScreenPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        SameControllerHomeActivity activity = (SameControllerHomeActivity) view;
        this.activityRef = new WeakReference<>(activity);
    }

    public void sendLongMessage(String command, String value, String params) {
        LongMessageData longMessageData = new LongMessageData();
        LongMessageCommand runAppCommand = new LongMessageCommand();
        // Attaching the command before its fields are set works because the wrapper holds a
        // reference and Gson reads the fields only at toJson time.
        longMessageData.setCommand(runAppCommand);
        runAppCommand.setCommand(command);
        runAppCommand.setValue(value);
        runAppCommand.setParams(params);
        try {
            // The JSON is reparsed into a JSONObject for WanConnectionManager; on a JSONException
            // the trace is printed, the message is dropped and the caller is not told.
            JSONObject jsonObject = new JSONObject(GsonProvider.getPlainGson().toJson(longMessageData));
            WanConnectionManager.getInstance().sendMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //刷新列表,限制请求
    private long lastRefreshTime;
    public void refreshMenuList(List<MenuModel> menuList) {
        // A call within 2000 ms of the last accepted one is dropped, not queued. Example: accepted
        // at t=10000, a call at 11500 is ignored (1500 < 2000) and one at 12000 goes through.
        // lastRefreshTime starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastRefreshTime < 2000) {
            return;
        }
        // The time is recorded before the activity check, so a call made while the activity is
        // gone still opens a new 2-second window.
        lastRefreshTime = System.currentTimeMillis();
        if (activityRef.get() != null) {
            activityRef.get().setMenuList(menuList);
        }
    }

    //移动到顶
    public void onMenuTopEvent(MenuTopEventModel menuTopEventModel) {
        // Looks up the row index by id. The search is given RxSchedulers.io() and the
        // result is handed back with RxSchedulers.mainThread().
        io.reactivex.Observable.just(menuTopEventModel.getMenuModel())
                .observeOn(RxSchedulers.io())
                .map(menuModel -> {
                    // 0 stands for both "activity gone" and "not found", and handleTopIndex treats
                    // these like a row already at the top.
                    if (activityRef.get() == null) {
                        return 0;
                    }
                    List<MenuModel> menuList = activityRef.get().getMenuList();
                    // Walks the activity's own list on the io thread; the first row with the same
                    // id wins.
                    for (int i = 0; i < menuList.size(); i++) {
                        if (menuModel.getId() == (menuList.get(i).getId())) {
                            return i;
                        }
                    }
                    return 0;
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        handleTopIndex((Integer) o);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        // After the base handler runs, the error message is shown through the
                        // activity's loading dialog; the other chains do the same.
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showLoadingDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    public void handleTopIndex(Integer integer) {
                        // Index 0 is skipped, being either not found or already at the top.
                        // Example: a match at index 3 calls moveMenuTop(3).
                        if (0 != integer) {
                            if (activityRef.get() != null) {
                                activityRef.get().moveMenuTop(integer);
                            }
                        }
                    }
                });
    }


    //移除
    public void onMenuRemoveEvent(MenuRemoveEventModel menuRemoveEventMode) {
        io.reactivex.Observable.just(menuRemoveEventMode.getMenuModel())
                .observeOn(RxSchedulers.io())
                .map(menuModel -> {
                    // -1 rather than 0 marks "no row" here, because index 0 is a valid row to
                    // remove.
                    if (activityRef.get() == null) {
                        return -1;
                    }
                    // Same id lookup as onMenuTopEvent; the first matching row's index is returned
                    // for removal.
                    List<MenuModel> menuList = activityRef.get().getMenuList();
                    for (int i = 0; i < menuList.size(); i++) {
                        if (menuModel.getId() == (menuList.get(i).getId())) {
                            return i;
                        }
                    }
                    return -1;
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        handleRemoveIndex((Integer) o);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showLoadingDialog(e.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    public void handleRemoveIndex(Integer integer) {
                        // -1 is skipped, so nothing is removed when the row was not found.
                        if (-1 != integer) {
                            if (activityRef.get() != null) {
                                activityRef.get().removeMenuItem(integer);
                            }
                        }
                    }
                });
    }


    //更多
    public void onMenuMoreEvent(MenuMoreEventModel menuMoreEventModel) {
        io.reactivex.Observable.just(menuMoreEventModel.getMenuModel())
                .observeOn(RxSchedulers.io())
                .map(menuModel -> {
                    if (activityRef.get() == null) {
                        return 0;
                    }
                    List<MenuModel> menuList = activityRef.get().getMenuList();
                    // Request payload: the from value, command type and command code are the same
                    // for every page request, and only params changes per row.
                    EtnaData data = new EtnaData();
                    data.setFrom(800);
                    data.setCommanderType(WanMessageProtocol.UNIVERSAL.COMMAND_TYPE.COMMAND_T_LAUNCHER);
                    data.setCommanderCode(69);
                    for (int i = 0; i < menuList.size(); i++) {
                        MenuModel model = menuList.get(i);
                        if (menuModel.getId() == (model.getId())) {
                            // Rows whose first entry is named HomeFeedTMB or HomeFeedTM page per
                            // selected tab, measured by that tab's item list. The first entry is
                            // read with get(0), so a row with an empty list throws inside map and
                            // the chain ends in onErrorCompat.
                            if ("HomeFeedTMB".equals(model.getList().get(0).getcName()) || "HomeFeedTM".equals(model.getList().get(0).getcName())) {
                                int selectPosition = model.getTabSelectPosition();
                                int size;
                                // A tab with no item list yet counts as size 0, so the request
                                // starts from the beginning.
                                if (model.getList().get(selectPosition).getItemList() == null) {
                                    size = 0;
                                } else {
                                    size = model.getList().get(selectPosition).getItemList().size();
                                }
                                // Asks for the next 50 entries after those already held. Example:
                                // row id 7 with tab 2 holding 30 items gives
                                // menuData?id=7&position=2&start=30&end=80.
                                data.setParams("menuData?id=" + model.getId() + "&position=" + selectPosition + "&start=" + size + "&end=" + (size + 50));
                                // The EtnaData goes into params through the adapted Gson, and the
                                // send happens inside map, so it runs on the io thread.
                                sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(data));
                                return size;

                            } else {
                                // Other rows page on the row's own list at position 0; with 12
                                // entries the request covers start=12 to end=62.
                                int size = model.getList().size();
                                data.setParams("menuData?id=" + model.getId() + "&position=0" + "&start=" + size + "&end=" + (size + 50));
                                sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getAdaptedGson().toJson(data));
                            }
                            // Equals the size just measured, as the list has not changed since.
                            return menuList.get(i).getList().size();
                        }
                    }
                    // No matching row, so no request is sent.
                    return 0;
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        handleMoreIndex((Integer) o);
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showLoadingDialog(e.getMessage());
                        }
                    }

                    public void handleMoreIndex(Integer integer) {

                    }
                });
    }


    //加载更多完结
    public void onMenuLoadMoreEvent(MenuLoadMoreEventModel menuLoadMoreEvent) {
        io.reactivex.Observable.just(menuLoadMoreEvent.getMenuModel())
                .observeOn(RxSchedulers.mainThread())
                .map(moreModel -> {
                    if (activityRef.get() == null) {
                        return -1;
                    }
                    List<MenuModel> menuList = activityRef.get().getMenuList();
                    for (int i = 0; i < menuList.size(); i++) {
                        if (moreModel.getId() == (menuList.get(i).getId())) {
                            MenuModel menuModel = menuList.get(i);
                            if ("HomeFeedTMB".equals(menuModel.getList().get(0).getcName()) || "HomeFeedTM".equals(menuModel.getList().get(0).getcName())) {
                                // The tab position comes from the incoming event model, not from
                                // the stored row.
                                int selectPosition = moreModel.getTabSelectPosition();
                                if (moreModel.getList() != null) {
                                    // A tab without an item list takes the page list object
                                    // itself; otherwise the page is appended. Example: 30 stored
                                    // items plus a 20-item page leaves 50.
                                    if (menuList.get(i).getList().get(selectPosition).getItemList() == null) {
                                        menuList.get(i).getList().get(selectPosition).setItemList(moreModel.getList());
                                    } else {
                                        menuList.get(i).getList().get(selectPosition).getItemList().addAll(moreModel.getList());
                                    }
                                }
                                // The index is returned even when the page list was null, so the
                                // row is still refreshed.
                                return i;
                            }

                            // Other rows append the page straight to the row's own list.
                            if (moreModel.getList() != null) {
                                menuList.get(i).getList().addAll(moreModel.getList());
                            }
                            return i;
                        }
                    }
                    // No row with the event's id: nothing is merged.
                    return -1;
                })
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new CompatObserver() {
                    @Override
                    public void onNextCompat(Object o) {
                        handleLoadMoreIndex((Integer) o);
                    }

                    @Override
                    public void onSubscribeCompat(io.reactivex.disposables.Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (activityRef.get() != null) {
                            activityRef.get().showLoadingDialog(e.getMessage());
                        }
                    }

                    public void handleLoadMoreIndex(Integer integer) {
                        // -1 is skipped, so nothing is refreshed when the row was not found.
                        if (-1 != integer) {
                            if (activityRef.get() != null) {
                                activityRef.get().refreshMenuItem(integer);
                            }
                        }
                    }
                });
    }
}
