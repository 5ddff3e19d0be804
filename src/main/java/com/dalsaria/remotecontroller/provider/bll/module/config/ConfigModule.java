/*
 * Supplies a Keyed value, a StringKey built from a fixed text, for ConfigProvider to hand out.
 */
package com.dalsaria.remotecontroller.provider.bll.module.config;

import com.dalsaria.remotecontroller.provider.dal.key.Keyed;
import com.dalsaria.remotecontroller.provider.dal.key.StringKey;

public class ConfigModule {
    Keyed createConfigDao() {
        return new StringKey("controller");
    }
}
