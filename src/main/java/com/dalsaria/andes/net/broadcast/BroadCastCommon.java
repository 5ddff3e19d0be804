/*
 * DNS-SD service type and domain shared by both broadcast servers.
 */
package com.dalsaria.andes.net.broadcast;

public class BroadCastCommon {

    /**服务类型*/
    public static final String TYPE_BROADCAST = "_db_controller._tcp";

    /**服务域*/
    public static final String DOMAIN_RECORD = "local.";
}
