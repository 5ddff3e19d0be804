/*
 * Dagger-style factory that returns the Keyed from ConfigModule.createConfigDao; get and the
 * static provideKeyed both call the module, so each call yields a new StringKey, and a null result
 * throws NullPointerException.
 */
package com.dalsaria.remotecontroller.provider.bll.module.config;

import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.dal.key.Keyed;

public final class ConfigProvider implements dagger.internal.Factory<Keyed> {
    private final ConfigModule module;

    public ConfigProvider(ConfigModule module) {

        this.module = module;
    }

    @Override
    public Keyed get() {
      return provideKeyed(module);
    }

    public static ConfigProvider create(ConfigModule module) {

        return new ConfigProvider(module);
    }

    public static Keyed provideKeyed(ConfigModule module) {

        return Preconditions.checkNotNullFromProvides(module.createConfigDao());
    }
}
