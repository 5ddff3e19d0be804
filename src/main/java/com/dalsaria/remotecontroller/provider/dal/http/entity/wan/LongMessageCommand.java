package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;

/**
 * The command of a control-link message; the same fields as WanMessageCommand2.
 */
public class LongMessageCommand extends WanMessageCommand2 {

    /**
     * A jump config goes to the box as its JSON text.
     */
    public void setParams(JumpConfig jumpConfig) {
        setParams(GsonProvider.getAdaptedGson().toJson(jumpConfig));
    }
}
