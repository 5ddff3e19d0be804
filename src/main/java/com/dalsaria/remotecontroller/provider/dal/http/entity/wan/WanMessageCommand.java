package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

/**
 * The command of a WAN message of the older layer; the same fields as WanMessageCommand2.
 */
public class WanMessageCommand extends WanMessageCommand2 {
}
