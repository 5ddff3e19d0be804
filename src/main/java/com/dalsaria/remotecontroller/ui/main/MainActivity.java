/*
 * Runs the app's three-tab home screen (home, find, mine) and turns app-wide events, pushes and
 * intents into navigation, calls and dialogs. onCreate binds the injected presenter, builds the
 * tabs and pager, sets up push for the stored user, and subscribes to both the EventBusHelper Rx
 * streams and greenrobot EventBus; onDestroy releases both. Launch and later intents go through
 * handleIntent to URI handling, meeting joins or video calls. The presenter answers through the
 * MainView callbacks such as onUpdateResult, onCallStatus and onNewFeature. State that must
 * outlive the activity lives in SpUtils preferences: user id, push switch, stored device JSON, the
 * 4K badge flag and the first-launch flag.
 */
package com.dalsaria.remotecontroller.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalsaria.remotecontroller.AppConstants;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.BlackWhiteChangeEvent;
import com.dalsaria.remotecontroller.event.ControllerEvent;
import com.dalsaria.remotecontroller.event.DbIdEvent;
import com.dalsaria.remotecontroller.event.FourKTabSelectEvent;
import com.dalsaria.remotecontroller.event.FourKTabShowEvent;
import com.dalsaria.remotecontroller.event.LoginShowEvent;
import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.event.OpenOutSideEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.event.PauseVideoEvent;
import com.dalsaria.remotecontroller.event.PushMessageEvent;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.CallNoAnswerModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.call.DBCallOnLineStatus;
import com.dalsaria.remotecontroller.provider.dal.http.entity.update.UpdateModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.version.NewFeature;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.LongMessageData;
import com.dalsaria.remotecontroller.provider.dal.http.event.NetConnectEvent;
import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.host.PlaceholderHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.report.AnalyticsTracker;
import com.dalsaria.remotecontroller.service.CallService;
import com.dalsaria.remotecontroller.service.CallServiceO;
import com.dalsaria.remotecontroller.service.MeetingService;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.ui.base.BaseActivity3;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.base.webH5.MyViewPager;
import com.dalsaria.remotecontroller.ui.base.webH5.SectionsPagerAdapter;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DeleteDialog;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.NewFeatureDialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.main.device.DialogTipsFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.DiscoveryTabFragment;
import com.dalsaria.remotecontroller.ui.main.privacy.PrivacyDialogFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.model.RequestPermissionEvent;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.manage.SelectCallDialog;
import com.dalsaria.remotecontroller.ui.widget.maintab.MainTabItemAnimations;
import com.dalsaria.remotecontroller.ui.widget.navigation_view.BottomNavigationItemView;
import com.dalsaria.remotecontroller.ui.widget.navigation_view.CustomBottomNavigationView;
import com.dalsaria.remotecontroller.util.DisplayUtils;
import com.dalsaria.remotecontroller.util.MainOpenActivityUtil;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.util.StatusBarUtil;
import com.dalsaria.remotecontroller.util.StringFormatUtils;
import com.dalsaria.remotecontroller.util.ViewAnimUtils;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingResult;
import com.dalsaria.remotecontroller.websocket.WebSocketManager;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxSchedulers;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;
import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity3 implements MainContract.MainView, MainOpenActivityUtil.OutOpenActivityInterface {
    /**
     * Rx subscriptions from EventBusHelper, each created once in subscribeEvents and handed back
     * in unsubscribeEvents.
     */
    private SubscriptionManager<ControllerEvent> controllerEventSubscription;
    private SubscriptionManager<PageOpenEvent> pageOpenSubscription;
    private SubscriptionManager<OpenOutSideEvent> openOutSideSubscription;
    private SubscriptionManager<LoginShowEvent> loginShowSubscription;
    private SubscriptionManager<UserInfoEvent> userInfoSubscription;
    private SubscriptionManager<MovieDetailEvent> movieDetailSubscription;
    /**
     * Time of the last back press that only showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Set by handleIntent for every intent and cleared by onOpenMeeting and onOpenCall.
     * videoUserInfo reads it to replay the current intent's URI once the call user is known.
     */
    private boolean launchedFromIntent = false;

    private MyViewPager mViewPager;
    private View dividerView;
    private CustomBottomNavigationView bottomNavigationView;

    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Inject
    MainPresenter presenter;
    /**
     * Reused for the Channel event on each tab tap. It is cleared first, so it only ever holds the
     * tapped tab's single key/value pair.
     */
    private final HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Created lazily and then reused, so repeated first-launch checks show the same fragment
     * instance.
     */
    private PrivacyDialogFragment privacyDialog;

    /**
     * Static entry for push handlers that have no MainActivity instance; it forwards straight to
     * MainOpenActivityUtil.
     */
    public static void dispatchPush(Context context, PushMessageEvent pushEvent) {
        MainOpenActivityUtil.pushMessageOpenActivity(context, pushEvent);
    }


    /**
     * The order matters. Injection and presenter.bind must come before initViews, because
     * initViews schedules loadInitialData, which calls the presenter. subscribeEvents also
     * registers for EventBus, so events posted before that point are missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getViewerComponent().inject(this);
        presenter.bind(this);
        initViews();

        initPush();

        subscribeEvents();

        AnalyticsTracker.getInstance().setEnabled(false);
        AnalyticsTracker.getInstance().trackDuration(getApplicationContext(), 60, "", "boot_detail");
        // Reads the device JSON cached under "&user_device" and copies its 4K switch into the
        // application. show4K and changeBottomColorStyle later read that flag.
        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
        // Each link is null-checked because the stored JSON may lack the device info or its 4K
        // entry. In that case the application flag is left as it was.
        if (longMessageData != null && longMessageData.getDbDeviceFunInfo() != null && longMessageData.getDbDeviceFunInfo().getHd_4k() != null) {
            RemoteControllerApplication.getInstance().setX5Ready(longMessageData.getDbDeviceFunInfo().getHd_4k().isIs_switch());

        }

    }

    private void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        dividerView = findViewById(R.id.view_divider);
        //底部导航栏
        bottomNavigationView = findViewById(R.id.bnv_main);
        initBottomNavigation();
        // With three pages, a limit of 2 keeps every page alive from any position, so the video
        // page's state survives a tab switch.
        mViewPager.setOffscreenPageLimit(2);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), 1);
        mViewPager.setScrollable(false);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        bottomNavigationView.setOnItemSelectedListener(this::onBottomTabSelected);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the find page. Leaving it pauses video through PauseVideoEvent and
                // switches the status bar back to light mode. Entering it clears the 4K badge and
                // turns light mode off.
                if (position != 1) {
                    EventBus.getDefault().post(new PauseVideoEvent());
                    StatusBarUtil.setLightStatusBar(MainActivity.this, true);
                } else {
                    dismissFourKBadge();
                    StatusBarUtil.setLightStatusBar(MainActivity.this, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Deferred 1.5 s and run on the main thread through the view's message queue. The intent,
        // version check and user-info load therefore start after the first frame rather than
        // inside onCreate.
        mViewPager.postDelayed(this::loadInitialData, 1500);
    }

    /**
     * Called by the bottom bar for every tap. It plays the tab icon's Lottie animation, switches
     * the pager and reports analytics for the chosen tab.
     */
    private void onBottomTabSelected(int i, BottomNavigationItemView bottomNavigationItemView) {
        Drawable itemDrawable = bottomNavigationItemView.getItemData().getIcon();
        // The icon is a state list, and only its current state's drawable is animated, and only
        // when that drawable is a LottieDrawable.
        if (itemDrawable instanceof StateListDrawable) {
            Drawable drawableCur = itemDrawable.getCurrent();
            if (drawableCur instanceof LottieDrawable) {
                LottieDrawable lottieDrawable = (LottieDrawable) drawableCur;
                lottieDrawable.playAnimation();
            }
        }

        if (hashMap != null) {
            hashMap.clear();
            Object object = bottomNavigationItemView.getTag();
            // A missing or non-String tag becomes "", which matches no case. The page then stays
            // unchanged and nothing is tracked.
            String tag = object instanceof String ? (String) object : "";
            // The tags set in initBottomNavigation map to pager positions: home→0, find→1, mine→2.
            switch (tag) {
                case "home":
                    hashMap.put(AppConstants.TabNames.homeTabKey, AppConstants.TabNames.homeTabLabel);
                    mViewPager.setCurrentItem(0);
                    trackChannel(hashMap);
                    AnalyticsTracker.getInstance().trackHomeTab();
                    break;
                case "find":
                    hashMap.put(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel);
                    mViewPager.setCurrentItem(1);
                    trackChannel(hashMap);
                    // The find tab also sends a second event. It uses a fresh map so the shared
                    // channel map is not disturbed.
                    HashMap<String, String> _hashMap = new HashMap<>();
                    _hashMap.put(AppConstants.SearchNames.movieKey, AppConstants.SearchNames.movieLabel);
                    PushSdkManager.getInstance().onEventWithParams(AppConstants.TabNames.foundTabKey, AppConstants.TabNames.foundTabLabel, _hashMap);
                    break;
                case "mine":
                    mViewPager.setCurrentItem(2);
                    hashMap.put(AppConstants.TabNames.mineTabKey, AppConstants.TabNames.mineTabLabel);
                    trackChannel(hashMap);
                    AnalyticsTracker.getInstance().trackMineTab();
                    break;
            }
        }
    }

    /**
     * Handles the launch intent first, then asks for a version check and loads user info. If no
     * token is stored, the empty default is passed.
     */
    private void loadInitialData() {
        handleIntent(getIntent());
        //检查版本更新
        presenter.checkVersion(320 + "");
        presenter.loadUserInfo(SpUtils.getDefaultString("token", ""));
    }

    /**
     * The items are added in order, so item index, pager position and the child index 1 that
     * show4K and dismissFourKBadge treat as the find tab all line up.
     */
    private void initBottomNavigation() {
        CustomBottomNavigationView.Item bottomItemOne = new CustomBottomNavigationView.Item();
        bottomItemOne.setTag("home");
        bottomItemOne.setSmallLabel(getString(R.string.tab_home));
        bottomItemOne.setIcon(MainTabItemAnimations.getItemDrawable(MainActivity.this, 0));

        CustomBottomNavigationView.Item bottomItemTwo = new CustomBottomNavigationView.Item();
        bottomItemTwo.setTag("find");
        bottomItemTwo.setSmallLabel(getString(R.string.tab_discovery));
        bottomItemTwo.setIcon(MainTabItemAnimations.getItemDrawable(MainActivity.this, 1));

        CustomBottomNavigationView.Item bottomItemThree = new CustomBottomNavigationView.Item();
        bottomItemThree.setTag("mine");
        bottomItemThree.setSmallLabel(getString(R.string.tab_mine));
        bottomItemThree.setIcon(MainTabItemAnimations.getItemDrawable(MainActivity.this, 2));

        bottomNavigationView.addItem(bottomItemOne);
        bottomNavigationView.addItem(bottomItemTwo);
        bottomNavigationView.addItem(bottomItemThree);

        // Selects home to match the pager's initial position 0.
        bottomNavigationView.setCurrentItemView(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. If a call is still active, the call screen is brought back in a
        // new task.
        if (JuphoonManager.getInstance().getCall() != null && JuphoonManager.getInstance().getCall().getActiveCallItem() != null) {
            CallActivity.startWithNewTask(this);
        }
        // Because this runs on every resume, the new-feature request repeats until onNewFeature
        // clears the first-launch flag.
        handleFirstLaunch();
    }

    private void trackChannel(HashMap hashMap) {
        PushSdkManager.getInstance().onEventWithParams("Channel", "", hashMap);
    }

    /**
     * Called from onCreate and again on each UserInfoEvent, so it must work the same when repeated
     * after login or logout.
     */
    private void initPush() {
        boolean isPushChecked = SpUtils.getDefaultBoolean("key_switch_push", true);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // A stored user id of -1 means no user. The long connection, call websocket and stored
        // call ids are torn down, push is disabled, and no alias is set.
        if (-1L == SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L)) {
            // The WAN link is only disconnected when the stored long-connect URL equals the
            // placeholder, which is also the value returned when the key is missing.
            if (NullSafeUtils.equalsSafe(SpUtils.getDefaultString("key_long_connect_url", PlaceholderHosts.getEmptyUrl()), PlaceholderHosts.getEmptyUrl())) {
                WanConnectionManager.getInstance().disconnect();
            }
            WebSocketManager.getInstance().close();
            SpUtils.putDefaultString("key_call_ws_id", "");
            SpUtils.putDefaultString("key_call_ws_connect", "");
            disablePush(mPushAgent);
            return;
        }
        //设置唯一标识 即别名
        mPushAgent.setAlias(SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L) + "", getString(R.string.common_dalsaria_id), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Alias_Result", isSuccess + "-userId:" + SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
                PushSdkManager.getInstance().onEventWithParams("Alias", "", hashMap);
            }
        });
        // The push switch defaults to on, so a user who never touched the setting has push
        // enabled.
        if (isPushChecked) {
            enablePush(mPushAgent);
        } else {
            disablePush(mPushAgent);
        }
    }

    // 显示悬浮遥控
    public void showFloatingController() {
        com.imuxuan.floatingview.c.a().a(R.mipmap.icon_controller); //设置悬浮按钮图片资源
        com.imuxuan.floatingview.c.a().b();
        //设置悬浮按钮布局参数
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(60), DisplayUtils.dpToPx(60));
        flp.gravity = Gravity.END | Gravity.BOTTOM;
        flp.setMargins(0, 0, DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(120));
        com.imuxuan.floatingview.c.a().a(flp);
        com.imuxuan.floatingview.c.a().a(new com.imuxuan.floatingview.d() {
            @Override
            public void a(com.imuxuan.floatingview.b_2 magnetView) {
                // NEW_TASK is added because the intent is built on the application context.
                Intent intent = new Intent(getApplicationContext(), ControllerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * 打开H5容器
     */
    private void openWebContainer(JSInterface.NewContainerInfo newContainerInfo) {
        Intent intent = new Intent();
        intent.setClass(this, WebViewWithControllerActivity.class);
        intent.putExtra("url", newContainerInfo.url);
        // Any showTitleBar value other than "hide" keeps the title bar.
        intent.putExtra("is_show_title", !NullSafeUtils.equalsSafe(newContainerInfo.showTitleBar, "hide"));
        intent.putExtra("title", newContainerInfo.title);
        intent.putExtra("is_show_title_search", newContainerInfo.showTitleSearch);
        startActivity(intent);
    }

    /**
     * 打开外部连接
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        // If no installed app can handle the parsed URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        startActivity(intent);
    }

    final void openController(String page) {
        ControllerActivity.start(this, page);
        // The new screen slides in from the bottom; passing 0 gives the outgoing screen no
        // animation.
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private void openMovieDetail(int filmId, boolean isReward) {
        XLog.debug("", "");
        Intent intent = new Intent(getApplicationContext(), MovieDetailWithControllerActivity.class);
        intent.putExtra("FILM_ID", filmId);
        intent.putExtra("", isReward);
        startActivity(intent);
    }

    final void openLogin() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        overridePendingTransition(R.anim.slide_in_bottom, 0);
    }

    private void handleFirstLaunch() {
        // The flag defaults to true, so a fresh install asks the presenter for a new-feature card.
        // Otherwise the permission request is posted sticky, so a subscriber that registers later
        // still receives it.
        if (SpUtils.getDefaultBoolean("first_to_320", true)) {
            if (presenter != null) {
                presenter.requestNewFeature();
            }
        } else {
            EventBus.getDefault().postSticky(new RequestPermissionEvent());
        }
    }

    @Override
    public void onUpdateResult(UpdateModel updateModel) {
        // The version code must be a numeric string, or parseInt throws NumberFormatException. For
        // example, "321" shows the dialog, while "320" or lower goes to presenter.onNoUpdate.
        if (Integer.parseInt(updateModel.getVersion_code()) > 320) {
            showUpdateDialog(updateModel);
        } else {
            presenter.onNoUpdate();
        }
    }

    @Override
    public void onFirstLaunchChecked(Boolean firstLaunch) {
        // The value is unboxed, so the presenter must pass a non-null Boolean.
        if (firstLaunch) {
            showPrivacyDialog();
        }
    }

    /**
     * Sets the bottom bar and divider colours for the page's black or white theme. On the find
     * page some theme changes are ignored, so a dark sub-tab keeps a dark bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBottomColorStyle(BlackWhiteChangeEvent event) {
        if (mViewPager != null) {
            if (event.isBlack()) {
                // In the black branch the ternaries always pick the dark colours, and they are
                // applied only while the find page is shown.
                if (mViewPager.getCurrentItem() == 1) {
                    bottomNavigationView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.white : R.color.color_16181E));
                    dividerView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.color_F0F4F7 : R.color.color_33F0F4F7));
                }
            } else {
                if (mViewPager.getCurrentItem() == 1 && mSectionsPagerAdapter.getItem(1) instanceof DiscoveryTabFragment) {
                    int currentTab = ((DiscoveryTabFragment) mSectionsPagerAdapter.getItem(1)).getCurrentTab();
                    // && binds tighter than ||, so the change is ignored on the watch sub-tab, or
                    // on the 4K sub-tab only when the 4K switch is on. In those cases the bar
                    // stays dark.
                    if (currentTab == DiscoveryTabFragment.watchTabIndex || currentTab == DiscoveryTabFragment.fourKTabIndex && RemoteControllerApplication.getInstance().getX5Ready()) {
                        return;
                    }
                }
                bottomNavigationView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.white : R.color.color_16181E));
                dividerView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.color_F0F4F7 : R.color.color_33F0F4F7));
            }
        } else {
            // If the pager is not set yet, the colours are applied directly without any page
            // check.
            bottomNavigationView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.white : R.color.color_16181E));
            dividerView.setBackgroundColor(getResources().getColor(!event.isBlack() ? R.color.color_F0F4F7 : R.color.color_33F0F4F7));
        }

    }

    /**
     * No threadMode is given, so this runs on the poster's thread.
     */
    @Subscribe
    public void showReLogin(ReLoginEvent reLoginEvent) {
        Intent intent = new Intent(this, TokenExpireDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the base context with NEW_TASK, which Android requires when starting an
        // activity from a non-activity context.
        getBaseContext().startActivity(intent);
    }

    /** A meeting invite that WebSocketService posts opens the invite sheet over any screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMeetingInvite(ReceiveInviteMeetingResult invite) {
        DialogActivity.start(this, invite);
    }

    /**
     * 隐私协议弹框
     */
    public void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialogFragment();
        }
        // Guards against showing the dialog again while it is already visible.
        if (privacyDialog.isVisible()){
            return;
        }
        privacyDialog.show(getSupportFragmentManager(), "Privacy");
    }

    /**
     * The box's smart-home support as the device list reads it: 0 blocks the brand list with
     * supportIotMsg, or the default words when that is empty. No check of this version sets them.
     */
    private int supportIotResult = 1;
    private String supportIotMsg;

    public int getSupportIotResult() {
        return supportIotResult;
    }

    public String getSupportIotMsg() {
        return supportIotMsg;
    }

    /**
     * A tip with one button, as the smart-home screens show it.
     */
    public void showTipDialog(String content, String action) {
        DialogTipsFragment dialog = new DialogTipsFragment();
        Bundle bundle = new Bundle();
        // The text and button label go to the fragment as arguments under the keys "Content" and
        // "Action".
        bundle.putString("Content", content);
        bundle.putString("Action", action);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "Tips");
    }

    private void showUpdateDialog(final UpdateModel updateModel) {
        // The dialog shows only when StringFormatUtils approves the model and it has content.
        // Otherwise the flow continues as if no update existed.
        if (StringFormatUtils.shouldShowUpdateDialog(updateModel) && !TextUtils.isEmpty(updateModel.getContent())) {
            String msg = updateModel.getContent().replace("", "\n");
            com.maning.updatelibrary.b.a_2.a()
                    .a(msg)//版本更新内容
                    .a(updateModel.getEnforce() == 1)
                    .b(updateModel.getDownloadurl())
                    .a()
                    .show(getSupportFragmentManager(), "Update");
        } else {
            // Same follow-up as an up-to-date version, so the presenter's next step runs either
            // way.
            presenter.onNoUpdate();
        }
    }

    @Subscribe
    public void networkConnect(NetConnectEvent netConnectEvent) {
        DebugLog.log(TAG + "---networkConnect：" + netConnectEvent.isConnected());
        // Services start only when the network is back and the WAN long connection is up. A bare
        // network change starts nothing.
        if (netConnectEvent.isConnected()) {
            if (WanConnectionManager.getInstance().isConnected()) {
                // From Android O (API 26) the CallServiceO variant is started; older systems get
                // CallService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startService(new Intent(this, CallServiceO.class));
                } else {
                    startService(new Intent(this, CallService.class));
                }
                startService(new Intent(this, MeetingService.class));
                startService(new Intent(this, WebSocketService.class));
            }
        }
    }

    @Subscribe
    public void show4K(FourKTabShowEvent fourKTabShowEvent) {
        // Child 1 is treated as the find tab's view. Anything else is ignored.
        View v = bottomNavigationView.getChildAt(1);
        if (v instanceof BottomNavigationItemView) {
            // Clipping is turned off on the bar and on the item, so the badge can draw outside the
            // item's bounds.
            bottomNavigationView.setClipChildren(false);
            BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) v;
            View badgeView = bottomNavigationItemView.findViewById(R.id.badge);
            // The badge shows only while the 4K switch is on and the user has never opened the
            // find page with a badge present. In every other case any existing badge is removed.
            if (RemoteControllerApplication.getInstance().getX5Ready()) {
                if (!SpUtils.getDefaultBoolean("key_first_click_4k", false)) {
                    // The null check keeps repeated FourKTabShowEvents from stacking more than one
                    // badge.
                    if (badgeView == null) {
                        LongMessageData longMessageData = GsonProvider.getAdaptedGson().fromJson(SpUtils.getDefaultString("&user_device", ""), LongMessageData.class);
                        View badge = LayoutInflater.from(this).inflate(R.layout.layout_badge, bottomNavigationView, false);

                        bottomNavigationItemView.setClipChildren(false);
                        bottomNavigationItemView.addView(badge);
                        ImageView badgeImage = bottomNavigationItemView.findViewById(R.id.badge_img);
                        // The badge image URL comes from the same cached device JSON that onCreate
                        // reads.
                        Glide.with(badgeImage.getContext()).load(longMessageData.getDbDeviceFunInfo().getHd_4k().getTab())
                                .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                ViewAnimUtils.startRotateAnimation(badgeImage);
                                // Returning false lets Glide still set the loaded drawable on the
                                // ImageView. The rotation starts once the image is ready.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }
                        })
                                .into(badgeImage);
                    }
                } else {
                    if (badgeView != null) {
                        bottomNavigationItemView.removeView(badgeView);
                    }
                }
            } else {
                if (badgeView != null) {
                    bottomNavigationItemView.removeView(badgeView);
                }
            }

        }
    }

    /**
     * Called when the find page is selected. It removes the 4K badge and records that it was seen.
     */
    public void dismissFourKBadge() {
        if (SpUtils.getDefaultBoolean("key_first_click_4k", false)) {
            return;
        }
        if (bottomNavigationView.getChildAt(1) instanceof BottomNavigationItemView) {
            BottomNavigationItemView v = (BottomNavigationItemView) bottomNavigationView.getChildAt(1);
            View badge = v.findViewById(R.id.badge);
            // The flag is only saved when a badge was actually removed. Selecting the page before
            // the badge appears therefore does not stop it from appearing later.
            if (badge == null) {
                return;
            }
            v.removeView(badge);
            SpUtils.putDefaultBoolean("key_first_click_4k", true);
        }
    }

    @Subscribe
    public void selectFourKTab(FourKTabSelectEvent fourKTabSelectEvent) {
        // Moves the bottom bar to the find tab, then moves the discovery fragment's inner pager to
        // its first sub-tab.
        bottomNavigationView.setCurrentItemView(1);
        if (mSectionsPagerAdapter.getItem(1) != null && mSectionsPagerAdapter.getItem(1) instanceof DiscoveryTabFragment) {
            DiscoveryTabFragment discoveryTabFragment = (DiscoveryTabFragment) mSectionsPagerAdapter.getItem(1);
            if (discoveryTabFragment.getViewPager() != null && discoveryTabFragment.getViewPager().getCurrentItem() != 0) {
                discoveryTabFragment.getViewPager().setCurrentItem(0);
            }
        }
    }

    @Override
    public void onCallStatus(final String mobile, final DBCallOnLineStatus callOnLineStatus) {
        // Both devices online: if the given number equals the call id the call goes straight to
        // it; otherwise the user picks. With TV only, the plain id is called; with mobile only, id
        // + "_mobile" is called; with neither, the call screen opens and the outcome is recorded.
        if (callOnLineStatus.getMobile_state() == 1 && callOnLineStatus.getTv_state() == 1) {
            if (NullSafeUtils.equalsSafe(mobile, callOnLineStatus.getDbId())) {
                startCall(callOnLineStatus.getDbId() + "");
            } else {//弹窗选择TV还是手机。
                // The dialog's list order fixes its meaning: index 0 is the TV id and index 1 is
                // the same id with "_mobile".
                ArrayList<String> ids = new ArrayList<String>() {
                    {
                        add(callOnLineStatus.getDbId() + "");// 第一个元素是接口 返回的电视callId
                        add(callOnLineStatus.getDbId() + "_mobile"); //第二个元素是接口 返回的手机callId
                    }
                };
                SelectCallDialog dialog = new SelectCallDialog();
                dialog.setIds(ids);
                dialog.setListener(callId -> startCallById(callId));
                dialog.show(getSupportFragmentManager(), "CallSelector");
            }
        } else if (callOnLineStatus.getTv_state() == 1) {
            startCall(callOnLineStatus.getDbId() + "");
        } else if (callOnLineStatus.getMobile_state() == 1) {
            startCall(callOnLineStatus.getDbId() + "_mobile");
        } else {
            // Neither device is online, so the call screen opens with an empty second argument and
            // the presenter records the unanswered attempt.
            CallActivity.startCall(this, callOnLineStatus.getDbId(), "", callOnLineStatus.getMobile());
            presenter.recordCallOutcome(callOnLineStatus.getMobile(), callOnLineStatus.getDbId());
        }
    }

    private void startCallById(String callId) {
        startCall(callId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoUserInfo(CallUserInfo callUserInfo) {
        DebugLog.log("videoUserInfo");
        SpUtils.putDefaultString("key_call_user", GsonProvider.getAdaptedGson().toJson(callUserInfo));
        startService(new Intent(this, CallServiceO.class));
        startService(new Intent(this, MeetingService.class));
        startService(new Intent(this, WebSocketService.class));
        if (launchedFromIntent) {
            MainOpenActivityUtil.dealUri(getIntent().getData());
        }
    }

    public void startCall(String dbId) {
        AnalyticsTracker.getInstance().trackCallback("callback");
        // The call manager's boolean result decides the outcome: false shows a toast, true posts
        // the id sticky. A screen that subscribes afterwards still receives the dialled id.
        if (!JuphoonManager.getInstance().getCall().call(dbId, true, null)) {
            Toast.makeText(this, getString(R.string.main_call_failed), Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().postSticky(new DbIdEvent(dbId));
        }
    }

    @Override
    public void onOpenMeeting(String userName, String password, String mobile) {
        // Cleared so videoUserInfo does not replay the launch URI after a push-driven meeting.
        launchedFromIntent = false;
        presenter.joinConference(userName, password, mobile);
    }

    @Override
    public void onOpenCall(String callId, String pushType, String fromUserId, String mobile, String nickName) {
        // Cleared so videoUserInfo does not replay the launch URI after a push-driven call.
        launchedFromIntent = false;
        presenter.startVideoCall(callId, pushType, fromUserId, mobile, nickName);
    }

    @Override
    public void onMissedVideoCall(String dbId, String description, String mobile, String opeMobile) {
        // The call-back prompt appears only when there is a call object with no active call, so it
        // never interrupts a call in progress.
        if (JuphoonManager.getInstance().getCall() != null && JuphoonManager.getInstance().getCall().getActiveCallItem() == null) {
            DeleteDialog.Builder builder = DeleteDialog.builder();
            // Without a description the generic missed-call text is used. Otherwise the
            // description is followed by the invite text. Both then get the call-back line
            // appended.
            builder.setContent(new StringBuilder()
                    .append(NullSafeUtils.isEmpty(description) ? getString(R.string.main_missed_video_call) : description + getString(R.string.main_invite_you_video_call))
                    .append(getString(R.string.main_call_back))
                    .toString())
                    .setListener(isConfirm -> callBackFromDialog(dbId, opeMobile, isConfirm))
                    .build()
                    .show(getSupportFragmentManager(), "CallBack");
        }
    }

    private void callBackFromDialog(String dbId, String opeMobile, boolean isConfirm) {
        if (isConfirm) {
            presenter.callBack(dbId.replace("_mobile", "").replace("", ""), opeMobile);
        }
    }

    @Override
    public void onMissedCall(CallNoAnswerModel callNoAnswerModel) {
        CallUserInfo callUserInfo = callNoAnswerModel.getRelUser() == null ? null : callNoAnswerModel.getRelUser();
        // Requires a related user, since the message and the call-back both need its nickname,
        // user id and call id.
        if (JuphoonManager.getInstance().getCall() != null && JuphoonManager.getInstance().getCall().getActiveCallItem() == null && callUserInfo != null) {
            DeleteDialog.builder()
                    .setTitle(getString(R.string.main_missed_call))
                    .setContent(String.format(getString(R.string.main_call_from_nick_name), callUserInfo.getNickName()))
                    .setConfirm(getString(R.string.main_call_back_right_now))
                    .setCancelColor(ContextCompat.getColor(this, R.color.color_2FA0E3))
                    .setListener(isConfirm -> handleMissedCallBack(callUserInfo, isConfirm))
                    .build()
                    .show(getSupportFragmentManager(), "CallBack");
        }
    }

    private void handleMissedCallBack(CallUserInfo callUserInfo, boolean isConfirm) {
        if (isConfirm) {
            String dbId = callUserInfo.getUserId();
            presenter.callBack(dbId, callUserInfo.getCallId());
        } else {
            // A declined call-back is tracked as "uncallback"; the confirmed path reaches
            // "callback" in startCall.
            AnalyticsTracker.getInstance().trackCallback("uncallback");
        }
    }

    @Override
    public void onNewFeature(NewFeature newFeature) {
        // 版本更新弹出新功能对话框
        Log.e(TAG, "onRequestNewFeature");
        // An image URL and a link are both required. If either is missing, the flag is left set
        // and the permission request is posted instead, so the request repeats on the next resume.
        if (newFeature == null || TextUtils.isEmpty(newFeature.getImg_url()) || TextUtils.isEmpty(newFeature.getLink())) {
            Log.e(TAG, "onRequestNewFeature newFeature error");
            // 显示权限
            EventBus.getDefault().postSticky(new RequestPermissionEvent());
            return;
        }
        // The flag is cleared before the dialog starts. The resume that follows the dialog's close
        // then does not request the feature again.
        SpUtils.putDefaultBoolean("first_to_320", false);
        Intent intent = new Intent(getApplicationContext(), NewFeatureDialogActivity.class);
        intent.putExtra("extra_pic_url", newFeature.getImg_url());
        intent.putExtra("extra_url", newFeature.getLink());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both kinds of subscription so the singleton buses stop holding this activity.
        unsubscribeEvents();
    }

    private void subscribeEvents() {
        // Registers this activity as the target of onOpenMeeting and onOpenCall from push and URI
        // handling.
        MainOpenActivityUtil.setOutOpenActivityInterface(this);
        // The null checks keep each stream from being subscribed twice if this runs again.
        if (controllerEventSubscription == null) {
            controllerEventSubscription = EventBusHelper.getInstance()
                    .register(ControllerEvent.class);
            // The later observeOn wins for delivery, so every handler here runs on the main
            // thread.
            controllerEventSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(controllerEventSubscription.new ManagedSubscriber<ControllerEvent>() {
                        @Override
                        public void accept(ControllerEvent controllerEvent) {
                            openController(controllerEvent.getPage());
                        }
                    });
        }
        if (loginShowSubscription == null) {
            loginShowSubscription = EventBusHelper.getInstance()
                    .register(LoginShowEvent.class);
            loginShowSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(loginShowSubscription.new ManagedSubscriber<LoginShowEvent>() {

                        @Override
                        public void accept(LoginShowEvent loginShowEvent) {
                            openLogin();
                        }
                    });
        }

        if (pageOpenSubscription == null) {
            pageOpenSubscription = EventBusHelper.getInstance()
                    .register(PageOpenEvent.class);
            pageOpenSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(pageOpenSubscription.new ManagedSubscriber<PageOpenEvent>() {
                        @Override
                        public void accept(PageOpenEvent pageOpenEvent) {
                            openWebContainer(pageOpenEvent.getNewContainerInfo());
                        }
                    });
        }
        if (openOutSideSubscription == null) {
            openOutSideSubscription = EventBusHelper.getInstance()
                    .register(OpenOutSideEvent.class);
            // The method reference is cast to Consumer because openOutsideUrl declares throws
            // Exception, which Consumer.accept allows.
            openOutSideSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe((Consumer<OpenOutSideEvent>) this::openOutsideUrl);
        }
        if (userInfoSubscription == null) {
            userInfoSubscription = EventBusHelper.getInstance()
                    .register(UserInfoEvent.class);
            userInfoSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<UserInfoEvent>() {
                        @Override
                        public void accept(UserInfoEvent userInfoEvent) {
                            // New user info triggers the push setup again, so the alias and push
                            // state follow login and logout.
                            initPush();
                        }
                    });
        }
        if (movieDetailSubscription == null) {
            movieDetailSubscription = EventBusHelper.getInstance()
                    .register(MovieDetailEvent.class);
            movieDetailSubscription.observeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new SafeSubscriber<MovieDetailEvent>() {
                        @Override
                        public void accept(MovieDetailEvent movieDetailEvent) {
                            openMovieDetail(movieDetailEvent.getFilmId(), movieDetailEvent.isIs4K());
                        }
                    });
        }

        // greenrobot EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void openOutsideUrl(OpenOutSideEvent openOutSideEvent) throws Exception {
        openUrl(openOutSideEvent.getUrl());
    }

    private void unsubscribeEvents() {
        if (controllerEventSubscription != null) {
            EventBusHelper.getInstance().unregister(ControllerEvent.class, controllerEventSubscription);
        }
        if (loginShowSubscription != null) {
            EventBusHelper.getInstance().unregister(LoginShowEvent.class, loginShowSubscription);
        }
        if (pageOpenSubscription != null) {
            EventBusHelper.getInstance().unregister(PageOpenEvent.class, pageOpenSubscription);
        }
        if (openOutSideSubscription != null) {
            EventBusHelper.getInstance().unregister(OpenOutSideEvent.class, openOutSideSubscription);
        }
        if (userInfoSubscription != null) {
            EventBusHelper.getInstance().unregister(UserInfoEvent.class, userInfoSubscription);
        }
        if (movieDetailSubscription != null) {
            EventBusHelper.getInstance().unregister(MovieDetailEvent.class, movieDetailSubscription);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 1.5 s. For example, a press at t=10 000 ms followed by one
        // at 11 200 ms gives a gap of 1 200 ms, which is under 1 500, so the app exits. A second
        // press at 12 000 ms only shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 1500L) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.common_press_again_exit), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failure is only logged, and success has no follow-up, so push state is not retried here.
     */
    private void enablePush(PushAgent mPushAgent) {
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {
                DebugLog.log(s + "--" + s1);
            }
        });
    }

    private void disablePush(PushAgent mPushAgent) {
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {
                DebugLog.log(s + "--" + s1);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent() calls, such as the URI replay in
        // videoUserInfo, see this intent instead of the launch one.
        setIntent(intent);
        handleIntent(intent);
    }

    private static final String TAG = MainActivity.class.getSimpleName();

    private void handleIntent(Intent intent) {
        DebugLog.log(TAG + "=handleIntent=" + Intent.ACTION_VIEW.equals(intent.getAction()));
        // Set for every intent, including a plain launch. The onOpen callbacks clear it; the
        // meeting branch below calls the presenter directly and leaves it set.
        launchedFromIntent = true;
        // A VIEW intent is handed whole to URI handling. Any other intent is routed by the
        // "jump_type" extra, which defaults to 0.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            MainOpenActivityUtil.dealUri(intent.getData());
        } else {
            String username;
            String password;
            String mobile;
            // 1 joins a meeting, 2 starts a video call, and anything else, including a missing
            // extra, goes to presenter.handleDefault.
            int type = intent.getIntExtra("jump_type", 0);
            String userNumber = intent.getStringExtra("login_mobile");
            switch (type) {
                case 1:
                    // 邀请加入会议
                    username = intent.getStringExtra("channel_no");
                    password = intent.getStringExtra("channel_pwd");
                    mobile = intent.getStringExtra("login_mobile");
                    presenter.joinConference(username, password, mobile);
                    break;
                case 2:
                    username = intent.getStringExtra(MainOpenActivityUtil.CALL_JUPHOON_ID);
                    password = intent.getStringExtra(MainOpenActivityUtil.CALL_NICKNAME);
                    mobile = intent.getStringExtra(MainOpenActivityUtil.CALL_MOBILE);
                    String selectMobile = intent.getStringExtra("call_id");
                    // The call opens only when there is a call object with no active call;
                    // otherwise the intent is ignored.
                    if (JuphoonManager.getInstance().getCall() != null
                            && JuphoonManager.getInstance().getCall().getActiveCallItem() == null) {
                        // Passed to onOpenCall in this order: Juphoon id, nickname, caller mobile,
                        // login mobile, then the "call_id" extra.
                        onOpenCall(username, password, mobile, userNumber, selectMobile);
                    }
                    break;
                default:
                    presenter.handleDefault();
                    break;
            }
        }
        DebugLog.log(TAG + "=handleIntent=" + (Intent.ACTION_VIEW.equals(intent.getAction()) == true));
    }
}
