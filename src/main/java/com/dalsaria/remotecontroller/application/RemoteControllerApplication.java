/*
 * Sets up the app process when Android creates it. onCreate sets the static instance, starts the
 * hot-patch SDK and the analytics SDK in every process, and runs the heavier setup only in the
 * main process. That setup covers schedulers, the X5 web view, the Dagger app graph, the provider
 * layer, ORM table mappings and the per-user graph. Each user switch first changes the current
 * user in the provider layer, then rebuilds userComponent on top of the existing appComponent.
 * switchUser parses a JSON user on the database scheduler, falls back to a not-logged-in user, and
 * announces the change on the event bus.
 */
package com.dalsaria.remotecontroller.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.leradbase.user_data.entity.UserPreference;
import com.dalsaria.leradbase.user_data.entity.UserPreference_RORM;
import com.dalsaria.leradbase.user_data.entity.User_RORM;
import com.dalsaria.remotecontroller.event.UserInfoEvent;
import com.dalsaria.remotecontroller.inject.app.AppComponent;
import com.dalsaria.remotecontroller.inject.app.AppModule;
import com.dalsaria.remotecontroller.inject.app.DaggerAppComponent;
import com.dalsaria.remotecontroller.inject.modules.InteractorModule;
import com.dalsaria.remotecontroller.inject.user.DaggerUserComponent;
import com.dalsaria.remotecontroller.inject.user.UserComponent;
import com.dalsaria.remotecontroller.inject.user.UserModule;
import com.dalsaria.remotecontroller.provider.bll.application.ProviderApplication;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.MessageInfo_RORM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard.UserData;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.DataAnalyzeUtil;
import com.dalsaria.remotecontroller.util.ScreenAdapter;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_provider.database.helper.DatabaseFactory;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.scheduler.AppSchedulers;
import com.ralrerix.ralrerix_base_support.rxbus.RxBus2;
import com.ralrerix.ralrerix_base_support.scheduler.ProviderSchedulers;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.RapidORMManager;
import com.wangjie.rapidorm.core.module.ModuleORMConfiguration;
import com.allalor.dal.request.gson.DalGsonHelper;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class RemoteControllerApplication extends Application {
    private static final String TAG = RemoteControllerApplication.class.getSimpleName();
    /**
     * Assigned at the start of onCreate, so it is null for anything that runs earlier, such as
     * attachBaseContext.
     */
    public static RemoteControllerApplication instance;


    /**
     * Built only inside initUIProcess, so it stays null in other processes; every userComponent
     * build takes it as its dependency.
     */
    public AppComponent appComponent;
    /**
     * Replaced by both doSwitchUser overloads, each time with a new graph bound to the current
     * appComponent.
     */
    public UserComponent userComponent;

    /**
     * Kept from initTinkerPatch, where the SDK is initialised with it.
     */
    private ApplicationLike tinkerApplicationLike;
    /**
     * 是否是产品模式
     */
    public boolean isProductMode = false;

    /**
     * 9.0以上的手机会出现一个警告的dialog
     */
    private void closeAndroidPDialog() {
        // Returns at once below API 28, so neither reflective block runs on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            // Loads the hidden PackageParser$Package class and makes its String constructor
            // accessible; a failure is only printed, and the second block still runs.
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method,
            // invoked with a null target, then sets its mHiddenApiWarningShown flag to true so the
            // warning counts as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 单例获取
     */
    public static RemoteControllerApplication getInstance() {
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other step so getInstance works for the rest of startup.
        instance = this;
        XLog.initialize(null);
        XLog.setDEBUG(false);
        // Runs in every process, before the main-process check.
        initTinkerPatch();
        //判断当前进程是否是UI进程
        if (DeviceUtils.isMainProcess(this)) {
            initUIProcess();
        }
        // Runs in every process, after the main-process setup when there is one.
        DataAnalyzeUtil.getInstance().initSDK(this);
    }

    //初始化UI进程环境
    private void initUIProcess() {
        // Schedulers are set up before any later step that schedules Rx work with them, such as
        // switchUser.
        ProviderSchedulers.initialize();
        AppSchedulers.initialize();
        ScreenAdapter.init();
        //初始化WebView
        init5xWebView();
        //初始化dagger
        appComponent = DaggerAppComponent
                .builder()
                .appModule(new AppModule(this))
                .build();

        //设置当前环境（设置为产品环境）
        isProductMode = true;
        //初始化供应层应用
        ProviderApplication.getInstance()
                .setApplicationConfiguration(new ApplicationConfiguration()
                        .setApplication(this)
                        .setVersionCode(251)
                        .setIsProductMode(isProductMode)
                        .setVersionName("2.5.1"))
                .initialize();

        // The database factory is created and three entity classes are mapped to their generated
        // table configs before doSwitchUser runs, since switching the user comes after database
        // setup.
        DatabaseFactory.getInstance(this);
        RapidORMManager.getInstance().getDatabaseProcessor("com.ralrerix.ralrerix_base_provider")
                .addModuleConfiguration(new ModuleORMConfiguration() {
                    @Override
                    public void registerTableConfigMapper(HashMap<Class, TableConfig> map) {
                        map.put(User.class, new User_RORM());
                        map.put(UserPreference.class, new UserPreference_RORM());
                        map.put(MessageInfo.class, new MessageInfo_RORM());
                    }
                });

        //数据库初始化完毕后，切换到默认用户
        doSwitchUser();
        // Runs after the user switch, and only has an effect on API 28 and above.
        closeAndroidPDialog();
        EasyFloat.init(this, false);
    }

    private void init5xWebView(){

        //判断是否初始化完成
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {//x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d(TAG, " onViewInitFinished: " + (arg0 ? "x5内核" : "系统内核"));
            }

            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, "onCoreInitFinished: webView内核初始化完成");
            }
        };
        // Uses the application context; the callback only logs, so startup does not wait for the
        // kernel to load.
        QbSdk.initX5Environment(getApplicationContext(), callback);


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed as soon as the base context is attached, before onCreate, so classes in
        // secondary dex files can be loaded during startup.
        MultiDex.install(this);

    }

    /**
     * 内存不足时的回调
     *
     * @param level 当前swap的内存的级别类型
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //判断当前进程是否是UI进程
        if (DeviceUtils.isMainProcess(this)) {
            Looper.myLooper();
            Looper.getMainLooper();
        }
    }

    /**
     * Lets the provider layer choose its default user, then rebuilds the user graph so injected
     * objects match that user.
     */
    public void doSwitchUser() {
        ProviderApplication.getInstance().doSwitchUser();
        createUserComponent();

    }

    public void doSwitchUser(User user) {
        // Token and user id are stored in preferences before the switch; concatenating with an
        // empty string turns an id such as 42 into "42". A null user would throw here, but
        // switchUser always passes a non-null user.
        SpUtil.putString("token", user.getToken());
        SpUtil.putString("userId", "" + user.getUserId());
        ProviderApplication.getInstance().doSwitchUser(user);
        createUserComponent();
    }

    private void createUserComponent() {
        userComponent = DaggerUserComponent
                .builder()
                .userModule(new UserModule(this))
                .interactorModule(new InteractorModule())
                .appComponent(appComponent)
                .build();
    }

    public void switchUser(final String userJson) {
        // A null userJson becomes an empty string, because RxJava 2 just() rejects null items.
        Observable
                .just(userJson == null ? "" : userJson)
                .compose(RxCompat.<String>subscribeOnDb())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull String s) throws Exception {
                        // Gson returns null for an empty string, so null or empty input, or JSON
                        // with no user inside, switches to User.USER_NOT_LOGIN.
                        UserData user = DalGsonHelper.getOriginalGson().fromJson(s, UserData.class);
                        doSwitchUser(user != null && user.getUser() != null ? user.getUser() : User.USER_NOT_LOGIN);
                        // Posted only after the switch, on the database scheduler thread, so
                        // listeners already see the new current user.
                        RxBus2.get().post(new UserInfoEvent());
                        return true;
                    }
                }).subscribe(new RxCompatObserver<Boolean>() {
            @Override
            public void onSubscribeCompat(Disposable d) {

            }

            @Override
            public void onNextCompat(Boolean aBoolean) {
            }
        });

    }

    public User getCurrentUser() {
        // Reads from the provider layer, which both doSwitchUser overloads update before the user
        // graph is rebuilt.
        return ProviderApplication.getInstance().getCurrentUser();
    }

    /**
     * Gets the TinkerPatch application-like object and configures the SDK: load the patch library
     * by reflection, roll back and restart when the screen turns off, and fetch patches every 3
     * hours. It then logs the current patch version and starts polling at that interval.
     */
    private void initTinkerPatch() {
        // 我们可以从这里获得Tinker加载过程的信息
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();

        // 初始化TinkerPatch SDK
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3);

        // 获取当前的补丁版本
        XLog.e("Current patch version is ", TinkerPatch.with().getPatchVersion() + "");

        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }
}
