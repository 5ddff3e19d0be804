/*
 * Drives a home screen whose list content arrives as event-bus events and whose user actions go
 * out as messages over the WAN connection. onCreate injects the SmartScreenPresenter, finds the
 * list and error views, subscribes to the event models, and asks for status and home data behind a
 * loading dialog. Menu events reach the presenter, which has public list mutators such as
 * setMenuList, moveMenuTop and removeMenuItem to call. Scroll positions, load requests and
 * navigation keys are sent through LongMessageSender, and a floating widget tagged
 * SameControllerFloat offers home and back keys. onDestroy removes the float and unregisters each
 * subscription made in subscribeEvents.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.protocol.WanMessageProtocol;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.ui.base.BaseActivity;
import com.dalsaria.remotecontroller.ui.control.SameControllerLandActivity;
import com.dalsaria.remotecontroller.ui.dialog.confirm.ConfirmDialogFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.SameHomeRecyclerView;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeDataMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuLoadMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuMoreEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuRemoveEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuTopEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.model.OsStatusEventModel;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.widget.DarkThemeErrorView;
import com.dalsaria.remotecontroller.ui.widget.ToastUtil;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.ralrerix.ralrerix_base_util.ActivityStack;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SameControllerHomeActivity extends BaseActivity implements SameControllerHomeView {

    /**
     * Package-private so SameControllerHomeMembersInjector can assign it; inject in onCreate must
     * set it before presenter.bind runs.
     */
    SmartScreenPresenter presenter;

    private static final String TAG = SameControllerHomeActivity.class.getSimpleName();


    private SameHomeRecyclerView recyclerView;

    DarkThemeErrorView errorView;

    /**
     * One handle per event type registered in subscribeEvents; onDestroy passes each back to
     * unregister with the same class, skipping any that is still null.
     */
    private SubscriptionManager<MenuEventModel> menuEventSubscription;
    private SubscriptionManager<OsStatusEventModel> osStatusSubscription;
    private SubscriptionManager<MenuTopEventModel> menuTopSubscription;
    private SubscriptionManager<MenuRemoveEventModel> menuRemoveSubscription;
    private SubscriptionManager<MenuMoreEventModel> menuMoreSubscription;
    private SubscriptionManager<MenuLoadMoreEventModel> menuLoadMoreSubscription;
    private SubscriptionManager<HomeDataMoreEventModel> homeDataMoreSubscription;
    /**
     * Created on the first OS status event that calls for it and reused after that.
     */
    private ConfirmDialogFragment syncDialog;

    /**
     * Launches with a plain intent and no extras; if such a launch is delivered to an existing
     * instance through onNewIntent, only the float is shown again.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SameControllerHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showFloat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_same_controller_home);
        // Injection has to come before presenter.bind, which uses the injected presenter;
        // ButterKnife.bind then attaches the @OnClick handlers.
        getViewerComponent().inject(this);
        ButterKnife.bind(this);
        presenter.bind(this);
        // Views are looked up before subscribeEvents and setupErrorView, since the event handlers
        // and the retry listener use recyclerView and errorView.
        recyclerView = findViewById(R.id.same_control_right);
        errorView = findViewById(R.id.load_failed);
        subscribeEvents();
        setupErrorView();
        bindScrollListeners();
        showFloat();
    }

    /**
     * Last top-level position reported; -1 means none yet, so a first callback at position 0 is
     * still sent.
     */
    private int scrollPosition = -1;

    private void bindScrollListeners() {
        recyclerView.setOnScrollPosition(new SameHomeRecyclerView.OnScrollPositionListener() {
            @Override
            public void onPositionChanged(int position, int subPosition) {
                // Only a change of position is reported; a callback with the same position but a
                // new subPosition is dropped. For callbacks (2,0), (2,3), (4,1) only (2,0) and
                // (4,1) are sent.
                if (position == scrollPosition)
                    return;
                scrollPosition = position;
                reportScrollPosition(position, subPosition, true, true);
            }

            @Override
            public void onMenuClick(int position, MenuModel menuModel) {
                // A model with no menu, or a jump that JumpUtil cannot handle, shows the
                // unsupported toast instead of navigating.
                if (menuModel.getMenu() == null) {
                    showToast(getString(R.string.toast_support));
                    return;
                }
                if (!JumpUtil.dealWithJumpConfig(SameControllerHomeActivity.this, menuModel.getMenu().getJump())) {
                    showToast(getString(R.string.toast_support));
                }
            }
        });
        recyclerView.setOnClickRightItemListener(new SameHomeRecyclerView.OnFeedClickListener() {
            @Override
            public void onFeedClick(HomeFeed homeFeed) {
                if (!JumpUtil.dealWithJumpConfig(SameControllerHomeActivity.this, homeFeed.getJump())) {
                    showToast(getString(R.string.toast_support));
                }
            }

            // The overload with shared-element pairs passes the feed and its positions to
            // JumpUtil.jumpLarge instead of following the feed's jump config.
            @Override
            public void onFeedClick(HomeFeed homeFeed, int position, int subPosition, String from, Pair<View, String>... pairs) {
                JumpUtil.jumpLarge(SameControllerHomeActivity.this, homeFeed, position, subPosition, from, pairs);
            }
        });
    }


    /**
     * Set in onPause and never cleared here, so it is false only until the first pause.
     */
    private boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects on each resume if the WAN link is down, before the delayed tasks below run.
        if (!WanConnectionManager.getInstance().isConnected()) {
            WanConnectionManager.getInstance().connect();
        }
        // After 500 ms, a resume that follows any earlier pause sends the HOME operation; the
        // first resume after onCreate does not.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    presenter.sendLongMessage("Operation", WanMessageProtocol.OPERATION.HOME, "");
                }
            }
        }, 500);
        // After 8 s the loading dialog is dismissed in any case, and the error view is shown only
        // if the adapter list is still empty; if data came first, the error view is left as it is.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelLoadingView();
                if (recyclerView.getMultipleItemQuickAdapter().getData().isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        }, 8000);
    }

    private void setupErrorView() {
        // Requests status and home data at start. When the link is down each reportLoad only
        // toasts, and the loading dialog stays until a menu event or the 8 s check in onResume
        // dismisses it.
        reportLoad("status");
        reportLoad("homeData");
        showLoadingDialog("", R.drawable.drawable_black_bg);
        errorView.setOnNetworkListener(new DarkThemeErrorView.OnNetworkListener() {
            @Override
            public void onRetry(boolean isConnect, String ip) {
                // With isConnect true but the WAN link down, only a toast appears; with the link
                // up, both loads are requested again and the dialog is cancelled after 10 s at the
                // latest. With isConnect false the ip string is shown as the toast text.
                if (isConnect) {
                    if (!WanConnectionManager.getInstance().isConnected()) {
                        ToastUtil.show(SameControllerHomeActivity.this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
                    } else {
                        reportLoad("status");
                        reportLoad("homeData");
                        showLoadingDialog("", R.drawable.drawable_black_bg);
                        recyclerView.postDelayed(() -> {
                            cancelLoading();
                        }, 10000);
                    }
                } else {
                    showToast(ip);
                }
            }

            private void cancelLoading() {
                cancelLoadingView();
            }

            @Override
            public void onBack() {
                finish();
            }
        });
    }

    private void subscribeEvents() {
        menuEventSubscription = EventBusHelper.getInstance().register(MenuEventModel.class);
        // The last observeOn decides delivery, so every handler below runs on the main thread and
        // may touch views.
        menuEventSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(menuEventSubscription.new ManagedSubscriber<MenuEventModel>() {
                    @Override
                    public void accept(MenuEventModel menuEventModel) {
                        // A menu list ends the loading state, and getMenuModelList().getList() is
                        // handed to presenter.refreshMenuList.
                        cancelLoadingView();
                        errorView.setErrorVisible();
                        presenter.refreshMenuList(menuEventModel.getMenuModelList().getList());
                    }
                });
        homeDataMoreSubscription = EventBusHelper.getInstance().register(HomeDataMoreEventModel.class);
        homeDataMoreSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new SafeSubscriber<HomeDataMoreEventModel>() {
                    @Override
                    public void accept(HomeDataMoreEventModel homeDataMoreEventModel) {
                        cancelLoadingView();
                        // Each HomeDataMoreEventModel triggers another homeData request, so
                        // loading goes on for as long as these events keep arriving.
                        reportLoad("homeData");
                    }
                });
        menuTopSubscription = EventBusHelper.getInstance().register(MenuTopEventModel.class);
        menuTopSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(menuTopSubscription.new ManagedSubscriber<MenuTopEventModel>() {
                    @Override
                    public void accept(MenuTopEventModel menuTopEventModel) {
                        // Top, remove, more and load-more events are forwarded unchanged to the
                        // matching presenter method.
                        presenter.onMenuTopEvent(menuTopEventModel);
                    }
                });
        menuRemoveSubscription = EventBusHelper.getInstance().register(MenuRemoveEventModel.class);
        menuRemoveSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(menuRemoveSubscription.new ManagedSubscriber<MenuRemoveEventModel>() {
                    @Override
                    public void accept(MenuRemoveEventModel menuRemoveEventModel) {
                        presenter.onMenuRemoveEvent(menuRemoveEventModel);
                    }
                });
        menuMoreSubscription = EventBusHelper.getInstance().register(MenuMoreEventModel.class);
        menuMoreSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(menuMoreSubscription.new ManagedSubscriber<MenuMoreEventModel>() {
                    @Override
                    public void accept(MenuMoreEventModel menuMoreEventModel) {
                        presenter.onMenuMoreEvent(menuMoreEventModel);
                    }
                });
        menuLoadMoreSubscription = EventBusHelper.getInstance().register(MenuLoadMoreEventModel.class);
        menuLoadMoreSubscription.observeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new SafeSubscriber<MenuLoadMoreEventModel>() {
            @Override
            public void accept(MenuLoadMoreEventModel menuLoadMoreEventModel) {
                presenter.onMenuLoadMoreEvent(menuLoadMoreEventModel);
            }
        });
        osStatusSubscription = EventBusHelper.getInstance().register(OsStatusEventModel.class);
        osStatusSubscription
                .observeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe((Consumer<OsStatusEventModel>) this::onOsStatusChanged);
    }

    private void onOsStatusChanged(OsStatusEventModel model) throws Exception {
        // The dialog is offered unless the reported OS is in front with a class name containing
        // MainActivity; every other combination shows it.
        if (!model.getOsStatusModel().isFront() || !model.getOsStatusModel().getClassSimpleName().contains("MainActivity")) {
            // One dialog instance is reused. Its arguments and both listeners are replaced on
            // every event that arrives while it is not showing, before it is shown.
            if (syncDialog == null) {
                syncDialog = new ConfirmDialogFragment();
            } else if (syncDialog.isAdded()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("Content", "是否同步到示例设备");
            syncDialog.setArguments(bundle);
            // Confirm sends the HOME operation; cancel finishes this activity.
            syncDialog.setConfirmListener((ConfirmDialogFragment.ConfirmDeleteListener) () -> sendSyncOperation());
            syncDialog.setCancelListener((ConfirmDialogFragment.ConfirmCancelListener) () -> exitActivity());
            syncDialog.show(getSupportFragmentManager(), "Synchronized");
        }
    }

    private void sendSyncOperation() {
        presenter.sendLongMessage("Operation", WanMessageProtocol.OPERATION.HOME, "");
    }

    private void exitActivity() {
        finish();
    }

    /**
     * Returns the adapter's own list, the same one setMenuList refills, so changes through it
     * alter what the adapter holds.
     */
    public List<MenuModel> getMenuList() {
        return recyclerView.getMultipleItemQuickAdapter().getData();
    }

    /**
     * The list from getData() is refilled in place rather than replaced. menuModelList must be non-null,
     * because addAll throws on null.
     */
    public void setMenuList(List<MenuModel> menuModelList) {
        recyclerView.getMultipleItemQuickAdapter().getData().clear();
        recyclerView.getMultipleItemQuickAdapter().getData().addAll(menuModelList);
        recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Moves an item to index 1, not 0. The move is announced before the data swap, and swap
     * exchanges the two entries: with fromPos 4, entries 4 and 1 trade places. fromPos and 1 must
     * both be valid indexes, or swap throws.
     */
    public void moveMenuTop(int fromPos) {
        recyclerView.getMultipleItemQuickAdapter().notifyItemMoved(fromPos, 1);
        Collections.swap(recyclerView.getMultipleItemQuickAdapter().getData(), fromPos, 1);
    }

    /**
     * Data is removed before notifying so the adapter sees the new size; a fromPos outside the
     * list throws IndexOutOfBoundsException. The full refresh afterwards rebinds every row.
     */
    public void removeMenuItem(int fromPos) {
        recyclerView.getMultipleItemQuickAdapter().getData().remove(fromPos);
        recyclerView.getMultipleItemQuickAdapter().notifyItemRemoved(fromPos);
        recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    /**
     * Both the single-item notify and the full refresh are sent; the full one rebinds all rows.
     */
    public void refreshMenuItem(int position) {
        recyclerView.getMultipleItemQuickAdapter().notifyItemChanged(position);
        recyclerView.getMultipleItemQuickAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.same_control_search)
    public void toSearch(View view) {
        Bundle bundle = new Bundle();
        // Search opens through turnToNext with CID 0 in its extras.
        bundle.putInt("CID", 0);
        turnToNext(bundle, SameSearchActivity.class);
    }

    @OnClick(R.id.same_control_setting)
    public void toSetting(View view) {
        JumpConfig config = new JumpConfig();
        config.setLink("db://setting");
        JumpUtil.dealWithJumpConfig(this, config);
        LongMessageSender.sendLongMessage("Tool", WanMessageProtocol.Tool.SETTING, "");
    }

    @OnClick(R.id.same_control_message)
    public void toMessage(View view) {
        JumpConfig config = new JumpConfig();
        config.setLink("db://messagelist");
        // Type 0 is set for the message list link but not for the setting link.
        config.setType(0);
        JumpUtil.dealWithJumpConfig(this, config);
    }

    /**
     * Shared by reportScrollPosition and cleared at the start of each call, so no keys from an
     * earlier report carry over.
     */
    private Map params = new HashMap<>();

    private void reportScrollPosition(int position, int subPosition, boolean isFocus, boolean isSubFocus) {
        // Without a WAN connection the report is dropped after a toast.
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        params.clear();
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        // The commander type comes from the launcher code of the device stored as JSON under
        // &user_device: as a string, "21900" gives 43 and anything else gives 6.
        data.setCommanderType(NullSafeUtils.equalsSafe("" + GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class).getLauncherCode(), "21900") ? 43 : 6);
        data.setCommanderCode(70);
        params.put("position", position);
        params.put("subPosition", subPosition);
        // For position 3 and subPosition 1, params becomes a JSON object with position 3,
        // subPosition 1, type 1 and isSubFocus true.
        params.put("type", 1);
        params.put("isSubFocus", isSubFocus);
        // Params is serialized with the adapted Gson and embedded as a string, then the whole
        // EtnaData is sent as JSON from the plain Gson.
        data.setParams(GsonProvider.getAdaptedGson().toJson(params));
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Same envelope as reportScrollPosition but with code 69 and the bare status string, "status"
     * or "homeData", as params.
     */
    private void reportLoad(String status) {
        if (!WanConnectionManager.getInstance().isConnected()) {
            ToastUtil.show(this, RemoteControllerApplication.getInstance().getResources().getString(R.string.connect_broken));
            return;
        }
        EtnaData data = new EtnaData();
        data.setFrom(WanMessageProtocol.UNIVERSAL.COMMAND_FROM.ANDROID);
        data.setCommanderType(NullSafeUtils.equalsSafe("" + GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class).getLauncherCode(), "21900") ? 43 : 6);
        data.setCommanderCode(69);
        data.setParams(status);
        LongMessageSender.sendLongMessage("Universal", WanMessageProtocol.UNIVERSAL.MAGIC_CONTROL, GsonProvider.getPlainGson().toJson(data));
    }

    /**
     * Called from onCreate and onNewIntent; the SameControllerFloat tag is what
     * dismissFloatAndFinish and onDestroy use to remove the float.
     */
    private void showFloat() {
        EasyFloat.with(this)
                .setTag("SameControllerFloat")
                .setLayout(R.layout.layout_float, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        ImageView back = view.findViewById(R.id.backHome);
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The home key sends HOME over the link and posts HomeEventModel
                                // for local subscribers.
                                LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.HOME, "");
                                EventBusHelper.getInstance().post(new HomeEventModel());
                            }
                        });
                        ImageView backFront = view.findViewById(R.id.backFront);
                        backFront.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The float's back key shares handleBack with the activity's own
                                // back press.
                                handleBack();
                            }
                        });
                    }
                })
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RIGHT)
                .setDragEnable(true)
                .hasEditText(false)
                .setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, 0)
                .setMatchParent(false, false)
                .setAnimator(new DefaultAnimator())
                .setFilter(RemoteVideoActivity.class)
                .setDragEnable(false)
                .show();
    }

    private void handleBack() {
        try {
            // The top of the stack is the last entry in ActivityStack's list, and each branch acts
            // on whatever activity that is, so the back key also works over other screens. An
            // empty list throws, and the catch turns that into a no-op.
            Activity current = ActivityStack.getActivityList().get(ActivityStack.getActivityList().size() - 1);
            if (current instanceof SameControllerLandActivity) {
                LongMessageSender.sendLongMessage("Operation", WanMessageProtocol.OPERATION.HOME, "");
                EventBusHelper.getInstance().post(new HomeEventModel());
            } else if (current instanceof SameLargeViewPagerActivity) {
                current.onBackPressed();
            } else if (current instanceof SameControllerHomeActivity) {
                // The home activity is not finished at once; after 1 s dismissFloatAndFinish
                // checks the top again and only then removes the float and finishes.
                recyclerView.postDelayed(() -> dismissFloatAndFinish(), 1000);
            } else {
                androidx.core.app.ActivityCompat.finishAfterTransition(current);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rereads the stack and does nothing if the home activity is no longer on top by the time the
     * delay ends.
     */
    private static void dismissFloatAndFinish() {
        Activity current = ActivityStack.getActivityList().get(ActivityStack.getActivityList().size() - 1);
        if (current instanceof SameControllerHomeActivity) {
            EasyFloat.dismissAppFloat("SameControllerFloat");
            androidx.core.app.ActivityCompat.finishAfterTransition(current);
        }
    }

    /**
     * Back is routed through handleBack without calling super, so the system back key acts like
     * the float's back key.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        // The float is removed before super.onDestroy, using the same tag as showFloat.
        EasyFloat.dismissAppFloat("SameControllerFloat");
        super.onDestroy();
        // On API 27 and above, sensor portrait orientation is requested during destruction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Each subscription from subscribeEvents is unregistered under its own event class; the
        // null checks skip handles that were never assigned.
        if (menuEventSubscription != null) {
            EventBusHelper.getInstance().unregister(MenuEventModel.class, menuEventSubscription);
        }
        if (osStatusSubscription != null) {
            EventBusHelper.getInstance().unregister(OsStatusEventModel.class, osStatusSubscription);
        }
        if (menuTopSubscription != null) {
            EventBusHelper.getInstance().unregister(MenuTopEventModel.class, menuTopSubscription);
        }
        if (menuRemoveSubscription != null) {
            EventBusHelper.getInstance().unregister(MenuRemoveEventModel.class, menuRemoveSubscription);
        }
        if (menuMoreSubscription != null) {
            EventBusHelper.getInstance().unregister(MenuMoreEventModel.class, menuMoreSubscription);
        }
        if (homeDataMoreSubscription != null) {
            EventBusHelper.getInstance().unregister(HomeDataMoreEventModel.class, homeDataMoreSubscription);
        }
        if (menuLoadMoreSubscription != null) {
            EventBusHelper.getInstance().unregister(MenuLoadMoreEventModel.class, menuLoadMoreSubscription);
        }
    }
}
