/*
 * Dagger-style component that supplies the two preference stores behind RepositoryProvider. The
 * builder fills in default modules, the constructor wraps each module's factory in a DoubleCheck
 * provider, and the getters return the stores those providers create. Use builder().build() to get
 * an instance, since the constructor is private.
 */
package com.dalsaria.remotecontroller.provider.bll.module.component2;

import com.dalsaria.remotecontroller.provider.bll.module.config.ConfigModule;
import com.dalsaria.remotecontroller.provider.bll.module.config.ConfigProvider;
import com.dalsaria.remotecontroller.provider.bll.prefs.DefaultPrefsFactory;
import com.dalsaria.remotecontroller.provider.bll.prefs.GlobalPrefsFactory;
import com.dalsaria.remotecontroller.provider.bll.prefs.PrefsProvider;
import com.dalsaria.remotecontroller.provider.dal.key.Keyed;
import com.dalsaria.remotecontroller.provider.dal.prefs.PrefsStore;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class RepositoryComponent implements RepositoryProvider {
    private Provider<PrefsStore> dataStoreProvider;
    private Provider<PrefsStore> cacheStoreProvider;
    private Provider<Keyed> localStoreProvider;

    private RepositoryComponent(PrefsProvider networkModule, ConfigModule dataModule) {
        initialize(networkModule, dataModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final PrefsProvider networkModule, final ConfigModule dataModule) {
        // DoubleCheck memoizes its provider, so the factory runs on the first get and every later
        // get returns the same PrefsStore; the user id and the cached connection URL that the WAN
        // code reads therefore come from one shared store each.
        this.dataStoreProvider = DoubleCheck.provider(GlobalPrefsFactory.create(networkModule));
        this.cacheStoreProvider = DoubleCheck.provider(DefaultPrefsFactory.create(networkModule));
        this.localStoreProvider = DoubleCheck.provider(ConfigProvider.create(dataModule));
    }

    @Override
    public PrefsStore getDataStore() {
        return dataStoreProvider.get();
    }

    @Override
    public PrefsStore getCacheStore() {
        return cacheStoreProvider.get();
    }


    public static final class Builder {
        private PrefsProvider networkModule;
        private ConfigModule dataModule;

        private Builder() {
        }

        public Builder setNetworkModule(PrefsProvider networkModule) {
            // checkNotNull throws on null, so a null module fails at the setter and never reaches
            // build.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder setDataModule(ConfigModule dataModule) {
            this.dataModule = Preconditions.checkNotNull(dataModule);
            return this;
        }


        public RepositoryProvider build() {
            // Any module that was never set gets a default, so builder().build() works with no
            // setters called.
            if (networkModule == null) {
                this.networkModule = new PrefsProvider();
            }
            if (dataModule == null) {
                this.dataModule = new ConfigModule();
            }
            return new RepositoryComponent(networkModule, dataModule);
        }
    }
}
