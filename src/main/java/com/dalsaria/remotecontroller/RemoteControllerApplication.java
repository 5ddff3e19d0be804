/*
 * Sets up the process and holds app-wide state. onCreate stores the static instance and configures
 * AppContext. Only in the main process does it build the Dagger app component, register the two
 * RapidORM databases and build the user component. Push pre-init runs in every process, but full
 * push and X5 setup wait for the stored "key_agree_protocol" flag. It also configures screen
 * adaptation, LoadSir and a global RxJava error handler, and registers itself for activity
 * lifecycle callbacks, whose started-activity count drives the static isAppInForeground flag.
 * userComponent is built from appComponent, so it can only be created after initSdks has run.
 */
package com.dalsaria.remotecontroller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.leradbase.user_data.entity.UserPreference;
import com.dalsaria.leradbase.user_data.entity.UserPreference_RORM;
import com.dalsaria.leradbase.user_data.entity.User_RORM;
import com.dalsaria.remotecontroller.di.app.AppComponent;
import com.dalsaria.remotecontroller.di.app.AppModule;
import com.dalsaria.remotecontroller.di.app.DaggerAppComponent;
import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.component.ApplicationModule;
import com.dalsaria.remotecontroller.component.ProviderComponent;
import com.dalsaria.remotecontroller.component.ProviderComponentImpl;
import com.dalsaria.remotecontroller.loadsir.EmptyCallback;
import com.dalsaria.remotecontroller.loadsir.EmptyFourKCallback;
import com.dalsaria.remotecontroller.loadsir.EmptyUploadApkCallback;
import com.dalsaria.remotecontroller.loadsir.ErrorBlackCallback;
import com.dalsaria.remotecontroller.loadsir.ErrorWhiteCallback;
import com.dalsaria.remotecontroller.loadsir.LoadingCallBack;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.dal.dao.DbManager;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo_RORM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.upload.UploadApkModel_RORM;
import com.dalsaria.remotecontroller.ui.castscreen.CastScreenActivity;
import com.dalsaria.remotecontroller.ui.control.MagicScreenControllerActivity;
import com.dalsaria.remotecontroller.ui.control.SameControllerLandActivity;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.actor.SameActorActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.album.SameAlbumActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.education.SameEducationDetailActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.gym.SameGymActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.large.SameLargeViewPagerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.rank.SameRankActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.theme.SameThemeActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserCenterActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.remotecontroller.ui.video.JuphoonManager;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.join.JoinActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.userinfo.VideoUserInfoWithControllerActivity;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.PushSdkManager;
import com.dalsaria.remotecontroller.util.ScreenInfo;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.xlog.XLog;
import com.kingja.loadsir.core.LoadSir;
import com.ralrerix.ralrerix_base_provider.database.ProviderDatabase;
import com.ralrerix.ralrerix_base_support.bridge.compat.adapter.CompatBridge;
import com.ralrerix.ralrerix_base_support.core.BaseSupport;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.ScreenUtils;

