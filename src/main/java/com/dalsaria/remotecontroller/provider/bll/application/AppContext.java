package com.dalsaria.remotecontroller.provider.bll.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.leradbase.user_data.entity.User;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.bll.module.component.AppComponent;
import com.dalsaria.remotecontroller.provider.bll.module.component.ComponentApi;
import com.dalsaria.remotecontroller.provider.bll.module.component2.RepositoryComponent;
import com.dalsaria.remotecontroller.provider.bll.module.component2.RepositoryProvider;
import com.dalsaria.remotecontroller.provider.bll.prefs.PrefsProvider;
import com.dalsaria.remotecontroller.provider.dal.dao.contract.UserDao;

/**
 * Process-wide context of the data layer: the configuration the Application hands in, the
 * environment the host classes read, and the components that the api2 interactors inject from.
 */
public class AppContext {

    /**
     * System property that points every back-end host the code names at one "host:port" on this
     * machine (the back-end stand-in). Unset, the hosts stay as written.
     */
    public static final String HOST_PROPERTY = "remotecontroller.host";

    private static final AppContext INSTANCE = new AppContext();

    private ApplicationConfiguration configuration = new ApplicationConfiguration();
    private User user;

    public ComponentApi component;
    public ComponentApi componentApi;
    public ComponentApi bll;
    public RepositoryProvider repositoryProvider;
    public PrefsProvider prefsProvider;
    public final Cache cache = new Cache();
    public final UserDataProvider userDataProvider = new UserDataProvider();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the url with its scheme kept (https turns http) and its host (and port) replaced by the value of
     * {@link #HOST_PROPERTY}; a bare host name is replaced whole. Unchanged when the property is
     * unset or the url is empty.
     */
    public static String withHostOverride(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty() || url == null || url.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return host;
        }
        int path = url.indexOf('/', scheme + 3);
        // The stand-in servers on this machine speak plain HTTP, so https becomes http.
        String prefix = url.startsWith("https://") ? "http://" : url.substring(0, scheme + 3);
        return prefix + host + (path < 0 ? "" : url.substring(path));
    }

    public static boolean isOnlineEnv() {
        return INSTANCE.configuration.isProductMode();
    }

    public static boolean isPreEnv() {
        return INSTANCE.configuration.isPre();
    }

    public AppContext setConfiguration(ApplicationConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Builds the stores and the components that the interactors inject from.
     */
    public AppContext initialize() {
        // The request client, its interceptors and the older interactors' components.
        ProviderApplication.getInstance().setApplicationConfiguration(configuration).initialize();
        prefsProvider = new PrefsProvider();
        repositoryProvider = RepositoryComponent.builder().build();
        component = AppComponent.builder().repositoryProvider(repositoryProvider).build();
        componentApi = component;
        bll = component;
        return this;
    }

    /**
     * Drops the user held in memory, so the next getUser() reads the stored one again, and opens the
     * stored user's databases. The tables must be registered before this runs.
     */
    public void refresh() {
        user = null;
        ProviderApplication.getInstance().doSwitchUser();
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        if (user == null) {
            user = component.getCoreController().getUser();
        }
        return user;
    }

    public Application getApplication() {
        return configuration.getApplication();
    }

    public Context getContext() {
        return configuration.getApplication();
    }

    public ApplicationConfiguration getAppInfo() {
        return configuration;
    }

    public boolean isDebug() {
        return !configuration.isProductMode();
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    /**
     * The default preferences, where the token is stored.
     */
    public class Cache {
        public SharedPreferences getPreferences() {
            return prefsProvider.createDefaultPrefs().prefs;
        }
    }

    public class UserDataProvider {
        public UserDao getUserDao() {
            return component.getUserDao();
        }
    }
}
