/*
 * Process-wide singleton that owns the configuration, the Dagger components and the per-user
 * database switch. setApplicationConfiguration must come before initialize, which builds the
 * application component and configures the shared HTTP client; that component must exist before
 * isProdEnv or any user switch runs. A user switch stores the id in global prefs, resets two
 * databases named from the user code and rebuilds the user interactor component, so login state
 * and the user DAO always refer to the current user's databases.
 */
package com.dalsaria.remotecontroller.provider.bll.application;

import android.app.Application;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.bll.inject.application.DaggerProviderApplicationComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.application.ProviderApplicationComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.db.ProviderUserDatabaseModule;
import com.dalsaria.remotecontroller.provider.bll.inject.file.ProviderApplcationFileModule;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.DaggerProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.interactor.ProviderUserInteractorComponent;
import com.dalsaria.remotecontroller.provider.bll.inject.prefs.ProviderApplicationPrefsModule;
import com.dalsaria.remotecontroller.provider.dal.db.dao.RemoteControllerDatabaseFactory;
import com.dalsaria.remotecontroller.provider.interceptor.request.RequestExtraParamsInterceptor;
import com.dalsaria.remotecontroller.provider.interceptor.request.RequestHeaderInterceptor;
import com.dalsaria.remotecontroller.provider.http.interceptor.LogInterceptor;
import com.dalsaria.remotecontroller.provider.interceptor.request.RequestVideoInterceptor;
import com.dalsaria.remotecontroller.provider.interceptor.response.OriginResponseEncryptInterceptor;
import com.dalsaria.remotecontroller.provider.interceptor.response.ResponseRetryInterceptor;
import com.dalsaria.remotecontroller.provider.interceptor.response.ResponseTokenExpiresInterceptor;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_provider.database.helper.DatabaseFactory;
import com.ralrerix.ralrerix_base_support.scheduler.ProviderSchedulers;
import com.allalor.dal.request.XHttpManager;
import com.allalor.dal.request.gson.GsonHolder;
import com.allalor.dal.request.gson.GsonResponseConverter;

public class ProviderApplication {
    private static final String TAG = ProviderApplication.class.getSimpleName();

    /**
     * Holder idiom: the instance is created when getInstance first loads Holder, and class loading
     * makes that creation happen once.
     */
    private static class Holder {
        private static ProviderApplication instance = new ProviderApplication();
    }

    public static ProviderApplication getInstance() {
        return Holder.instance;
    }

    /**
     * 是否生产环境缓存标志
     */
    private static Boolean isProdEnvCache;

    /**
     * 是预发布环境
     */
    private static Boolean isPre;

    /**
     * 判断是否生产环境
     */
    public static boolean isProdEnv() {
        // Double-checked lazy load: the first call reads PREFS_GLOBAL_IS_PROD_ENV from global
        // prefs, defaulting to the configuration's product mode (false with no configuration); the
        // value then stays until clearProdEnvCache.
        if (isProdEnvCache == null) {
            synchronized (ProviderApplication.class) {
                if (isProdEnvCache == null) {
                    boolean defaultValue = getInstance().applicationConfiguration != null && getInstance().applicationConfiguration.isProductMode();
                    isProdEnvCache = getInstance().providerApplicationComponent.providerGlobalPrefsHelper()
                            .getBoolean("PREFS_GLOBAL_IS_PROD_ENV", defaultValue);
                }
            }
        }

        return isProdEnvCache;
    }

    /**
     * 预发布环境
     */
    public static boolean isPre() {
        // Not cached, unlike isProdEnv; false when no configuration is set.
        return getInstance().applicationConfiguration != null && getInstance().applicationConfiguration.isPre();
    }

    /**
     * Built by initialize; supplies the global and default prefs helpers read by this class and
     * the commanders.
     */
    public ProviderApplicationComponent providerApplicationComponent;
    /**
     * Null until the first user switch, then rebuilt on each switch so its DAO and login cache use
     * that user's databases.
     */
    public ProviderUserInteractorComponent providerUserInteractorComponent;
    private ApplicationConfiguration applicationConfiguration;

    /**
     * 清除生产环境缓存
     */
    public static void clearProdEnvCache() {
        // The next isProdEnv call rereads prefs, so user codes and database names derived from it
        // can change.
        isProdEnvCache = null;
    }

    private ProviderApplication() {
    }

