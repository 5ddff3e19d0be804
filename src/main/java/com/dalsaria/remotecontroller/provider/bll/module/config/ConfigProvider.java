package com.dalsaria.remotecontroller.provider.bll.module.config;

import b.a.d;
import com.dalsaria.remotecontroller.provider.dal.key.Keyed;

/**
 * Supplies the Keyed from ConfigModule. Each get builds a new StringKey with the fixed name
 * "controller".
 */
public final class ConfigProvider implements b.a.b_2<Keyed> {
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

        return d.b(module.createConfigDao());
    }
}
