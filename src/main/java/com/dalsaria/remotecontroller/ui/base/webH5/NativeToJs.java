/*
 * JavaScript URL templates for calling functions on the H5 page through loadUrl; the ones with %s
 * need String.format with an argument first. MyWebView builds its own quoted strings for
 * receiveAppWebsocket and fetchWebJsonData, and uses NATIVE_VIEW_VILL_DISAPPER from here.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

public class NativeToJs {

    public static String CHECK_LOGIN = "javascript:checkLogin( %s )";
    /**
     * 向H5注入token
     */
    public static String FETCH_WEB_JSONDATA = "javascript:fetchWebJsonData( %s )";
    /**
     * 向H5传递websocket消息
     */
    public static String CONNECTMESSAGE = "javascript:receiveAppWebsocket(%s)";
    /**
     * 向H5注入disConnect方法.
     */
    public static String DISCONNECTE = "javascript:disConnect()";
    /**
     * 同步登陆信息
     */
    public static String SYNCLOGINUSERID = "javascript:pushH5Login(%s)";
    /**
     * 同步登录状态
     */
    public static String SYNCLOGINSTATUS = "javascript:syncLoginStatus(%s)";
    /**
     * 通知H5原生页面即将消失
     */
    public static String NATIVE_VIEW_VILL_DISAPPER = "javascript:nativeViewWillDisappear( )";
    /**
     * Takes no argument, so it can be passed to loadUrl as is.
     */
    public static String APP_EVERY_PAGE_EXEC = "javascript:appEveryPageExec()";
}