public class RemoteControllerApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Both flags are overwritten in onCreate (isDebug to true, isTestEnv to false) before being
     * passed to ApplicationConfiguration as product mode and pre.
     */
    public boolean isDebug = false;
    public boolean isTestEnv = false;
    /**
     * Assigned at the start of onCreate, so getInstance returns null before then.
     */
    public static RemoteControllerApplication instance;
    /**
     * Written only by updateForegroundState; true while at least one activity is between started
     * and stopped.
     */
    public static boolean isAppInForeground;
    private static final String TAG = RemoteControllerApplication.class.getSimpleName();

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities that
     * are currently started.
     */
    private int startedActivityCount;
    /**
     * Built only in initSdks, so it stays null in any process other than the main one.
     */
    public AppComponent appComponent;

    /**
     * Replaced each time refreshUserComponent or onUserLogin runs; holders of an old reference
     * keep the previous graph.
     */
    public ProviderComponent userComponent;
    /**
     * Only read and written through its accessors; it is separate from the stored
     * "key_agree_protocol" preference that onCreate reads.
     */
    private boolean agreedPolicy = false;

    /**
     * Only changed through setX5Ready; the X5 init callbacks in this class only log and do not set
     * it.
     */
    private boolean x5Ready = false;

    /** Whether the box offers the 4K tab (FourKTabEvent); the discovery tabs read it. */
    private boolean show4K;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load once application code starts running.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works for anything the following setup calls.
        instance = this;

        XLog.init(null);
        XLog.setEnabled(false);
        isDebug = true;
        isTestEnv = false;

        // The version code 320 and name "3.2.0" are fixed here; the configuration is built with
        // this application and the two flags, then initialize() applies it.
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration().setApplication(this).setVersionCode(320).setProductMode(isDebug).setPre(isTestEnv).setVersionName("3.2.0")).initialize();

        // SDKs, databases and DI components are set up only in the main process, so other
        // processes (such as push service processes) skip them.
        if(DeviceUtils.isMainProcess(this)) {
            initSdks();
        }

        // Pre-init runs in every process and regardless of consent, while full push init below
        // waits for consent.
        PushSdkManager.getInstance().preInit(instance);

        // On a first launch the preference defaults to false, so push init and X5 setup are not
        // run on that launch.
        if(SpUtils.getDefaultBoolean("key_agree_protocol", false)) {
            PushSdkManager.getInstance().initSdk(instance);

            initX5Environment();
        }

        initAutoSize();
        initLoadSir();

        registerActivityLifecycleCallbacks(this);

        // With a handler installed, RxJava no longer sends undeliverable errors straight to the
        // thread's uncaught handler; handleRxError decides which ones still reach it.
        RxJavaPlugins.setErrorHandler(RemoteControllerApplication::handleRxError);
    }

    // Ignores IO and interruption errors, passes programming errors to the thread's uncaught handler
    private static void handleRxError(Throwable error) throws Exception {
        // Unwrapping lets the checks below see the real error, for example an
        // UndeliverableException wrapping a SocketTimeoutException is an IOException and is
        // dropped; a null cause matches nothing and is also dropped.
        if (error instanceof UndeliverableException) {
            error = error.getCause();
        }
        if (error instanceof IOException) {
            return;
        }
        if (error instanceof InterruptedException) {
            return;
        }
        // NullPointerException, IllegalArgumentException and IllegalStateException go to the
        // current thread's uncaught handler, so they surface as crashes; any other type not
        // matched above is silently ignored.
        if ((error instanceof NullPointerException) ||
                (error instanceof IllegalArgumentException)) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            return;
        }
        if (error instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
            return;
        }
    }

    public static RemoteControllerApplication getInstance() {
        return instance;
    }

    /**
     * Defaults to false until setShow4K is called.
     */
    public boolean isShow4K() {
        return show4K;
    }

    public void setShow4K(boolean show4K) {
        this.show4K = show4K;
    }

    public boolean getAgreedPolicy() {
        return agreedPolicy;
    }

    public void setAgreedPolicy(boolean agreedPolicy) {
        this.agreedPolicy = agreedPolicy;
    }

    public boolean getX5Ready() {
        return x5Ready;
    }

    public void setX5Ready(boolean x5Ready) {
        this.x5Ready = x5Ready;
    }

    private void initSdks(){
        BaseSupport.init();
        CompatBridge.init();
        ScreenInfo.initScreenMetrics();
        // The app component must exist before refreshUserComponent below, because
        // initUserComponent feeds it into the user component.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        //确认provider数据库的初始化正确
        ProviderDatabase.getInstance(this);
        // Looks up the RapidORM processor by the string key "com.ralrerix.ralrerix_base_provider"
        // and maps the User, UserPreference and MessageInfo classes to their generated table
        // configs.
        com.wangjie.rapidorm.core.connection.RapidORMManager.getInstance().getDatabaseProcessor("com.ralrerix.ralrerix_base_provider").addModuleConfiguration(new com.wangjie.rapidorm.core.module.ModuleORMConfiguration() {
            @Override
            protected void registerTableConfigMapper(HashMap<Class, com.wangjie.rapidorm.core.config.TableConfig> map) {
                map.put(User.class, new User_RORM());
                map.put(UserPreference.class, new UserPreference_RORM());
                map.put(MessageInfo.class, new MessageInfo_RORM());
            }
        });
        // The app database is created first, then UploadApkModel is registered on the processor
        // keyed "com.dalsaria.remotecontroller".
        DbManager.getInstance(this);
        com.wangjie.rapidorm.core.connection.RapidORMManager.getInstance().getDatabaseProcessor("com.dalsaria.remotecontroller").addModuleConfiguration(new com.wangjie.rapidorm.core.module.ModuleORMConfiguration() {
            @Override
            protected void registerTableConfigMapper(HashMap<Class, com.wangjie.rapidorm.core.config.TableConfig> map) {
                map.put(UploadApkModel.class, new UploadApkModel_RORM());
            }
        });
        // Runs after both databases and appComponent are ready, since the user component is built
        // on top of them.
        refreshUserComponent();

        // Called after the components and databases are set up and before EasyFloat and Juphoon
        // are initialised.
        disableHiddenApiWarning();

        EasyFloat.init(this, false);

        JuphoonManager.getInstance().initJuphoon(this);

        try{
            // Writes a fixed version marker with the package name under the "VERSION_INFO" tag;
            // any failure is only printed.
            XLog.error("VERSION_INFO",getApplicationInfo().packageName + ":HEAD_33e56899b244bc63299c93decd5cde8ef8586a90");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initUserComponent(){
        // Combines the application module, a new BllProviderModule and the current appComponent;
        // if appComponent is still null, this is the value passed in.
        userComponent = ProviderComponentImpl.builder()
                .applicationModule(new ApplicationModule(this))
                .bllProviderModule(new BllProviderModule())
                .appComponent(appComponent)
                .build();

    }

    public void refreshUserComponent(){
        // AppContext is refreshed first, so the component is rebuilt only after AppContext has
        // refreshed.
        AppContext.getInstance().refresh();
        initUserComponent();
    }

    /**
     * 保存用户的token与id，并重建用户组件
     */
    public void onUserLogin(User user){
        // The token and user id are stored in default preferences under "token" and
        // "PREFS_GLOBAL_USER_ID" before AppContext gets the user and the component is rebuilt; a
        // null user fails on the first line.
        SpUtils.putDefaultString("token", user.getToken());
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", user.getUserId());
        AppContext.getInstance().setUser(user);
        initUserComponent();
    }

    public User getCurrentUser(){
        // Delegates to AppContext, so the result is whatever user was last set there by
        // onUserLogin or a refresh.
        return AppContext.getInstance().getUser();
    }


    /**
     * X5环境的初始化
     */
    private void initX5Environment() {

        // Both callbacks only log: the first reports whether the X5 core or the system WebView was
        // loaded, the second reports core init completion, and neither updates x5Ready.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d(TAG, " onViewInitFinished: " + (arg0 ? "x5内核" : "系统内核"));
            }

            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished: webView内核初始化完成");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (DeviceUtils.isMainProcess(this)) {
            Looper.myLooper();
            Looper.getMainLooper();
        }
    }

    private void disableHiddenApiWarning() {
        // Hidden-API checks start at Android P (API 28), so earlier versions return without any
        // reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // The first block only looks up the PackageParser$Package(String) constructor and
            // makes it accessible; it has its own try, so a failure here does not skip the second
            // block.
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The second block gets the current ActivityThread through its static method (hence
            // invoke(null)) and sets its mHiddenApiWarningShown field to true, so the platform
            // treats the hidden-API warning as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLoadSir() {
        // commit() installs these six callbacks as LoadSir's default configuration, so any view
        // registered later through the default instance can switch to them by class.
        LoadSir.beginBuilder()
                .addCallback(new EmptyCallback())
                .addCallback(new EmptyFourKCallback())
                .addCallback(new ErrorWhiteCallback())
                .addCallback(new LoadingCallBack())
                .addCallback(new ErrorBlackCallback())
                .addCallback(new EmptyUploadApkCallback())
                .commit();
    }

    private void initAutoSize() {
        //屏幕适配监听
        AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {

            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);

                XLog.debug(TAG, String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                XLog.debug(TAG, String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
            }
        });


        // Each activity listed here is excluded from AutoSize adaptation and keeps the system's
        // own density.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(SplashActivity.class)//不需要适配闪屏页
                .addCancelAdaptOfActivity(CastScreenActivity.class)
                .addCancelAdaptOfActivity(PayResultWithControllerActivity.class)
                .addCancelAdaptOfActivity(VideoUserInfoWithControllerActivity.class)
                .addCancelAdaptOfActivity(RemoteVideoActivity.class)
                .addCancelAdaptOfActivity(MeetingMainActivity.class)
                .addCancelAdaptOfActivity(RoomActivity.class)
                .addCancelAdaptOfActivity(JoinActivity.class)
                .addCancelAdaptOfActivity(MeetingContactsWithControllerActivity.class)
                .addCancelAdaptOfActivity(MeetingLocalContactsWithControllerActivity.class)
                .addCancelAdaptOfActivity(BookActivity.class)
                .addCancelAdaptOfActivity(CallActivity.class)
                .addCancelAdaptOfActivity(LocalContactsWithControllerActivity.class)
                .addCancelAdaptOfActivity(ContactsWithControllerActivity.class)
                .addCancelAdaptOfActivity(SameVipActivity.class)
                .addCancelAdaptOfActivity(SameUserInfoActivity.class)
                .addCancelAdaptOfActivity(SameUserCenterActivity.class)
                .addCancelAdaptOfActivity(SameThemeActivity.class)
                .addCancelAdaptOfActivity(SameControllerSecondActivity.class)
                .addCancelAdaptOfActivity(SameClassificationActivity.class)
                .addCancelAdaptOfActivity(SameRankActivity.class)
                .addCancelAdaptOfActivity(SameSearchActivity.class)
                .addCancelAdaptOfActivity(SameLargeViewPagerActivity.class)
                .addCancelAdaptOfActivity(SameControllerLandActivity.class)
                .addCancelAdaptOfActivity(SameGymActivity.class)
                .addCancelAdaptOfActivity(SameEducationDetailActivity.class)


                .addCancelAdaptOfActivity(SameControllerMovieDetailActivity.class)
                .addCancelAdaptOfActivity(SameControllerMovieDetailBoxActivity.class)

                .addCancelAdaptOfActivity(SameAlbumActivity.class)
                .addCancelAdaptOfActivity(SameActorActivity.class)
                .addCancelAdaptOfActivity(SameControllerActivity.class)
                .addCancelAdaptOfActivity(MagicScreenControllerActivity.class)
                .addCancelAdaptOfActivity(SameControllerHomeActivity.class)
        ;


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count rises on start but the foreground flag is only updated on resume and on stop:
        // with A showing (count 1) and B opened, B starts (2) and resumes (true), A stops (1,
        // still true), and pressing home stops B (0, false).
        startedActivityCount ++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateForegroundState();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count drops on stop, and the foreground flag is recomputed right away so it turns
        // false as soon as the last started activity stops.
        startedActivityCount --;
        updateForegroundState();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Sets the static flag to count > 0, so a count of zero or below means background.
     */
    private void updateForegroundState() {
        if (startedActivityCount > 0) {
            isAppInForeground = true;
        } else {
            isAppInForeground = false;
        }
    }
}