    /**
     * Must be called before initialize, which reads the application and product mode from it.
     */
    public ProviderApplication setApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        this.applicationConfiguration = applicationConfiguration;
        return this;
    }

    public ApplicationConfiguration getApplicationConfiguration() {
        return applicationConfiguration;
    }

    public void initialize() {
        providerApplicationComponent = DaggerProviderApplicationComponent.builder()
                .providerApplicationPrefsModule(new ProviderApplicationPrefsModule())
                .providerApplcationFileModule(new ProviderApplcationFileModule())
                .build();

        Application application = applicationConfiguration.getApplication();
        boolean isDebugMode = !applicationConfiguration.isProductMode();
        ProviderSchedulers.initialize();
        // Configures the shared HTTP client with header, params, logging, original-response, retry
        // and token-expiry interceptors and Gson conversion; retry count 0 and a 15 second
        // timeout.
        XHttpManager.getInstance()
                .setApplication(application)
                .addRequestHeadInterceptor(new RequestHeaderInterceptor()) // Add request head interceptor
                .addRequestHeadInterceptor(new RequestVideoInterceptor())
                .addRequestParamsInterceptor(new RequestExtraParamsInterceptor()) // Add extra request params
                .setRequestSubmitParamsInterceptor(new LogInterceptor()) // Copies the parameters to submit
                .setOriginResponseInterceptor(new OriginResponseEncryptInterceptor())
                .setResponseRetryInterceptor(new ResponseRetryInterceptor()) // Add response retry.
                .addResponseInterceptor(new ResponseTokenExpiresInterceptor()) // Add global response error interceptor
                .setResponseConverter(GsonResponseConverter.create(GsonHolder.getGson())) // Default data analyzer.
                .setRetryCount(0)
                .setTimeoutSeconds(15L)
                .setDebug(isDebugMode);
    }

    /**
     * 根据缓存的userId自动切换数据库。
     */
    public void doSwitchUser() {
        // Falls back to -1 when no id was stored, so databases are then named from -1, e.g.
        // -1debug.db outside production.
        long userId = providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -1L);
        XLog.info(TAG, "-----------> Auto switch user, userId: " + userId);
        doSwitchUserInternal(userId);
    }

    public void doSwitchUser(User user) {
        // A user without an id is replaced by the not-logged-in user before switching and saving.
        if (user.getUserId() == null) {
            user = User.USER_NOT_LOGIN;
        }

        // 先切数据库，再保存数据，以便新数据是存在新的数据库里面的。
        doSwitchUserInternal(user.getUserIdDefaultNotLogin());
        saveUser(user);
    }

    /**
     * 切换数据库
     */
    private void doSwitchUserInternal(long userId) {
        // The id is stored first so later doSwitchUser() calls and the commanders read this user.
        providerApplicationComponent.providerGlobalPrefsHelper()
                .putLong("PREFS_GLOBAL_USER_ID", userId)
                .commit();

        // The user code is the id plus "debug" outside production: id 42 gives 42.db and
        // RemoteController_42.db in production, 42debug.db and RemoteController_42debug.db
        // otherwise.
        String currentUserCode = getInstance().getCurrentUserCode(userId);
        DatabaseFactory.getInstance(getApplication()).resetDatabase(currentUserCode + ".db");
        RemoteControllerDatabaseFactory.getInstance(getApplication()).resetDatabase("RemoteController_" + currentUserCode + ".db");

        // Built after the reset so the user DAO and login cache bind to the new user's databases.
        providerUserInteractorComponent = DaggerProviderUserInteractorComponent.builder()
                .providerApplicationComponent(providerApplicationComponent)
                .providerUserDatabaseModule(new ProviderUserDatabaseModule())
                .build();
    }

    public void saveUser(User user) {
        try {
            // The login cache is cleared after the write; an exception from either call is logged
            // and swallowed, and the log line below still runs.
            providerUserInteractorComponent.providerUserDao().insertOrUpdate(user);
            providerUserInteractorComponent.providerCurrentLoginCache().clear();
        } catch (Exception e) {
            XLog.logThrowable(TAG, "doSwitchUser insertOrUpdate user", e);
        }

        XLog.info(TAG, "dataBaseName:" + DatabaseFactory.getInstance(getApplication()).getDatabaseName()  +  "-----------> switchUser, userId: " + user.getUserId() + ", User: " + user);
    }

    public Application getApplication() {
        return applicationConfiguration.getApplication();
    }

    public boolean isDebug() {
        return !applicationConfiguration.isProductMode();
    }

    /**
     * Only valid after a user switch has built providerUserInteractorComponent.
     */
    public User getCurrentUser() {
        return providerUserInteractorComponent.providerCurrentLoginCache().getCurrentUser();
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        return providerUserInteractorComponent.providerCurrentLoginCache().isLogin();
    }

    /**
     * E.g. 7 gives "7" in production and "7debug" otherwise.
     */
    public String getCurrentUserCode(long userId) {
        return userId + (isProdEnv() ? "" : "debug");
    }
}
