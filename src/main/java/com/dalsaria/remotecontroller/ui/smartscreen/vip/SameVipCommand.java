package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import com.dalsaria.remotecontroller.provider.bll.application.wan.EtnaData;

/**
 * The Universal command that the VIP and second-level pages send to the box.
 */
public class SameVipCommand {

    /**
     * Its parameters: the same fields (from, commanderType, commanderCode, params) as EtnaData.
     */
    public static class ParamsBean extends EtnaData {
    }
}
